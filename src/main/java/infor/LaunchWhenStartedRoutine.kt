package infor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Represents a routine that launches a block of code when the lifecycle owner's lifecycle is at least [Lifecycle.State.STARTED].
 *
 * The launch when started routine is responsible for launching a block of code when the lifecycle owner's lifecycle is at least [Lifecycle.State.STARTED].
 *
 * @property lifecycleOwner The lifecycle owner.
 * @property block The block of code to launch.
 */
class LaunchWhenStartedRoutine(
    private val lifecycleOwner: BaseLifecycleOwner,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend operator fun invoke() {
        val lifecycle = lifecycleOwner.lifecycle
        // Main.immediate skips re-dispatch when already on the main thread; the block pauses below
        // STARTED and is cancelled when the lifecycle is destroyed.
        withContext(Dispatchers.Main.immediate) {
            lifecycle.whenStateAtLeast(Lifecycle.State.STARTED, block)
        }
    }
}
