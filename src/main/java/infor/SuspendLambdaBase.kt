package infor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.Result

/**
 * Base of the suspend lambdas written out by hand as state machines (label + invokeSuspend).
 * Kotlin code can't extend the runtime's own SuspendLambda, so this is the same machinery:
 * invokeSuspend gets the raw result (the value, or a failure that ResultHelper.throwOnFailure
 * throws), and when it completes without suspending, the completion is resumed with its outcome.
 * A chain of these completions is resumed in a loop rather than by recursion.
 */
abstract class SuspendLambdaBase(
    private val arity: Int,
    @JvmField val completion: Continuation<Any?>?
) : Continuation<Any?> {

    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    }

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param: Any? = result.getOrElse { ResultHelper.createFailure(it) }
        while (true) {
            val completion = current.completion!!
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
            if (completion is SuspendLambdaBase) {
                current = completion
                param = outcome.getOrElse { ResultHelper.createFailure(it) }
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }
}
