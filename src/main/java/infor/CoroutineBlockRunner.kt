package infor

import kotlin.coroutines.Continuation

// Starts a suspending block on its receiver at the first resume and returns the
// block's result at the second; any further resume fails.
class ReceiverBlockContinuation<R, T>(
    val completion: Continuation<T>,
    baseCompletion: Continuation<Any?>,
    val block: suspend R.() -> T,
    val receiver: R
) : RestrictedContinuationBase(baseCompletion) {
    /**
     * 0 means the block has not started, 1 means it started, and 2 means completed.
     */
    var label = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // A failure delivered at the first resume is rethrown, so the block never runs.
                result.getOrThrow()
                // The block is called directly with the receiver and this continuation. It returns
                // either its result or a suspension marker.
                @Suppress("UNCHECKED_CAST")
                return (block as (R, Continuation<T>) -> Any?).invoke(receiver, this as Continuation<T>)
            }
            1 -> {
                label = 2
                // The second resume carries the block's result or exception.
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
