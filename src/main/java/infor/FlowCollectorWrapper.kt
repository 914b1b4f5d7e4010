package infor

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorWrapper(private val collector: suspend (Any) -> Unit) : FlowCollector<Event<Any>> {
    override suspend fun emit(value: Event<Any>) {
        // Events whose getContentIfNotHandled() returns null (handled already, or empty) are dropped without reaching the collector.
        value.getContentIfNotHandled()?.let {
            collector(it)
        }
    }
}
