package infor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.RestrictionsManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.branerix.dashboards.application_state.ApplicationState
import com.branerix.dashboards.security.MinPINLengthChangedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Applies the app restrictions (managed configuration) of the device's MDM while [activity] is
 * started: once when subscribed and again on every ACTION_APPLICATION_RESTRICTIONS_CHANGED. Each
 * run applies the settings through the MDM use cases, then tells the [MdmState] listeners what
 * changed (flag 8: the signed-in server was removed, which signs the user out).
 */
class MobileDeviceManagementProcessorImpl(
    @JvmField val activity: FragmentActivity,
    @JvmField val mdmEventView: AppRepository,
    private val mdmState: MdmState,
    private val useCases: MdmProcessUseCaseHolder,
    private val restrictionsParser: RestrictionsParser,
    private val restrictionsManager: RestrictionsManager,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : MobileDeviceManagementProcessor {

    private var job: Job? = null

    private val restrictionsChannel = MutableSharedFlow<Unit>()

    private val dispatcher = coroutineDispatcherProvider.main()

    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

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

    /** Applies the current restrictions; returns what changed (null when there was nothing to apply). */
    suspend fun applyApplicationRestrictions(): MdmProcessingResult? {
        // Nothing is processed when the manager returns no restrictions bundle, or while the MDM
        // app says the restrictions are still being delivered.
        val bundle = restrictionsManager.applicationRestrictions ?: return null
        val parsed = restrictionsParser.parse(bundle)
        if (parsed.keyRestrictionsPending) {
            return null
        }
        mdmEventView.showProgress()
        try {
            val forcePinModified = useCases.forcePinUseCase(parsed.forcePin) {
                // A forced PIN that is not set yet: the user sets one now.
                activity.startActivity(Intent(activity, MinPINLengthChangedActivity::class.java))
            }
            if (forcePinModified) {
                useCases.logAnalyticsUseCase(MdmAnalyticsEvent.ENTERPRISE_SETTING_FORCE_PIN_EVENT)
            }
            val analyticsModified = useCases.forceAnalyticsUseCase(parsed.forceAnalytics)
            if (analyticsModified) {
                useCases.logAnalyticsUseCase(MdmAnalyticsEvent.ENTERPRISE_SETTING_FORCE_ANALYTICS_EVENT)
                if (parsed.forceAnalytics) {
                    (activity.application as ApplicationState).setAnalyticsEnabled(true)
                }
            }
            useCases.removeDemoServerUseCase(parsed.removeDemoServer)
            useCases.allowCustomServersListUseCase(parsed.allowCustomServers)
            val serverChanges = useCases.managedServersUseCase.processManagedServers(
                parsed.managedServerListJson,
                parsed.mdmParametersMap
            ) { error ->
                withContext(dispatcher) {
                    mdmEventView.showError(error.localizedMessage ?: error.toString())
                }
            }
            val minimumPinLengthModified = parsed.minimumPINLength != mdmState.store.minimumPinLength
            if (minimumPinLengthModified) {
                val previousMinimumPinLength = mdmState.store.minimumPinLength
                val newMinimumPinLength = parsed.minimumPINLength
                mdmState.store.minimumPinLength = parsed.minimumPINLength
                // A longer minimum asks for a new PIN when one is set.
                if (newMinimumPinLength != null &&
                    (previousMinimumPinLength == null || newMinimumPinLength > previousMinimumPinLength) &&
                    useCases.minimumPinLengthUseCase.securityController.isReady()) {
                    activity.startActivity(Intent(activity, MinPINLengthChangedActivity::class.java))
                }
            }
            val deviceCheckModified = useCases.performDeviceCheckUseCase(parsed.performDeviceCheck)
            useCases.currentServerDeletedUseCase.execute()
            mdmState.setConfigured(!bundle.isEmpty)
            // Listeners hear the accumulated flags once, then the run starts afresh.
            if (mdmState.pendingFlags != 0) {
                mdmState.notifyChange(0)
                mdmState.pendingFlags = 0
            }
            return MdmProcessingResult(
                forcePinModified,
                serverChanges.hasChanges,
                analyticsModified,
                minimumPinLengthModified,
                deviceCheckModified
            )
        } finally {
            mdmEventView.hideProgress()
        }
    }
}
