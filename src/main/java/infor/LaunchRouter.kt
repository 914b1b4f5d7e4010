package infor

import android.app.Activity
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import com.branerix.dashboards.application_state.ApplicationState
import com.branerix.dashboards.dashboard.ContentLinkActivity
import com.branerix.dashboards.getting_started.app_update.GetStartedActivity
import com.branerix.dashboards.serversettings.ServerSettingsActivity

/**
 * Sends the app on from a launch: to a content link, the first-run screens, automatic sign-in or
 * the server settings.
 */
object LaunchRouter {
    @JvmStatic
    fun routeLaunchIntent(activity: Activity) = activity.routeLaunchIntent()
}

fun Activity.routeLaunchIntent() {
    var intentUrlText: String? = null
    val intent = this.intent
    val ndefIntent = intent?.action == NfcAdapter.ACTION_NDEF_DISCOVERED

    if (ndefIntent) {
        // Get link from NDEF message
        val rawMessages =
            intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
        if (rawMessages != null && rawMessages.isNotEmpty()) {
            // Only the first record of the first NDEF message is used, and its whole payload is
            // decoded as UTF-8.
            val message = rawMessages[0] as NdefMessage
            intentUrlText = String(message.records[0].payload, Charsets.UTF_8)
        }
    }

    // Get link from URI
    intentUrlText = intentUrlText ?: if (intent?.data?.scheme == "infordashboard") intent.dataString else null

    val hasAutomaticSignInExtra = this.intent?.getBooleanExtra(
        "Skip automatic sign in extra", false) == true
    // The skip extra turns off automatic sign-in for this launch only.
    val shouldChooseAutomaticLogon = SilentLogonManager.getInstance().isAutomaticSignInEnabled() && !hasAutomaticSignInExtra
    var remoteAppShown = false
    val hasGetStartedExtra = this.intent?.getBooleanExtra(
        "Skip get started extra", false) == true

    // Start content link if available
    if (intentUrlText != null) {
        // If this is root Activity of the stack, clear the session
        if (ApplicationState.isRootActivity(this)) {
            // The session is reset only when this is the root activity, so an existing stack keeps
            // its session.
            SessionManager.getInstance().reset()
        }
        // Open ContentLink Activity
        val pendingContentLinkIntent = Intent(this, ContentLinkActivity::class.java)
        pendingContentLinkIntent.putExtra("ContentLink", DashboardLink(intentUrlText))
        startAndFinish(this, pendingContentLinkIntent)
        // Start get started page if it has not been shown yet
    } else if (!hasGetStartedExtra && synchronized(ApplicationCollection.INSTANCE) {
            ApplicationCollection.applicationCollection.optInt("getStartedVersionShown", -1) < 0
        }) {
        val pendingIntent = Intent(this, GetStartedActivity::class.java)
        startActivity(pendingIntent)
        // Finishes without startAndFinish, so the first-launch flag stays set.
        finish()
        // If this is root Activity of the stack, clear the session
    } else {
        if (ApplicationState.isRootActivity(this)) {
            SessionManager.getInstance().reset()
            // Only a root activity starts a fresh launch. Otherwise it just finishes and returns
            // to the existing stack.
            remoteAppShown = true
        }

        // Start a regular app launch
        if (remoteAppShown) {
            // If automatic sign in is enabled, attempt it
            if (shouldChooseAutomaticLogon) {
                val navigationDirector = SilentLogonManager.getInstance()
                navigationDirector.attemptAutomaticSignIn(MultiplexListener(this))
                // Otherwise go to server settings
            } else {
                val pendingSettingsIntent = Intent(this,
                    ServerSettingsActivity::class.java)
                startAndFinish(this, pendingSettingsIntent)
            }
            // Otherwise just finish
        } else {
            startAndFinish(this, null)
        }
    }
}

/**
 * A null intent only finishes. The first-launch flag is always cleared.
 */
fun startAndFinish(startingActivity: Activity, intent: Intent?) {
    intent?.let { startingActivity.startActivity(it) }
    ApplicationCollection.INSTANCE.clearFirstLaunch()
    startingActivity.finish()
}
