package infor

/**
 * A named marker value (e.g. NO_THREAD_ELEMENTS): compared by identity, printed by its name.
 */
class NamedException(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
