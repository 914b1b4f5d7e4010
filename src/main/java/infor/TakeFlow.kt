/*
 * Routes collection of an upstream flow through a LimitedEmitter that holds a shared count and the
 * limit. A FlowAbortException ends collection quietly only when this collector owns it.
 */
package infor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TakeFlow<T>(
    private val upstream: Flow<T>,
    private val limit: Int
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val consumed = IntHolder()
        try {
            upstream.collect(LimitedEmitter(consumed, limit, collector))
        } catch (e: FlowAbortException) {
            if (e.owner !== collector) throw e
        }
    }
}
