package infor

import kotlinx.coroutines.CoroutineScope

internal class BlockRunnerMaybeRun(
    private val blockRunner: LiveDataBuilder<*>,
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
