/*
 * Emits a value to a flow collector, then aborts with FlowAbortException.
 */
@file:JvmName("SuspendFunctionsKt")

package infor

import kotlinx.coroutines.flow.FlowCollector

suspend inline fun <T> suspendAndThrow(flow: FlowCollector<T>, value: T) : Nothing
{
    flow.emit(value)
    throw FlowAbortException(flow)
}
