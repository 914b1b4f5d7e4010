/*
 * Routes each LiveData change to one of sixteen handlers, chosen by a kind number that the
 * constructor stores alongside the target. Each constructor accepts one target type and fixes its
 * kind, so onChanged can cast both target and value for that branch without checks; a value of
 * another type throws ClassCastException. The branches push values into view models, show alert
 * dialogs, navigate, share files, start a save thread or show a toast. Kind 15 has no case of its
 * own and is reached through the else branch.
 */
package infor

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.branerix.Dashboards.R
import com.branerix.android.appcore.model.serversettings.AcIServer
import com.branerix.android.commonui.serversettings.CUIServerSettingsAddServerPicker
import com.branerix.android.commonui.serversettings.sharing.CUIServerSharingBroadcastReceiver
import com.branerix.android.commonui.userdetails.CUIAvatarCameraTakePhotoActivity
import com.branerix.dashboards.application_state.ApplicationState
import com.branerix.dashboards.content.browser.node.ContentBrowserNode
import com.branerix.dashboards.dashboard.ContentLinkActivity
import com.branerix.dashboards.dashboard.ContentLinkViewModel.ContentLinkState
import java.io.File

/**
 * The casts of value to generic types such as Event or List are unchecked, so a wrong element type
 * surfaces only where the element is used.
 */
@Suppress("UNCHECKED_CAST")
class ObserverDispatcher : Observer<Any?> {
    /**
     * Selects the branch in onChanged, from 0 to 15; written once by the constructor that matches
     * the target's type.
     */
    val kind: Int
    /**
     * Held as Any and cast back in the branch that kind selects.
     */
    val target: Any

    override fun onChanged(value: Any?) {
        when (kind) {
            // A new OnboardingNavObserver is created on every change and handles the event.
            0 -> {
                // The onboarding navigator's events are carried out by OnboardingNavObserver.
                OnboardingNavObserver(target as BaseOnboardingActivity).onChanged(value as Event<StepNavigator.NavAction>?)
            }
            // Hands the value straight to the callback; null passes through as null.
            1 -> {
                (target as (Boolean?) -> Unit).invoke(value as Boolean?)
            }
            2 -> {
                target as ServerSettingsQrFragment
                // The cast is non-null, so a null value throws here; only true disables the
                // scanner, and false leaves it as is.
                val scanned = value as Boolean
                if (scanned) {
                    target.setScannerEnabled(false)
                }
            }
            3 -> {
                target as CUIServerSettingsAddServerPicker
                // When the event yields no server, nothing happens.
                val server = (value as Event<*>).getContentIfNotHandled() as AcIServer?
                if (server != null) {
                    // A server without an OAuth URL counts as basic; if the configuration doesn't
                    // support basic servers, an error dialog is shown instead of opening the
                    // server settings.
                    if (server.oAuthUrl == null && !target.settingsViewModel.serverSettingsConfiguration.supportsBasicServers) {
                        // The message depends on how the server was added, QR code or file import;
                        // the when has no else, so it covers both flows.
                        val errorId = when (target.getAddServerViewModel().addServerFlow) {
                            SettingsConfig.AddServerFlow.QR_CODE_FLOW -> R.string.cui_servers_basic_servers_not_supported_qr_code
                            SettingsConfig.AddServerFlow.FILE_IMPORT_FLOW -> R.string.cui_servers_basic_servers_not_supported_file
                        }
                        val message = target.resources.getString(errorId)
                        AlertDialog.Builder(
                            target.requireActivity()
                        ).apply {
                            setIconAttribute(R.attr.statusWarningIcon)
                            setTitle(R.string.cui_core_general_error_title)
                            setMessage(message)
                            setPositiveButton(android.R.string.ok, DismissClickListener.DISMISS)
                            setOnCancelListener(DialogCancelListener.pickerListener)
                            show()
                        }
                    } else {
                        // Popping the picker off the back stack before navigating keeps Back on
                        // the settings screen from returning to the picker.
                        val controller = NavHostFragment.findNavController(target)
                        controller.popBackStack()
                        val configuration = target.settingsViewModel.serverSettingsConfiguration
                        controller.navigate(ServerSettingsDirections(server, true, configuration))
                    }
                }
            }
            4 -> {
                target as ServerListAdapter
                // The list and its entries may be null; the adapter receives them as given.
                target.setServers(value as List<AcIServer?>?)
            }
            5 -> {
                target as BaseFragment2
                val event = value as Event<*>?
                if (event != null) {
                    // FileResult of the first commit = infor.Result (value or error)
                    val result = event.getContentIfNotHandled() as Result<*>?
                    if (result != null) {
                        // A null value list marks a failure, and the result's error text is shown
                        // in a dialog.
                        val files = result.value as List<*>?
                        if (files == null) {
                            val error = result.error!!
                            AlertDialog.Builder(
                                target.requireContext()
                            ).run {
                                setTitle(R.string.cui_core_general_error_title)
                                setMessage(error)
                                show()
                            }
                        } else if (files.isNotEmpty()) {
                            // An empty list shares nothing. One file is sent with ACTION_SEND and
                            // a single URI, several with ACTION_SEND_MULTIPLE and an ArrayList of
                            // URIs.
                            val intent = Intent()
                            // Lets the receiving app read the shared files
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            // Every file is announced as a PNG image.
                            intent.type = "image/png"
                            if (files.size == 1) {
                                intent.action = Intent.ACTION_SEND
                                intent.putExtra(Intent.EXTRA_STREAM, target.getShareUri(files[0] as File))
                            } else {
                                intent.action = Intent.ACTION_SEND_MULTIPLE
                                val uris = files.map { target.getShareUri(it as File) }
                                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                            }
                            val message = target.getString(R.string.cui_servers_share_server_qr_codes_message)
                            val context = target.requireContext()
                            // Set before the chooser opens; the broadcast receiver named in the
                            // PendingIntent below is notified through the chooser's IntentSender
                            // when a target is picked.
                            CUIServerSharingBroadcastReceiver.State.current = 2
                            val chooser = Intent.createChooser(
                                intent,
                                message,
                                PendingIntent.getBroadcast(
                                    context,
                                    55,
                                    Intent(context, CUIServerSharingBroadcastReceiver::class.java),
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        // From Android 12 (S) every PendingIntent must declare
                                        // mutability; a mutable one lets the system add the chosen
                                        // component to the broadcast.
                                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                                    } else {
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                    }
                                ).intentSender
                            )
                            target.startActivity(chooser)
                        }
                    }
                }
            }
            6 -> {
                // Each non-null server is wrapped in a new Event; null is dropped.
                target as ServerViewModel
                (value as AcIServer?)?.let { server -> target.serverUpdates.value = Event(server) }
            }
            7 -> {
                // Each non-null result is wrapped in a new Event; null is dropped.
                target as ServerSettingsImportFileViewModel
                (value as ResultWrapper<AcIServer>?)?.let { result -> target.resultEvents.value = Event(result) }
            }
            8 -> {
                target as ServerSettingsMainViewModel
                // Unlike kinds 6 and 7, a null value is wrapped and posted too.
                target.deleteResultEvent.value = Event(value as ResultHolder<Boolean>?)
            }
            9 -> {
                target as CUIAvatarCameraTakePhotoActivity
                // Only true triggers the save; false or null do nothing, and the activity then
                // stays open.
                if (value as Boolean? == true) {
                    target.viewModel.picture.value?.let { bitmap ->
                        val file = target.intent!!.extras!!.getSerializable("File for saving image") as File
                        // The bitmap is written on a separate thread, so finish below does not
                        // wait for it; with no picture, the activity finishes without saving.
                        BitmapSaverThread(target.configuration, target.applicationContext, bitmap, file).start()
                    }
                    target.finish()
                }
            }
            10 -> {
                target as AvatarViewModel
                val profile = value as UserProfile2?
                var updated: UserProfile2? = target.uploader?.profile
                // A profile held by a pending uploader takes precedence; otherwise a copy of the
                // observed profile is published, and null stays null.
                if (updated == null) {
                    updated = profile?.copy()
                }
                target.mutableResult.value = updated
                // Clearing the uploader means the next change publishes the observed profile.
                target.uploader = null
            }
            11 -> {
                target as ApplicationState
                // The value is ignored; every change recomputes the login state.
                target.updateLoginState()
            }
            12 -> {
                target as ContentBrowserFragment6
                // Non-null cast: a null value throws. The checked flag is applied to every node
                // the fragment holds.
                val checked = value as Boolean
                val nodes: List<ContentBrowserNode> = target.nodes
                target.updateNodeEnabledStates(nodes, checked)
            }
            13 -> {
                // A non-null string is shown as a long toast; null shows nothing.
                target as UserProfileDialogFragment
                (value as String?)?.run {
                    Toast.makeText(
                        target.context,
                        this,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            14 -> {
                target as ContentLinkActivity
                // Both rejection states show a cancelable dialog whose OK and cancel listeners
                // share one code, 1 for MDM and 0 for OAuth. The open states navigate, passing
                // whether the server differs. Null and any other state do nothing.
                when (value as ContentLinkState?) {
                    ContentLinkState.REJECTED_DUE_TO_MDM -> {
                        AlertDialog.Builder(target)
                            .setTitle(R.string.mdm_server_link_error_title)
                            .setMessage(R.string.mdm_server_link_error_message)
                            .setCancelable(true)
                            .setPositiveButton(
                                R.string.general_ok,
                                LinkErrorClickListener(target, 1)
                            )
                            .setOnCancelListener(
                                LinkErrorCancelListener(target, 1)
                            )
                            .show()
                    }
                    ContentLinkState.REJECTED_DUE_TO_OAUTH -> {
                        AlertDialog.Builder(target)
                            .setTitle(R.string.dashboard_link_unknown_cloud_server_title)
                            .setMessage(R.string.dashboard_link_unknown_cloud_server)
                            .setCancelable(true)
                            .setPositiveButton(
                                R.string.general_ok,
                                LinkErrorClickListener(target, 0)
                            )
                            .setOnCancelListener(
                                LinkErrorCancelListener(target, 0)
                            )
                            .show()
                    }
                    ContentLinkState.OPEN_SAME_SERVER -> {
                        target.navigateToContent(false)
                    }
                    ContentLinkState.OPEN_DIFFERENT_SERVER -> {
                        target.navigateToContent(true)
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Reached only by kind 15. This branch uses the framework AlertDialog rather than
                // the AppCompat one.
                target as BaseFragment
                val status = value as AddServerResult
                // Any result other than SUCCESSFUL shows an error dialog with that result's own
                // message resource; success shows nothing.
                if (status != AddServerResult.SUCCESSFUL) {
                    target.requireContext().let {
                        android.app.AlertDialog.Builder(it)
                            .setIconAttribute(R.attr.statusErrorIcon)
                            .setTitle(R.string.cui_core_general_error_title)
                            .setMessage(status.resId)
                            .setPositiveButton(R.string.general_ok, DialogClickListener3.DISMISS_CLICK)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Each constructor pairs one target type with one kind; a new target type needs both a
     * constructor here and a branch in onChanged.
     */
    constructor(target: CUIServerSettingsAddServerPicker) {
        kind = 3
        this.target = target
    }

    constructor(target: CUIAvatarCameraTakePhotoActivity) {
        kind = 9
        this.target = target
    }

    constructor(target: ApplicationState) {
        kind = 11
        this.target = target
    }

    constructor(target: ContentLinkActivity) {
        kind = 14
        this.target = target
    }

    constructor(target: ServerViewModel) {
        kind = 6
        this.target = target
    }

    constructor(target: ServerListAdapter) {
        kind = 4
        this.target = target
    }

    constructor(target: BaseFragment2) {
        kind = 5
        this.target = target
    }

    constructor(target: UserProfileDialogFragment) {
        kind = 13
        this.target = target
    }

    constructor(target: ServerSettingsQrFragment) {
        kind = 2
        this.target = target
    }

    /**
     * Kind 15 has no case in onChanged and falls into the else branch.
     */
    constructor(target: BaseFragment) {
        kind = 15
        this.target = target
    }

    constructor(target: BaseOnboardingActivity) {
        kind = 0
        this.target = target
    }

    constructor(target: ServerSettingsMainViewModel) {
        kind = 8
        this.target = target
    }

    constructor(target: AvatarViewModel) {
        kind = 10
        this.target = target
    }

    constructor(target: ContentBrowserFragment6) {
        kind = 12
        this.target = target
    }

    /**
     * A plain callback; its branch passes the value through as a nullable Boolean.
     */
    constructor(target: (Boolean?) -> Unit) {
        kind = 1
        this.target = target
    }

    constructor(target: ServerSettingsImportFileViewModel) {
        kind = 7
        this.target = target
    }
}
