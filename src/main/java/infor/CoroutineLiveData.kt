/*
 * Runs a suspending block while the live data has active observers. The block runs in a scope on
 * Dispatchers.Main.immediate that combines the given context with a SupervisorJob. That
 * SupervisorJob is a child of the context's Job. A LiveDataBuilder holds the running job and any
 * pending cancellation. Activation cancels a pending cancellation and starts the block only if it
 * has not started yet. Deactivation schedules a cancellation. Once the builder's completion
 * callback clears m, activity changes do nothing.
 */
package infor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import androidx.lifecycle.MediatorLiveData

class CoroutineLiveData<T>(context: CoroutineContext, timeoutInMs: Long, block: suspend SuspendHandler<T>.() -> Unit) : MediatorLiveData<T>() {
    private var m: LiveDataBuilder<T>?

    init {
        val handler = SupervisorJob(context.get(Job))
        val coroutineScope = CoroutineScope(Dispatchers.Main.immediate + context + handler)

        @Suppress("UNCHECKED_CAST")
        m = LiveDataBuilder(this, block as (SuspendHandler<T>, Continuation<Unit>) -> Any?, timeoutInMs, coroutineScope) {
            m = null
        }
    }

    override fun onActive() {
        super.onActive()
        m?.let {
            // Reactivating before the timeout cancels the pending cancellation, so the running
            // block carries on.
            it.cancelJob?.cancel()
            it.cancelJob = null

            if (it.blockRunner == null) {
                it.blockRunner = it.context.launch(
                    block = { BlockRunnerMaybeRun(it)(this) }
                )
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        m?.let {
            // Throws IllegalStateException if a cancellation is already pending.
            check(it.cancelJob == null) { "Cancel call cannot happen without a maybeRun" }
            it.cancelJob = it.context.launch(Dispatchers.Main.immediate) {
                BlockRunnerCancelContinuation(it)()
            }
        }
    }

    suspend fun clearSource() {
    }
}
