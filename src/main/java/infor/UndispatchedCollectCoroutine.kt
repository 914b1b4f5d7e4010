package infor

/**
 * A direct call, so collection runs in the caller's coroutine.
 */
internal suspend fun UndispatchedCollectCoroutine(flowCollector: FlowCollector<Any?>, channelFlowOperator: ChannelFlowOperator<Any?, Any?>) = channelFlowOperator.flowCollect(flowCollector)
