package infor

/**
 * Outcome of a piece of work: the data it produced, or the message of the error that stopped it.
 */
class ResultWrapper<T> private constructor(@JvmField val data: T?, @JvmField val error: String?) {
    constructor(data: T) : this(data, null)
    constructor(error: String?) : this(null, error)

    companion object {
        /** A failed result (Java callers: the String constructors would be ambiguous for T = String). */
        @JvmStatic
        fun <T> failure(error: String?): ResultWrapper<T> = ResultWrapper(null, error)

        @JvmStatic
        fun <T> success(data: T): ResultWrapper<T> = ResultWrapper(data, null)
    }
}
