/*
 * Runs the server settings screen, where the user can scan, import, paste or edit a server, then
 * hands over to the login screen or to a screen that offers to continue as the known user.
 * onCreate fills the injected fields from the activity component before super.onCreate, because
 * the view model lazy reads viewModelFactory on first use. Most overrides then delegate to
 * ServerSettingsActivityViewModel and launch work in its viewModelScope, returning LiveData that
 * the coroutines fill later. getNavigator and refresh lock SyncLocks, and observeLoading unlocks
 * it. Content links go through startServerLinkFlow and showAddServerPrompt, which keep a pending
 * callback and an AlertDialog that onDestroy clears.
 */
package com.branerix.dashboards.serversettings

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import com.branerix.Dashboards.R
import com.branerix.android.appcore.model.serversettings.AcIServer
import com.branerix.android.appcore.model.serversettings.AcServerRepository
import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration
import com.branerix.dashboards.application_state.ApplicationState
import com.branerix.dashboards.login.LoginActivity
import com.branerix.dashboards.login.LoginActivityViewModel
import com.branerix.dashboards.security.MinPINLengthChangedActivity
import com.branerix.dashboards.splash_screen.SplashActivity

import infor.AcServerData
import infor.AppComponentImpl
import infor.MobileDeviceManagementProcessor
import infor.addContentLinkServer
import infor.AddServerCancelListener
import infor.AddServerOkListener
import infor.AppRepository
import infor.loadAvatar
import infor.BarcodeDecodingResult
import infor.BaseDialogFragment
import infor.CallbackAdapter
import infor.ClearDataContinuation
import infor.ClientSettings
import infor.ContentLinkDialog
import infor.CreateServerFromQrCodeCoroutine
import infor.DashboardLink
import infor.DeveloperSettings
import infor.DialogHelper
import dagger.internal.DoubleCheck
import infor.EditorActionDispatcher
import infor.Event
import infor.EventViewModel
import dagger.Lazy
import infor.LiveCookie
import infor.NavigationState
import infor.user
import infor.NavControllerFinder
import infor.NavigationIds
import infor.ServerSettingsActivityViewModel
import infor.ResultHolder
import infor.ResultWrapper
import infor.ScanStream
import infor.ServerFileImportCoroutine
import infor.ServerSettings
import infor.ServerSettingsAddServerPromptBinding
import infor.ServerSettingsBaseActivity
import infor.ServerSettingsHandler
import infor.ServerUserData
import infor.SessionManager
import infor.StateHolder2
import infor.SyncLocks

import java.net.MalformedURLException
import java.net.URL
import java.util.Objects

/**
 * Lets the user pick, add or switch the server used to sign in.
 */
class ServerSettingsActivity : ServerSettingsBaseActivity(), NavigationState, AppRepository {

    // Looks the view model up in the activity's store and creates it with the factory when missing.
    val viewModelLazy = lazy {
        val factory = viewModelFactory
        val store = viewModelStore
        val canonicalName = ServerSettingsActivityViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same form ViewModelProvider uses when asked by class alone, so such a
        // lookup elsewhere returns this same instance.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        ViewModelProvider(store, factory).get(key, ServerSettingsActivityViewModel::class.java)
    }
    /**
     * First access creates the view model and needs viewModelFactory, which onCreate assigns
     * before anything reads this property.
     */
    val viewModel: ServerSettingsActivityViewModel get() = viewModelLazy.value

    /** Events shared with the screen's fragments (a content link was set, navigation requests). */
    val eventViewModel = lazy { ViewModelProvider(this)[EventViewModel::class.java] }

    /**
     * These four are assigned in onCreate from the activity component; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var qrCodeProcessor: ScanStream<ServerSettings>
    lateinit var securityController: StateHolder2
    lateinit var mdmProcessor: Lazy<MobileDeviceManagementProcessor>

    /**
     * Returns this activity, and locks SyncLocks each time it does so, only when all of these
     * hold: the security controller is ready, the session manager has a status, a current server
     * exists whose user is not logged in, and no content link is set. Otherwise it returns null.
     * refresh reads it through the navigator property.
     */
    override fun getNavigator(): NavigationState? {
        val viewModel = this.viewModel
        var canOpenContentLink = false
        // The toggle: the app is protected by a PIN (a user without stored credentials signs in again as themselves).
        if (viewModel.securityController.isReady()) {
            val serverSettings = viewModel.sessionData
            if (!SessionManager.getInstance().hasNoStatus()) {
                val currentServer = serverSettings.currentServer
                // Example: a current server whose user has isLoggedIn false gives true; no current
                // server gives false.
                canOpenContentLink = currentServer != null && !currentServer.user.isLoggedIn
            }
        }
        if (canOpenContentLink && viewModel.contentLink == null) {
            SyncLocks.lock()
            return this
        }
        return null
    }


    /**
     * Callback from the last startServerLinkFlow call; cleared in onDestroy.
     */
    @JvmField
    var pendingCallback: (() -> Unit)? = null
    /**
     * The add-server prompt while it is shown; dismissed and dropped in onDestroy so its window
     * does not outlive the activity.
     */
    @JvmField
    var alertDialog: AlertDialog? = null

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Starts the splash screen when the session manager has no status yet; the setup below
        // continues in either case.
        if (SessionManager.getInstance().hasNoStatus()) {
            startActivity(Intent(this, SplashActivity::class.java))
        }
        val o = (application as ApplicationState).buildActivityComponent(this, this) as AppComponentImpl
        // DoubleCheck.lazy creates the processor on the first get() and returns the same instance
        // afterwards, so onStart and onStop act on one object.
        mdmProcessor = DoubleCheck.lazy(o.mdmProcessorProvider)
        // requireNonNull turns a null from the component into a NullPointerException with this
        // message.
        securityController = Objects.requireNonNull(
            o.appComponent.securityController(),
            "Cannot return null from a non-@Nullable component method"
        )
        viewModelFactory = o.viewModelFactoryProvider.get()
        qrCodeProcessor = Objects.requireNonNull(
            o.appComponent.qrCodeProcessor(),
            "Cannot return null from a non-@Nullable component method"
        )
        // All injected fields are set by now, so base-class setup and the view model lazy can use
        // them.
        super.onCreate(savedInstanceState)
        // One handler type serves all four events; the second argument differs for each, from 0 to
        // 3.
        viewModel.linkServerSelectedEvent.observe(this, ServerSettingsHandler(this, 0))
        viewModel.linkServerMissingEvent.observe(this, ServerSettingsHandler(this, 1))
        viewModel.setupFlowRequested.observe(this, ServerSettingsHandler(this, 2))
        viewModel.contentLinkResult.observe(this, ServerSettingsHandler(this, 3))
        // The launch intent is handled here, and later ones in onNewIntent, both by the view
        // model.
        viewModel.handleIntent(intent)
        // Runs after super.onCreate, when the fragment manager has restored any dialog fragment
        // from a previous instance.
        restoreDebugDialogListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        alertDialog?.dismiss()
        alertDialog = null
        pendingCallback = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored.
        intent?.let { viewModel.handleIntent(it) }
    }

    override fun getRepository(): AcServerRepository = viewModel.repository

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart and unsubscribed in onStop, so the processor listens only while
        // the activity is started.
        mdmProcessor.get().subscribe()
    }

    override fun onStop() {
        super.onStop()
        mdmProcessor.get().unsubscribe()
    }

    /**
     * Emits the user name at once and lets a coroutine in viewModelScope add the avatar later.
     * With no current server, the returned LiveData stays empty.
     */
    override fun loadServerInfo(): LiveData<ServerUserData> {
        val serverCheckLiveData = LiveCookie<ServerUserData>()
        val viewModel = this.viewModel
        val currentServer = viewModel.sessionData.currentServer
        if (currentServer != null) {
            // A null or empty name falls back to the label string: null gives false through the
            // elvis operator, and "" fails isNotEmpty.
            val userName = currentServer.user.name.takeIf { it?.isNotEmpty() ?: false }
                ?: viewModel.getString(R.string.login_user_name_label)
            serverCheckLiveData.value = ServerUserData(userName, null)

            viewModel.viewModelScope.launch {
                loadAvatar(currentServer, serverCheckLiveData, userName, viewModel)
            }
        }
        return serverCheckLiveData
    }

    override fun selectServer(server: AcIServer) {
        val viewModel = this.viewModel
        // Any server that is not a ServerSettings makes this cast throw ClassCastException.
        val serverSettings = server as ServerSettings
        viewModel.viewModelScope.launch { ClearDataContinuation(viewModel, serverSettings)() }
    }

    override fun showSecurityPolicy() {
        DialogHelper.showSecurityPolicy(this, securityController)
    }


    override fun onSwitchAccounts() {
        openLogin(LoginActivityViewModel.ContinueChoice.SWITCH_ACCOUNTS)
    }


    override fun onUseCurrentUser() {
        openLogin(LoginActivityViewModel.ContinueChoice.CONTINUE_AS_CURRENT_USER)
    }

    override fun showMessage(message: String) {
        DialogHelper.showMessage(this, message)
    }


    override fun getConfiguration(): CUIServerSettingsConfiguration =
        viewModel.serverManager.getConfiguration()

    /**
     * Built anew on each read. Characters 6 through 10, the last five of the eleven, are bold
     * because the span end 11 is exclusive.
     */
    override val brandedTitle: ClientSettings
        get() = ClientSettings(SpannableStringBuilder("Norva d/EPM").apply {
            setSpan(StyleSpan(Typeface.BOLD), 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }, null)

    override fun openPinChangedScreen() {
        startActivity(Intent(this, MinPINLengthChangedActivity::class.java))
    }

    override fun observeLoading(): LiveData<ResultHolder<Boolean>> {
        // Releases the lock taken by getNavigator or refresh before authenticating the current
        // server.
        SyncLocks.unlock()
        val viewModel = this.viewModel
        val serverEditor = viewModel.serverEditor
        val server = viewModel.sessionData.requireCurrentServer()
        val scope = viewModel.viewModelScope
        return serverEditor.source.authenticate(server, scope)
    }

    override fun updateServer(server: AcIServer?, modifications: AcServerData): LiveData<ResultHolder<Boolean>> {
        val viewModel = this.viewModel
        val serverEditor = viewModel.serverEditor
        return serverEditor.source.checkServer(server, modifications)
    }

    override fun refresh() {
        val serverSettings = viewModel
        // When the screen has a navigator (see getNavigator), the user first gets the screen that offers to continue
        // as the known user or to switch accounts; its buttons come back through onUseCurrentUser/onSwitchAccounts.
        if (navigator != null) {
            val navController = NavControllerFinder.findNavController(findViewById(NavigationIds.fragment))
            // Navigating only when the user fragment is not already shown avoids stacking a second
            // copy of it.
            if (navController.currentDestination?.id != NavigationIds.CUIServerSettingsUserFragment) {
                navController.navigate(NavigationIds.CUIServerSettingsUserFragment)
            }
            return
        }
        // A content link wins. Otherwise a logged-in current user gives CONTINUE_AS_CURRENT_USER
        // and anyone else gets NEW_LOGIN, so a link set on a logged-in server still yields
        // CONTENT_LINK.
        val loginChoice =
            if (serverSettings.contentLink != null) LoginActivityViewModel.ContinueChoice.CONTENT_LINK
            else (if (serverSettings.sessionData.requireCurrentServer().user.isLoggedIn) LoginActivityViewModel.ContinueChoice.CONTINUE_AS_CURRENT_USER else LoginActivityViewModel.ContinueChoice.NEW_LOGIN)
        openLogin(loginChoice)
        // The lock is taken after openLogin has already called finish and started the login
        // screen.
        SyncLocks.lock()
    }

    private fun inflateMenu(menu: Menu) {
        menu.add(0, R.id.server_settings_paste_link_item, 0, getString(R.string.paste_link_title))
            .setIcon(R.drawable.ic_paste).setShowAsAction(resources.getInteger(R.integer.show_as_action_if_room))
        DeveloperSettings.value
    }

    /**
     * The inflater is not needed; items are added directly to the menu.
     */
    override fun inflateMenu(menu: Menu, inflater: MenuInflater) {
        inflateMenu(menu)
    }

    /**
     * Returning true marks the item as handled; false leaves other ids to the rest of the menu
     * handling.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.server_settings_debug_item -> {
                DeveloperSettings.value
                true
            }

            R.id.server_settings_paste_link_item -> {
                ContentLinkDialog.requestPaste()
                true
            }

            else -> false
        }
    }

    /**
     * Each read returns a new LiveData already holding a successful true result; nothing else is
     * posted to it.
     */
    override val loginLiveData: LiveData<ResultHolder<Boolean>>
        get() {
            val liveData = LiveCookie(ResultHolder(ResultWrapper(true)))
            return liveData
        }

    override val userData: LiveData<ResultHolder<Boolean>>
        get() {
            val liveData = LiveCookie(ResultHolder(ResultWrapper(true)))
            return liveData
        }

    /**
     * The returned function casts its argument, so encoding a server of any other type throws
     * ClassCastException.
     */
    override fun <T : AcIServer> createQrCodeGenerator(): (T) -> String? =
        { server ->
            qrCodeProcessor.encode(server as ServerSettings)
        }

    override fun createServerLiveData(
        decodingResult: BarcodeDecodingResult,
        data: Intent
    ): LiveData<AcIServer> {
        val settings = viewModel
        val serverLiveData = LiveCookie<AcIServer>()
        // The LiveData is returned empty and is filled by the coroutine once the server is built
        // from the scan data.
        settings.viewModelScope.launch { CreateServerFromQrCodeCoroutine(serverLiveData, data, settings) }
        return serverLiveData
    }

    override fun observeServers(qrCode: String): LiveData<ResultWrapper<AcIServer>> {
        val settings = viewModel
        val liveData = LiveCookie<ResultWrapper<AcIServer>>()
        // Runs the import on the IO dispatcher; the caller observes the returned LiveData for the
        // result.
        settings.viewModelScope.launch(Dispatchers.IO, block = ServerFileImportCoroutine(settings, qrCode, liveData, null) as suspend CoroutineScope.() -> Unit)
        return liveData
    }

    fun startServerLinkFlow(link: DashboardLink, callback: () -> Unit) {
        // Kept in pendingCallback until onDestroy clears it; the server itself is added on the
        // Default dispatcher.
        pendingCallback = callback
        val server = viewModel
        server.viewModelScope.launch(Dispatchers.Default) { server.addContentLinkServer(link) }
    }

    fun showAddServerPrompt(link: DashboardLink, pendingCallback: () -> Unit) {
        // The prompt's binding is given this view model, which now holds the link's server name or
        // an empty string.
        viewModel.serverName = link.serverName ?: ""

        alertDialog = AlertDialog.Builder(this).apply {
            setTitle(R.string.content_link_add_server_title)
            // Only the host is shown; a URL that cannot be parsed is shown as given.
            val host = try {
                URL(link.serverUrl).host
            } catch (e: MalformedURLException) {
                null
            }
            setMessage(getString(R.string.content_link_add_server_message1, host ?: link.serverUrl) +
                "\n" +
                getString(R.string.content_link_add_server_message2))
        }.apply {
            val binding = DataBindingUtil.inflate<ServerSettingsAddServerPromptBinding>(
                LayoutInflater.from(this@ServerSettingsActivity),
                R.layout.server_settings_add_server_prompt, null, false, null
            )
            binding.setViewModel(viewModel)
            // A lifecycle owner is needed for the binding to follow LiveData in the view model.
            binding.setLifecycleOwner(this@ServerSettingsActivity)
            binding.input.setOnEditorActionListener(
                EditorActionDispatcher(
                    this@ServerSettingsActivity,
                    link,
                    pendingCallback
                )
            )
            setView(binding.root)
            // The cancel button and cancelling the dialog in other ways use the same listener type
            // with the same callback, so both end alike.
            setPositiveButton(R.string.general_ok, AddServerOkListener(this@ServerSettingsActivity, pendingCallback, link))
            setNegativeButton(R.string.cui_core_general_cancel, AddServerCancelListener(this@ServerSettingsActivity, pendingCallback))
            setOnCancelListener(AddServerCancelListener(this@ServerSettingsActivity, pendingCallback))
        }.show()
    }

    fun restoreDebugDialogListener() {
        // Looks for either of two tags. If neither fragment is found, or the one found is not a
        // BaseDialogFragment, nothing is changed.
        val dialogFragment = (supportFragmentManager.findFragmentByTag("Debug dialog fragment")
            ?: supportFragmentManager.findFragmentByTag("In House Settings Dialog Fragment")) as? BaseDialogFragment
        dialogFragment?.dismissCallback = CallbackAdapter(dialogFragment, this)
    }

    fun setContentLink(link: DashboardLink?) {
        viewModel.contentLink = link
        // After the link is stored, a true event is posted so that observers of the shared
        // EventViewModel see the change.
        eventViewModel.value.booleanEvents.value = Event(true)
    }

    fun openLogin(choice: LoginActivityViewModel.ContinueChoice) {
        // This activity finishes before the login screen starts. The extras carry the choice and
        // the content link, which may be null.
        finish()
        Intent(this, LoginActivity::class.java)
            .apply {
                putExtra("loginType", choice)
                putExtra("ContentLink", viewModel.contentLink)
            }
            .also { startActivity(it) }
    }

    companion object {
        const val zeroValue = 0
    }

}
