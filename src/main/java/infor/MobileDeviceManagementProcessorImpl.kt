package infor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.RestrictionsManager
import androidx.lifecycle.lifecycleScope
import com.branerix.Dashboards.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer

class MobileDeviceManagementProcessorImpl(
    private val activity: Activity2,
    private val mdmEventView: MdmEventView,
    private val mdmState: MdmState,
    private val mdmProcessRestrictionsUseCase: ProcessRestrictionsUseCase,
    private val mdmParseBundleUseCase: ParseBundleUseCase,
    private val restrictionsManager: RestrictionsManager,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : MobileDeviceManagementProcessor {

    private var job: Job? = null

    private val restrictionsChannel = MutableSharedFlow<Unit>()

    private val supervisorJob: Job = SupervisorJob()

    private val dispatcher = coroutineDispatcherProvider.main()

    private val scope = CoroutineScope(supervisorJob + dispatcher)

    private val restrictionsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // emit suspends, so it is launched rather than called from onReceive. The flow has no
            // replay, so emissions made while nothing collects are dropped.
            scope.launch {
                restrictionsChannel.emit(Unit)
            }
        }
    }

    /**
     * Synchronized with unsubscribe so that receiver registration and the job swap never
     * interleave.
     */
    @Synchronized
    override fun subscribe(): Boolean {
        activity.registerReceiver(
            restrictionsReceiver,
            IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED)
        )
        // Collection stops when the activity's lifecycle scope ends or unsubscribe cancels it.
        // buffer(0, DROP_OLDEST) conflates, so broadcasts arriving during a run collapse into one
        // pending run.
        job = activity.lifecycleScope.launch {
            restrictionsChannel
                .buffer(0, BufferOverflow.DROP_OLDEST)
                .collect {
                    applyApplicationRestrictions()
                }
        }
        // Emit once so the current restrictions are processed right away
        scope.launch {
            restrictionsChannel.emit(Unit)
        }
        return true
    }

    @Synchronized
    override fun unsubscribe() {
        job?.cancel()
        activity.unregisterReceiver(restrictionsReceiver)
    }

    private suspend fun applyApplicationRestrictions() {
        // Nothing is processed when the manager returns no restrictions bundle.
        restrictionsManager.applicationRestrictions?.let { bundle ->
            mdmProcessRestrictionsUseCase(
                bundle = mdmParseBundleUseCase(bundle),
                minPinLength = activity.resources.getInteger(R.integer.minimum_pin_length_default_value),
                restrictionsCallbackAction = { mdmEventView.onRestrictionsProcessed() },
                errorMessageLambda = { message -> mdmEventView.showErrorMessage(message) },
                singleShotAction = { mdmEventView.onSingleShotAction() },
                restrictionsLambda = { mdmState.isEnabled },
                ownerCallbackAction = { mdmEventView.onOwnerChanged() }
            )
        }
    }
}
