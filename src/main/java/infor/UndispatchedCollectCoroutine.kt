/*
 * Suspends while the channel flow operator collects straight into the given collector; the
 * file-level suppression lets this code reach internal coroutine members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package infor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

internal suspend fun UndispatchedCollectCoroutine(flowCollector: FlowCollector<Any?>, channelFlowOperator: ChannelFlowOperator<Any?, Any?>) = channelFlowOperator.flowCollect(flowCollector)
