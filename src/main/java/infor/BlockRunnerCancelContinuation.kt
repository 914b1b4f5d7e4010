package infor

import kotlinx.coroutines.delay

/**
 * The liveData builder's delayed stop: once the LiveData has had no active observer for the
 * builder's timeout, its running block is cancelled (a later activation starts it again).
 */
class BlockRunnerCancelContinuation(private val builder: LiveDataBuilder<*>) {
    suspend operator fun invoke() {
        delay(builder.timeoutMillis)
        if (!builder.source.hasActiveObservers()) {
            builder.blockRunner?.cancel()
            builder.blockRunner = null
        }
    }
}
