package infor

import java.util.Random

/**
 * What the platform supplies to the random-number copies: the default generator, backed by java.util.Random.
 */
internal class PlatformSupport {

    fun createDefaultGenerator(): IntGenerator = object : IntGenerator() {
        private val random = Random()

        override fun next(): Int = random.nextInt()
    }

    companion object {
        val instance = PlatformSupport()
    }
}
