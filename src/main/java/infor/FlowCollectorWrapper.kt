package infor

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorWrapper(private val collector: suspend (Any) -> Unit) : FlowCollector<Event<Any>> {
    override suspend fun emit(value: Event<Any>) {
        // Events whose getContent() returns null are dropped without reaching the collector.
        value.getContent()?.let {
            collector(it)
        }
    }
}
