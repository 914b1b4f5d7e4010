/*
 * Sets values on a CoroutineLiveData from suspend code: emit moves to the stored context, clears
 * the target's source, then sets its value, and handle starts emit on a continuation supplied by
 * the caller.
 */
package infor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveDataScopeImpl<T>(var target: CoroutineLiveData<T>, context: CoroutineContext) :
    SuspendHandler<T> {

    val context: CoroutineContext

    init {
        // Adding Main.immediate replaces any dispatcher in the given context, so emit always sets
        // the value on the main thread.
        this.context = context + Dispatchers.Main.immediate
    }

    suspend fun emit(value: T) {
        withContext(context) {
            target.clearSource()
            target.value = value
        }
    }

    /** SuspendHandler's entry (a Java interface): runs [emit] as a suspend call on the caller's continuation. */
    override fun handle(value: T, continuation: Continuation<in Unit>): Any? =
        suspend { emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
}
