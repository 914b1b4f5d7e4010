package infor

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class BlockRunnerMaybeRun<T>(
    private val blockRunner: LiveDataBuilder<T>,
) {
    suspend operator fun invoke(scope: CoroutineScope) = blockRunner.block(
        LiveDataScopeImpl(
            blockRunner.source,
            scope.coroutineContext
        )
    ).also {
        // onDone runs only when block returns normally; if block throws, it is skipped.
        blockRunner.onDone()
    }
}

/** Runs the builder's block (a suspend function with receiver, as Java holds it) on [receiver]. */
private suspend operator fun <T> Function2<SuspendHandler<T>, Continuation<Unit>, Any?>.invoke(receiver: SuspendHandler<T>): Any? =
    suspendCoroutineUninterceptedOrReturn { invoke(receiver, it) }
