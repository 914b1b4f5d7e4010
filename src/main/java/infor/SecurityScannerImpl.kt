/*
 * Checks the device's security: the Google Play services status, installation of the security
 * provider, the Verify Apps setting through SafetyNet, and whether a root binary is present. The
 * suspend path runs its checks on a background dispatcher. It stops early when the Play services
 * state or the provider result isn't locked; otherwise it asks SafetyNet and reports one
 * ScanResult on the caller's context, along with a local broadcast. setListener is a callback form
 * that skips the provider and root checks. buildSecurityState feeds both paths.
 */
package infor

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.safetynet.SafetyNet
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class SecurityScannerImpl(val application: Application) : ActivityLauncher {

    /**
     * The SafetyNet client tied to the application; both paths query Verify Apps through it.
     */
    val client = SafetyNet.getClient(application)

    /**
     * Every path ends in one call to listener on the caller's context. The early exits pass null
     * for the startup status and the install flag. The suspend form of the Java interface's
     * method: continuation is the caller's.
     */
    override fun awaitListener(completion: (ScanResult) -> Unit, continuation: Continuation<Unit>): Any? =
        suspend { scan(completion) }.startCoroutineUninterceptedOrReturn(continuation)

    /** The scan behind [awaitListener]. */
    private suspend fun scan(completion: (ScanResult) -> Unit) {
        // The checks run in the background, the results go back on the caller's context
        val callerContext = coroutineContext

        // Everything inside this block, including the file lookups, runs on Default; each report
        // switches back to callerContext.
        withContext(Dispatchers.Default) {

            // Wraps completion so that each report also sends the local broadcast, after the
            // caller's callback returns.
            val listener: (ScanResult) -> Unit = { scanData: ScanResult ->
                completion(scanData)
                LocalBroadcastManager.getInstance(application).sendBroadcast(Intent("Security check done"))
            }

            // The root check runs before any early exit, so every ScanResult carries its result.
            val hasDrop = withContext(Dispatchers.Default) {
                application.hasDrop()
            }

            val securityState = buildSecurityState()

            if (!securityState.locked) {
                withContext(callerContext) {
                    listener(ScanResult(
                        securityState,
                        null,
                        null,
                        hasDrop))
                }

                return@withContext
            }

            // A successful install gives a status built as (true, true, 0). A repairable failure
            // keeps the second flag true and carries the connection status code. Unavailability
            // sets that flag false and carries the error code.
            val safetyNetResult = try {
                SecurityProviderSetup.install(application)
                ScanOutcome(true, SecurityStatus(true, true, 0))
            } catch (jr: GooglePlayServicesRepairableException) {
                ScanOutcome(false,
                    SecurityStatus(false, true, jr.connectionStatusCode))
            } catch (ir: GooglePlayServicesNotAvailableException) {
                ScanOutcome(false,
                    SecurityStatus(false, false, ir.errorCode))
            }

            if (!safetyNetResult.status.locked) {
                withContext(callerContext) {
                    listener(ScanResult(safetyNetResult.status, null, null, hasDrop))
                }
                return@withContext
            }

            withContext(callerContext) {

                // Suspends the caller's coroutine until SafetyNet's completion callback resumes
                // it.
                val startupStatus = suspendCancellableCoroutine<Boolean?> { continuation ->
                    // Turn the pending API call into a task and resume once it completes; a failed
                    // task gives null.
                    client.isVerifyAppsEnabled().addOnCompleteListener { task ->
                        continuation.resume(if (task.isSuccessful) task.result?.isVerifyAppsEnabled else null)
                    }
                }

                // The full report combines the Play services state from buildSecurityState, the
                // Verify Apps answer, and whether the provider install succeeded.
                listener(ScanResult(securityState, startupStatus, safetyNetResult.succeeded, hasDrop))
            }
        }
    }

    /**
     * Callback form with no coroutine. A Play services state that isn't locked gets an immediate
     * single-argument ScanResult. Otherwise SecurityScanResultHandler receives the SafetyNet
     * task's completion, together with the same callback and state.
     */
    @Suppress("Deprecation")
    override fun setListener(completion: (ScanResult) -> Unit) {

        val securityState = buildSecurityState()
        if (!securityState.locked) {
            val scanResult = ScanResult(securityState)
            completion(scanResult)
            return
        }

        client.isVerifyAppsEnabled().addOnCompleteListener(SecurityScanResultHandler(completion, securityState))
    }

    /**
     * Shows the Play services error dialog only when the status for the required version code is
     * nonzero. The caller's code and cancel listener are forwarded to errorDialog.
     */
    override fun showDialog(activity: Activity, playServicesErrorCode: Int, cancelListener: DialogInterface.OnCancelListener?) {

        val dialog = PlayServicesAvailability.instance
            .statusFor(activity, com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
            .let {
                if(it == 0) { null } else {
                    PlayServicesAvailability.instance.errorDialog(activity, it, playServicesErrorCode, cancelListener)
                }
            }

        dialog?.show()
    }

    /**
     * A status of 0 sets both flags true. A nonzero code that isResolvable accepts yields (false,
     * true, code), and one it rejects yields (false, false, code).
     */
    fun buildSecurityState() : SecurityStatus {

        val statusCode = PlayServicesAvailability.instance.status(application)
        val googlePlaySatisfied = statusCode == 0
        val authorization = googlePlaySatisfied || PlayServicesAvailability.instance.isResolvable(statusCode)

        return SecurityStatus(googlePlaySatisfied, authorization, statusCode)
    }
}

/**
 * Whether the device looks rooted: an su binary in one of the usual system folders.
 */
fun Application.hasDrop(): Boolean =
    listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }
