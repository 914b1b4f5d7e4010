/*
 * Hands the running thread's runBlocking event loop to the waiting continuation, then keeps that
 * loop alive until signal completes, so work dispatched through it runs on this thread.
 */
package infor

import java.util.concurrent.Executor
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

class TransactionRunnable(private val continuation: CancellableContinuation<ContinuationInterceptor>, executor: Executor, private val signal: Job) : Runnable {

    override fun run() = runBlocking {
        val dispatcher = coroutineContext[ContinuationInterceptor.Key]!!
        continuation.resume(dispatcher)

        signal.join() // Blocks until the signal completes
    }
}
