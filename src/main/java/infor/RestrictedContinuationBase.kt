package infor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A continuation for restricted suspend blocks (empty context): each resume runs invokeSuspend, and
 * its result, once not suspended, goes on to the parent continuation.
 */
abstract class RestrictedContinuationBase(private val parent: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    abstract fun invokeSuspend(result: kotlin.Result<Any?>): Any?

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result)
            if (value === COROUTINE_SUSPENDED) return
            kotlin.Result.success(value)
        } catch (exception: Throwable) {
            kotlin.Result.failure(exception)
        }
        parent!!.resumeWith(outcome)
    }
}
