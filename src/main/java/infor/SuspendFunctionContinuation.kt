@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package infor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that calls [block] with [receiver] on its first resumption
 * and passes the result through on its second one.
 */
internal class SuspendFunctionContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Any?
) : ContinuationImpl(completion, context) {
    /**
     * Allowed values: 0 means block not yet called, 1 means waiting for block's result, 2 means
     * finished.
     */
    private var label = 0

    protected override fun invokeSuspend(result: kotlin.Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // Rethrows a failure delivered on the first resumption before block runs.
                result.getOrThrow()
                // Passing this as the continuation means a suspending block later resumes here
                // with label 1.
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                // Rethrows block's failure or returns its value unchanged.
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
