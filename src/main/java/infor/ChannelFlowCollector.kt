/*
 * Runs a ChannelFlow's producer into a channel of its own and relays what it sends to a given
 * FlowCollector. invoke reads the flow's capacity and overflow policy, builds the channel, starts
 * the producer in the scope's context combined with the flow's context, and then drains the
 * channel into upstream. The file-level suppressions give access to internal kotlinx members such
 * as collectToFun and ProducerCoroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package infor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.newCoroutineContext

class ChannelFlowCollector(
    private val upstream: FlowCollector<Any>,
    private val channelFlow: ChannelFlow<Any>,
) {


    suspend fun invoke(scope: CoroutineScope) {
        // A capacity of -3 is passed on as -2. Any other value is used unchanged.
        val capacity = when (val capacity = channelFlow.capacity) {
            -3 -> -2
            else -> capacity
        }
        val onBufferOverflow = channelFlow.onBufferOverflow
        // CONFLATED capacity together with any overflow policy other than SUSPEND is rejected
        // before anything is started.
        if (capacity == Channel.CONFLATED && onBufferOverflow != BufferOverflow.SUSPEND) throw IllegalArgumentException(
            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
        )
        val newContext = scope.newCoroutineContext(channelFlow.context)
        val channel = Channel<Any>(capacity, onBufferOverflow)
        // UNDISPATCHED makes the producer run collectToFun on the caller's thread right away,
        // until its first suspension, before emitAll begins receiving.
        val collectJob = ProducerCoroutine<Any>(newContext, channel).also { job ->
            job.start(
                CoroutineStart.UNDISPATCHED,
                job,
                channelFlow.collectToFun
            )
        }
        // Forwards every produced element to the collector and cancels the producer afterwards
        upstream.emitAll(collectJob)
    }
}
