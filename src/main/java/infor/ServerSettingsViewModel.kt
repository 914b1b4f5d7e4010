package infor

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.URLUtil
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import infor.NavigationUtils.hasOAuthUrl
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.branerix.Dashboards.R
import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration
import com.branerix.dashboards.application_state.ApplicationState
import com.branerix.android.appcore.model.serversettings.AcIServer
import com.branerix.android.appcore.model.serversettings.AcServerRepository
import java.io.File
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Handles the background work for adding servers
 */
class ServerSettingsViewModel(
    application: Application,
    @JvmField val args: CUIServerSettingsDetailFragmentArgs,
    @JvmField val repository: AcServerRepository
) : AndroidViewModel(application), FileListProvider {

    /** Tracks the current state of any save operations */
    enum class SaveState {
        IDLE, SAVING, SAVED
    }

    /**
     * The data associated with the server the user is interacting with
     */
    @JvmField
    val serverData: AcServerData = args.server?.let {
        // A new server starts with an empty name and the url prefilled with the scheme so the user
        // only types the host.
        AcServerData(it.name, it.url)
    } ?: AcServerData("", "https://")

    /** True if editing and saving the server should be allowed */
    @JvmField
    val editable = args.server?.let {
        // OAuth servers and servers marked non-editable are read-only; a new server is always
        // editable.
        !hasOAuthUrl(it) && it.isEditable
    } ?: true

    /** Holds the current connection test state */
    @JvmField
    val result: MediatorLiveData<ConnectionTestState> =
        MediatorLiveData<ConnectionTestState>().apply { value = ConnectionTestState.READY }

    /** Information about the current test state */
    @JvmField
    val stateLive: LiveData<ConnectionTestState> = result

    /**
     * The result of the connection test, cancelled when the view model is cleared
     */
    @JvmField
    var resultSource: LiveData<ResultHolder<Boolean>>? = null

    /**
     * Background job associated with the url, if any
     */
    @JvmField
    var urlWatcher: Job? = null

    /** Result of the server name check */
    var nameResult: LiveData<ResultWrapper<String>>? = null

    /** Result of the server url check */
    var urlResult: LiveData<ResultWrapper<String>>? = null

    /** Internal name field state */
    @JvmField
    val serverNameError = MutableLiveData<String>()

    /** Internal url field state */
    @JvmField
    val urlErrorMutable = MutableLiveData<String>()

    /** Error message to display to the user on the UI */
    private val _errorMessage = MutableLiveData<String>()

    /** Tracks whether the entered url is valid */
    private val _urlValid = MutableLiveData<Boolean>(
        args.server?.let { server: AcIServer ->
            val url = server.url
            // A new server (args.server null) starts with the url marked invalid.
            val requireHttps = args.serverSettingsConfiguration.requireHttps
            if (url.isNullOrBlank()) {
                return@let false
            } else {
                try {
                    val newUrl = URL(url)
                    // Building a URI makes components that URI rejects throw URISyntaxException,
                    // so such urls are marked invalid.
                    val uri = URI(
                        newUrl.protocol,
                        newUrl.userInfo,
                        newUrl.host,
                        newUrl.port,
                        newUrl.path,
                        newUrl.query,
                        newUrl.ref
                    )

                    // An empty or malformed url, or a non-https url when https is required, starts
                    // the field invalid.
                    return@let (!requireHttps || newUrl.protocol == "https") && URLUtil.isValidUrl(
                        url
                    )
                } catch (ex: MalformedURLException) {
                } catch (e: URISyntaxException) {
                    return@let false
                }
            }
            // Reached when MalformedURLException was caught, which counts as invalid.
            return@let false
        } ?: false
    )

    /** Holds a one time message to show to the user */
    private val _oneTimeMessage = MutableLiveData<Event<String>>()

    /** Allow external classes to receive error messages for the UI */
    @JvmField
    val errorMessageLive: LiveData<String> = _errorMessage

    /** Allow external classes to know what one time error message should be displayed to the user */
    @JvmField
    val oneTimeMessageLive: LiveData<Event<String>> = _oneTimeMessage

    /** Holds the current save state */
    @JvmField
    val saveStatus = MutableLiveData<Event<SaveState>>(Event(SaveState.IDLE))

    @JvmField
    val saveStatusLive: LiveData<Event<SaveState>> = saveStatus

    /** Allow external classes to know the current image of a server */
    @JvmField
    val qrCodeResult = MediatorLiveData<Result<Bitmap>>()

    @JvmField
    val iconImageLive: LiveData<Result<Bitmap>> = qrCodeResult

    /** The QR code text shown as the logo, made from the server. */
    @JvmField
    var qrCodeSource: LiveData<ResultWrapper<String>>? = null

    /** Tracks the status of the logo download  */
    private val _logo = MediatorLiveData<Bitmap?>()

    /** Allow external classes to access the logo */
    @JvmField
    val logoLive: LiveData<Bitmap?> = _logo

     /** Keeps track if the server exists or not */
    private val _hasServer = MediatorLiveData<Boolean>().apply { value = args.server != null }

    /** Allow external classes to know the server exists or not */
    @JvmField
    val hasServerLive: LiveData<Boolean> = _hasServer

    /** Keeps track if a server has been loaded */
    private val _serverLoaded = MediatorLiveData<Boolean>().apply { value = args.server != null }

    /** Allow external classes to know if a server has been loaded */
    @JvmField
    val serverLoadedLive: LiveData<Boolean> = _serverLoaded

    /** Allow external classes to know if the server name is valid or not */
    @JvmField
    val serverNameErrorLive: LiveData<String> = serverNameError

    /** Allow external classes to know if the server url is valid or not */
    @JvmField
    val urlErrorLive: LiveData<String> = urlErrorMutable

    /** Allow external classes to know if the server url is valid or not */
    @JvmField
    val urlValidLive: LiveData<Boolean> = _urlValid

    /**
     * Listener for url text changes; updates the url validity and clears the url error.
     */
    @JvmField
    val urlValidator = TextChangeListener { s ->
        val requireHttps = args.serverSettingsConfiguration.requireHttps
        var isValid = true
        if (s.isNullOrBlank()) {
            isValid = false
        } else {
            try {
                val newUrl = URL(s.toString())
                val uri = URI(
                    newUrl.protocol,
                    newUrl.userInfo,
                    newUrl.host,
                    newUrl.port,
                    newUrl.path,
                    newUrl.query,
                    newUrl.ref
                )

                isValid = (!requireHttps || newUrl.protocol == "https") && URLUtil.isValidUrl(s.toString())
            } catch (ex: MalformedURLException) {
                isValid = false
            } catch (e: URISyntaxException) {
                isValid = false
            }
        }

        _urlValid.value = isValid
        // Any change clears the previous url error, so a stale message never sits under edited
        // text.
        urlErrorMutable.value = null
    }

    /**
     * Add a listener for the server name text changes, so that we can clear the error message that
     * indicates the entered name is not unique.
     */
    @JvmField
    val nameValidator = TextChangeListener { s ->
        serverNameError.value = null
    }

    /** The UI refresh runnable */
    @JvmField
    val refreshRunnable: Runnable = Runnable { saveServer() }

    /**
     * Lazily created file cache helper
     */
    internal val factory by lazy { FileCacheHelper(application) }

    /** Tracks the icon file list */
    @JvmField
    val iconFiles = MediatorLiveData<Event<Result<List<File>>>>()

    /** Exposes the observable file list */
    override fun getFileList(): LiveData<Event<Result<List<File>>>> = iconFiles

    /**
     * Until the first icon result arrives, hasServer and serverLoaded keep their initial value of
     * args.server != null.
     */
    init {
        //trigger update logo off icon image
        _serverLoaded.addSource(iconImageLive) { _serverLoaded.value = true }
        // A failed icon load clears the logo to null.
        _logo.addSource(iconImageLive) { result -> _logo.value = result.value }
        // The server counts as present only while the latest icon load succeeded.
        _hasServer.addSource(iconImageLive) { result -> _hasServer.value = result.error == null }
    }

    override fun onCleared() {
        // This does nothing if no request was started or its value holds no failure yet.
        resultSource?.value?.failure?.let { failure ->
            failure.cancel()
        }
    }

    /**
     * Check if we can add new servers
     *
     * @return false if the repository reports that adding servers is not allowed, true otherwise
     */
    fun isAddingAllowed(): Boolean = repository.observeBusy().value.let {
        // Only an explicit false blocks adding. A null value, such as when nothing has been
        // emitted yet, counts as allowed.
        if (it != false) {
            return@let true
        } else {
            _oneTimeMessage.value = Event(resolveString(R.string.cui_servers_error_adding_servers_not_allowed))
            return@let false
        }
    }

    /** Makes the image of the server's QR code and hands it to the screen to be shared. */
    fun shareQrCode(text: String) {
        val server = args.server ?: return
        urlWatcher = viewModelScope.launch { ServerQrCodeCoroutine(this@ServerSettingsViewModel, server, text)() }
    }

    /** Shows the message as the screen's error. */
    fun showError(message: String) {
        _errorMessage.value = message
    }

    /**
     * returns a string with the given resource.
     */
    fun resolveString(@StringRes resId: Int): String {
        return getApplication<Application>().getString(resId)
    }

    /**
     * Verify that the server name is unique and adds the server.
     */
    @JvmOverloads
    fun saveServer(serverData: AcServerData = this.serverData) {
        // The state is SAVING until the coroutine finishes, then SAVED on success or back to IDLE,
        // so a failed save can be retried.
        saveStatus.value = Event(SaveState.SAVING)

        viewModelScope.launch {
            // Checks the fields and the name, then adds a new server or updates the edited one.
            val saved = ValidateAndSaveServer(this@ServerSettingsViewModel, serverData).validateAndSave()
            saveStatus.value = Event(if (saved) SaveState.SAVED else SaveState.IDLE)
        }
    }

    /**
     * Passes the server data to the repository if adding servers is allowed.
     *
     * @return true if adding servers is allowed
     */
    suspend fun saveIfAllowed(serverData: AcServerData): Boolean {
        var wasSaved = true
        //we can't add servers
        if (isAddingAllowed() == false) {
            wasSaved = false
        } else {
            // The repository adds the server as the selected one; false when it was not stored.
            wasSaved = repository.checkConnection(serverData)
        }
        return wasSaved
    }
    /**
     * Adds the cloud server to the repository and tests the connection.
     *
     * @param server the cloud server to add
     * @param serverData the server data to be added
     *
     * @return true if the server is added, false otherwise
     */
    suspend fun addCloudServer2(server:AcIServer, serverData:AcServerData) :  Boolean {
        var isAdded = true
        // saveServer only reaches this call for OAuth servers, so this guards other callers.
        if (!hasOAuthUrl(server)) {
            throw IllegalStateException("Cannot call addCloudServer() with a basic server.")
        } else {
            //we can't add servers
            if (isAddingAllowed() == false) {
                isAdded = false
            } else {
                repository.testServer(server, serverData)
            }

        }

        return isAdded
    }

     /**
     * Determine if the given name is valid for the server being added.  Use the saved server
     * state to determine if we have to validate the server name.
     *
     * @param serverData the data of the server we are trying to save
     *
     * @return true if the name is unique
     */
    suspend fun validateUniqueName(serverData: AcServerData): Boolean {

        var isUnique = false
        //we are editing the server and it is the same as the server we originally set, do not validate it as it is a unique name
        if (args.server == null || args.newServer || args.server?.name != serverData.name) {
            //verify that the name is valid
            isUnique = repository.serverExists(serverData.name)

            // The error is shown on the name field; saveServer then reports IDLE.
            if (!isUnique) {
                serverNameError.value = resolveString(R.string.cui_servers_server_name_not_unique_error)
            }
        } else {
            isUnique = true
        }

        return isUnique
    }


}

/**
 * View model of the server settings activity: reads the intents it is started with (content links,
 * notices to show), finds or adds the servers of content links, and holds what the activity and
 * its fragments share.
 */
class ServerSettingsActivityViewModel(
    application: Application,
    val securityController: StateHolder2,
    val serverManager: ServerManager,
    val repository: ServerSettingsRepository,
    val serverEditor: ReportViewModel,
    val qrCodeProcessor: ScanStream<ServerSettings>,
    val sessionData: SessionData,
    val timeoutHelper: TimeoutHelper
) : AndroidViewModel(application) {

    /**
     * Title and message of a notice to show: the session expired, the user was signed out by MDM,
     * or the server reported an error.
     */
    val setupFlowRequested = MutableLiveData<Event<Pair<String, String>>>()

    /** A content link whose server is stored and selected: its dashboard can be opened. */
    val linkServerSelectedEvent = MutableLiveData<Event<DashboardLink>>()

    /** A content link whose server is not stored yet: the user is asked to add it. */
    val linkServerMissingEvent = MutableLiveData<Event<DashboardLink>>()

    /** Outcome of adding the server of a content link. */
    val contentLinkResult = MutableLiveData<Event<Pair<DashboardLink, ResultWrapper<Boolean>>>>()

    var contentLink: DashboardLink? = null

    /** Name of the server being added from a content link, bound to the prompt's text field. */
    var serverName: String = ""

    /**
     * Configuration when a developer settings dialog opened, and the one it set; the screen is
     * rebuilt when they differ. Developer settings are off in this build (DeveloperSettings).
     */
    @JvmField
    var savedConfiguration: CUIServerSettingsConfiguration? = null

    @JvmField
    val currentConfiguration = MutableLiveData<CUIServerSettingsConfiguration>()

    /**
     * The Application must be an ApplicationState, otherwise this cast throws during construction.
     */
    init {
        (application as ApplicationState).appModule.register(this)
    }

    /**
     * Returns false when no stored server matches the link, and true when it does; that server is
     * selected first when it is not the selected one yet.
     */
    suspend fun linkServerExists(contentLink: DashboardLink): Boolean {
        val server = serverManager.findVisibleServer(contentLink) ?: return false

        if (!server.serverConfig.selected) {
            SelectServerFromContentLink(this, server)()
        }
        return true
    }

    /** Makes the server the selected one. */
    suspend fun selectServer(server: DashboardServer) {
        serverManager.refreshServer(server)
    }

    fun getString(resId: Int): String = getApplication<Application>().getString(resId)

    fun handleIntent(intent: Intent) {
        SyncLocks.lock()

        val serializableExtra = intent.getSerializableExtra("ContentLink")
        if (serializableExtra != null) {
            // The extra is removed so that handling the same intent again does not reselect the
            // server.
            intent.removeExtra("ContentLink")
        }
        val contentLink = serializableExtra as DashboardLink?

        if (contentLink != null) {
            viewModelScope.launch {
                ServerSettingsLinkCoroutine(contentLink, this@ServerSettingsActivityViewModel)()
            }
        } else {
            val withExpirationMessage = intent.getBooleanExtra("withExpirationMessage", false)
            intent.removeExtra("withExpirationMessage")
            // Branches are checked in order: session expiry, then MDM logout, then a server
            // exception.
            val pair = when {
                withExpirationMessage -> {
                    Pair(getString(R.string.session_expired_ticker), getString(R.string.session_expired))
                }
                intent.getBooleanExtra("Log out due to MDM", false) -> {
                    intent.removeExtra("Log out due to MDM")
                    Pair(getString(R.string.mdm_logout_title), getString(R.string.mdm_logout_message))
                }
                else -> {
                    val title = intent.getStringExtra("withServerExceptionTitle")
                    // Both extras are required, and they are removed only when both are present.
                    val message = if (title != null) intent.getStringExtra("withServerExceptionMessage") else null
                    if (title != null && message != null) {
                        intent.removeExtra("withServerExceptionTitle")
                        intent.removeExtra("withServerExceptionMessage")
                        Pair(title, message)
                    } else null
                }
            }

            // Nothing is posted when none of the branches produced a message.
            if (pair != null) {
                setupFlowRequested.value = Event(pair)
            }

            SyncLocks.unlock()
        }
    }

}
