package infor

import java.io.Serializable

/**
 * Source of integer values.
 */
abstract class IntGenerator {
    abstract fun next(): Int

    /** Default instance that delegates to the generator supplied by the platform. */
    companion object Default : IntGenerator(), Serializable {
        /**
         * Created once, when the companion is first initialized; every call to next() goes to this
         * instance.
         */
        private val defaultGenerator: IntGenerator = PlatformSupport.instance.createDefaultGenerator()

        override fun next(): Int = defaultGenerator.next()
    }
}
