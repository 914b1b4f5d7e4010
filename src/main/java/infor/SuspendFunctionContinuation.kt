package infor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Continuation that calls [block] with [receiver] on its first resumption and passes the result
 * through to [completion] on its second one (when the block suspended on this continuation).
 */
internal class SuspendFunctionContinuation(
    private val completion: Continuation<Any?>,
    override val context: CoroutineContext,
    private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Any?
) : Continuation<Any?> {
    /**
     * Allowed values: 0 means block not yet called, 1 means waiting for block's result, 2 means
     * finished.
     */
    private var label = 0

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val outcome = try {
            when (label) {
                0 -> {
                    label = 1
                    // Rethrows a failure delivered on the first resumption before block runs.
                    result.getOrThrow()
                    // Passing this as the continuation means a suspending block later resumes
                    // here with label 1.
                    block.invoke(receiver, this)
                }
                1 -> {
                    label = 2
                    // Rethrows block's failure or returns its value unchanged.
                    result.getOrThrow()
                }
                else -> error("This coroutine had already completed")
            }
        } catch (e: Throwable) {
            completion.resumeWith(kotlin.Result.failure(e))
            return
        }
        // A suspended block resumes this continuation later.
        if (outcome === COROUTINE_SUSPENDED) return
        completion.resumeWith(kotlin.Result.success(outcome))
    }
}
