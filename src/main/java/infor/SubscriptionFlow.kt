/*
 * A FlowCollector whose emit and onSubscription both throw NullPointerException. Before throwing,
 * onSubscription creates a SafeFlowCollector on the current coroutine context and releases it in
 * finally.
 */
package infor

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionFlow<T> : FlowCollector<T> {
    suspend fun onSubscription() {
        val safeCollector = SafeFlowCollector<T>(null, coroutineContext)
        try {
            // No subscription action is present, so invoking it fails
            throw NullPointerException()
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
