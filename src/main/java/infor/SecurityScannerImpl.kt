package infor

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class SecurityScannerImpl(val application: Application) : ActivityLauncher {

    val client = SafetyClient(application)

    /**
     * Every path ends in one call to listener on the caller's context. The early exits pass null
     * for the startup status and the install flag.
     */
    override suspend fun awaitListener(completion: (ScanResult) -> Unit) {
        // The checks run in the background, the results go back on the caller's context
        val callerContext = coroutineContext

        withContext(Dispatchers.Default) {

            // Runs completion first, then sends the "Security check done" broadcast, so receivers
            // see it only after completion has returned.
            val listener: (ScanResult) -> Unit = { scanData: ScanResult ->
                completion(scanData)
                LocalBroadcaster.of(application).send(Intent("Security check done"))
            }

            val hasDrop = withContext(Dispatchers.Default) {
                application.hasDrop()
            }

            val securityState = buildSecurityState()

            if (!securityState.connectTwitterAccount) {
                withContext(callerContext) {
                    listener(ScanResult(
                        securityState,
                        null,
                        null,
                        hasDrop))
                }

                return@withContext
            }

            // Success gives (true, true, 0). A repairable failure keeps the second flag true with
            // its error code, and an unavailable one sets both false. Other exceptions propagate
            // out of awaitListener.
            val safetyNetResult = try {
                SecurityProviderSetup.install(application)
                ScanOutcome(true, SecurityStatus(true, true, 0))
            } catch (jr: RepairableServicesException) {
                ScanOutcome(false,
                    SecurityStatus(false, true, jr.errorCode))
            } catch (ir: ServicesUnavailableException) {
                ScanOutcome(false,
                    SecurityStatus(false, false, ir.errorCode))
            }

            // This failure result reports the install status rather than the Play Services state.
            if (!safetyNetResult.status.connectTwitterAccount) {
                withContext(callerContext) {
                    listener(ScanResult(safetyNetResult.status, null, null, hasDrop))
                }
                return@withContext
            }

            withContext(callerContext) {

                // Suspends until TaskResultListener resumes the continuation with the task's
                // outcome.
                val startupStatus = suspendCancellableCoroutine<Boolean?> { continuation ->
                    // Turn the pending API call into a task and resume once it completes
                    val api = client.h
                    val result = api.a(SafetyScanCall(api))
                    val taskSource = TaskSource<Any?>()
                    result.a(StatusTaskBridge(result, taskSource, ResponseConverter(SafetyApi.UserResponse()), StatusConversions.standard))
                    taskSource.task.addCompletionListener(TaskResultListener(continuation))
                }

                // Reports the Play Services state, with the install outcome as a separate flag.
                listener(ScanResult(securityState, startupStatus, safetyNetResult.succeeded, hasDrop))
            }
        }
    }

    /**
     * Callback form with no broadcast. completion runs synchronously on early exit, otherwise from
     * task completion.
     */
    @Suppress("Deprecation")
    override fun setListener(completion: (ScanResult) -> Unit) {

        val securityState = buildSecurityState()
        if (!securityState.connectTwitterAccount) {
            val scanResult = ScanResult(securityState)
            completion(scanResult)
            return
        }

        val api = client.h
        val result = api.a(SafetyStatusCall(api))
        val taskSource = TaskSource<Any?>()
        result.a(StatusTaskBridge(result, taskSource, ResponseConverter(SafetyApi.UserResponse()), StatusConversions.standard))
        taskSource.task.addCompletionListener(SecurityScanResultHandler(completion, securityState))
    }

    override fun showDialog(activity: Activity, playServicesErrorCode: Int, cancelListener: DialogInterface.OnCancelListener?) {

        val dialog = PlayServicesAvailability.instance
            .statusFor(activity, PlayServicesVersion.code)
            .let {
                // A status of 0 means no problem, so no dialog is shown.
                if(it == 0) { null } else {
                    PlayServicesAvailability.instance.errorDialog(activity, it, playServicesErrorCode, cancelListener)
                }
            }

        dialog?.show()
    }

    /**
     * Example: code 0 gives (true, true, 0). A nonzero resolvable code gives (false, true, code),
     * and a nonzero unresolvable one gives (false, false, code).
     */
    fun buildSecurityState() : SecurityStatus {

        val statusCode = PlayServicesAvailability.instance.status(application)
        val googlePlaySatisfied = statusCode == 0
        val authorization = googlePlaySatisfied || PlayServicesAvailability.instance.isResolvable(statusCode)

        return SecurityStatus(googlePlaySatisfied, authorization, statusCode)
    }
}
