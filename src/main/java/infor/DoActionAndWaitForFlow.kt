/*
 * Runs an action on the IO dispatcher and, unless a predicate rejects its result, waits up to a
 * timeout for the flow's first value before returning that result. A mutex links the two sides: a
 * collector launched before the action unlocks it on the first value, and the waiting side
 * suspends by locking it a second time.
 */
package infor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

internal class DoActionAndWaitForFlow(
    private val action: suspend () -> Any?,
    private val predicate: ((Any?) -> Boolean)?,
    private val timeoutMillis: Long,
    private val flow: Flow<*>
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        val done = Mutex()
        // The mutex is locked up front so that the later lock() suspends until the collector's
        // emit unlocks it.
        done.lock()

        // The collector is launched before the action runs, so a value the flow emits while the
        // action is still running is not missed.
        val serverCollectorJob = launch {
            TakeFlow(flow, 1)
                .collect(CancelJobCollector(done))
        }

        try {
            val result = action()
            // A null predicate counts as true, so the wait is skipped only when the predicate
            // returns false.
            if (predicate?.invoke(result) != false) {
                // wait up to timeoutMillis for the flow to emit
                try {
                    withTimeout(timeoutMillis) {
                        done.lock()
                    }
                } catch (e: TimeoutCancellationException) {
                    serverCollectorJob.cancel()
                }
            } else {
                // predicate has run and is false so we abort waiting
                serverCollectorJob.cancel()
            }
            result
        } finally {
            // release the lock if the collector is no longer active
            if (done.isLocked && !serverCollectorJob.isActive) {
                done.unlock(null)
            }
        }
    }

    private class CancelJobCollector(
        val done: Mutex
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            done.unlock()
        }
    }
}
