/*
 * Drives a login screen by holding its stage, the repository and project lists, the typed
 * credentials and the derived button and error states as LiveData. The mediators wired in init
 * recompute those states whenever a source changes. Sign-in runs in steps. submitLogin or
 * resumeLogin asks for repositories (GETTING_REPOSITORIES), and onBatch selects one. loginWith
 * then asks for projects (GETTING_PROJECTS), and setConfig lists them. A final submitLogin opens
 * the dashboard (LOGGING_IN). The overridden TransferHandler methods set the state back to IDLE or
 * another end state, and send falls back to projects saved on the device. The forever observer on
 * selectedRepoIndex stays registered until stopObserving is called.
 */
package com.branerix.dashboards.login

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import infor.LiveCookie
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.branerix.Dashboards.R
import com.branerix.dashboards.application_state.ApplicationState
import com.branerix.dashboards.backend_communicator.BackendCommunicator
import com.branerix.dashboards.backend_communicator.BackendRequest
import com.branerix.dashboards.login.LoginActivityViewModel.LoginState.*
import infor.Project2 as Project
import infor.NamedItem as Repository
import infor.ApiError
import infor.ApplicationViewModel
import infor.BaseActivity
import infor.Callback
import infor.DashboardLink
import infor.DashboardServer
import infor.Event
import infor.GetOfflineServerDataUseCase
import infor.GetOfflineUniqueNameUseCase
import infor.LoginManager
import infor.LoginRequest
import infor.OfflineProjectsUseCase
import infor.ServerDataHolder
import infor.SessionConfig
import infor.SessionData
import infor.SessionInfo
import infor.SessionManager
import infor.SessionServerPair
import infor.TransferHandler
import infor.AppUtils.getFormattedString
import infor.AppUtils.getStringResource
import infor.AppUtils.isNetworkConnected
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The offline use cases and helpers among the constructor parameters are called as functions
 * inside send, and server is exposed as a field for Java callers.
 */
class LoginActivityViewModel(
    application: Application,
    private val backendSession: SessionManager,
    private val sessionData: SessionData,
    private val getOfflineProjects: OfflineProjectsUseCase,
    private val getOfflineUniqueName: GetOfflineUniqueNameUseCase,
    private val getOfflineServerData: GetOfflineServerDataUseCase,
    private val hasAnyOfflineData: ServerDataHolder,
    private val prepareOfflineSession: SessionServerPair,
    private val retrieveVisibleCredentialsFromData: SessionConfig,
    @JvmField val server: DashboardServer,
) : ApplicationViewModel(application), TransferHandler {

    /**
     * Every reply handled below returns to IDLE, except flush (LOGGED_IN) and stop (CANCEL_LOGIN).
     * The GETTING_* and LOGGING_* values are set just before a request starts.
     */
    enum class LoginState {
        IDLE,
        GETTING_PROJECTS,
        GETTING_REPOSITORIES,
        LOGGING_IN,
        LOGGED_IN,
        LOGGING_OUT,
        CANCEL_LOGIN,
    }

    enum class ContinueChoice {
        CONTINUE_AS_CURRENT_USER,
        SWITCH_ACCOUNTS,
        NEW_LOGIN,
        CONTENT_LINK,
    }

    /**
     * When set, the link's repository and project names win over the last-used ones in
     * selectRepositories and selectProjects, and its user name and password win in
     * updateCredentials. It is cleared through setLoginRequest(null) when a named item is missing.
     */
    @JvmField var currentLogin: DashboardLink? = null
    /**
     * Set to true by setConfig, and by onBatch for OAuth servers.
     */
    var serverReady = false
    @JvmField var initDone = false
    /**
     * Sent as continueAsCurrentUser. For Windows authentication it also decides whether the stored
     * user name is sent at all.
     */
    @JvmField var rememberMe = false
    var autoLogin = false
    @JvmField var continueAction: ContinueChoice? = null
    /**
     * Read by buildSessionRequest and submitLogin, so it must be assigned before any request is
     * built.
     */
    lateinit var activityRef: WeakReference<LoginActivity>
    /**
     * Stays true until send runs, and is passed to openDashboard for online sign-ins.
     */
    var isNewSession = true
    /**
     * When true, resumeLogin and onBatch carry the sign-in forward without user input. logout
     * clears it.
     */
    @JvmField var loginPending = false
    /** Opened to sign in as another user (loginType SWITCH_ACCOUNTS): rememberMe is then false, so no stored credentials are filled in. */
    @JvmField var switchAccounts = false

    private val loginState = MutableLiveData(IDLE)
    @JvmField val loginStateLive: LiveData<LoginState> = loginState

    /**
     * One-shot messages, wrapped in Event so each is shown once.
     */
    private val errorEvent = MutableLiveData<Event<String>>()
    @JvmField val errorMessageLive: LiveData<Event<String>> = errorEvent

    /**
     * Keyed by repository itemName and filled by selectProjects. Switching back to a repository
     * then reuses its list in restoreSelectedProjects instead of signing in again.
     */
    val projectsByRepo: MutableMap<String, Array<Project>> = mutableMapOf()
    /**
     * Computed once at construction, so a later change to server.state does not update it.
     */
    val hasDefaultServer = server.state.repositories != null

    private val repositories = MutableLiveData<Array<Repository>?>(server.state.repositories)
    @JvmField val repositoriesLive: LiveData<Array<Repository>?> = repositories

    private val projects = MutableLiveData<Array<Project>?>()
    @JvmField val projectsLive: LiveData<Array<Project>?> = projects

    private val signInEnabled = MediatorLiveData<Boolean>().apply { value = true }
    @JvmField val signInEnabledLive: LiveData<Boolean> = signInEnabled

    private val buttonText = MediatorLiveData<String>()
    @JvmField val buttonTextLive: LiveData<String> = buttonText

    private val loginError = MediatorLiveData<String>()
    @JvmField val errorLive: LiveData<String> = loginError

    private val refreshEnabled = MediatorLiveData<Boolean>()
    @JvmField val refreshEnabledLive: LiveData<Boolean> = refreshEnabled

    private val pendingLogin = MediatorLiveData<Boolean>()
    @JvmField val pendingLoginLive: LiveData<Boolean> = pendingLogin

    /**
     * Written only with postValue, so cancelEnabled sees a new link a little later than
     * currentLogin does.
     */
    private val selectedLogin = MutableLiveData<DashboardLink?>()

    private val cancelEnabled = MediatorLiveData<Boolean>()
    @JvmField val cancelEnabledLive: LiveData<Boolean> = cancelEnabled

    private val offlineNotice = MediatorLiveData<Event<Unit>>()
    @JvmField val offlineNoticeLive: LiveData<Event<Unit>> = offlineNotice

    /**
     * Built with this view model as its TransferHandler.
     */
    private val loginController = LoginManager(this)

    /**
     * Starts without a value, and elementAt reads a missing index as 0.
     */
    @JvmField val selectedRepoIndex = LiveCookie<Int>()
    @JvmField val selectedProjectIndex = LiveCookie(0)
    @JvmField val usernameValue = LiveCookie("")
    @JvmField val passwordChars = LiveCookie(CharArray(0))
    /**
     * On a demo server this is a separate LiveData holding the fixed demo password. Otherwise it
     * is the same object as passwordChars, so the typed password is used.
     */
    val defaultPassword: MutableLiveData<CharArray> = if (server.customValues.demoServer) {
        MutableLiveData(DashboardServer.DEMO_PASSWORD)
    } else {
        passwordChars
    }

    val selectedRepository: Repository?
        get() = elementAt(repositoriesLive.value, selectedRepoIndex.value)

    /**
     * A repository change invalidates the controller's progress and points project selection back
     * to the first entry. Once projects are listed, the session takes the picked repository and
     * shows its projects.
     */
    private val selectionObserver = Observer<Int> {
        loginController.cancelPendingRequest()
        selectedProjectIndex.value = 0
        // While no projects are listed, only the indices change. Otherwise the cached list is
        // shown, or projects are cleared and a new sign-in fetches them.
        if (projects.value != null) {
            selectRepository()
            restoreSelectedProjects()
        }
    }

    /**
     * Each mediator recomputes when any of its sources emits, but only while it has an active
     * observer. selectedRepoIndex is observed forever instead, so it reacts even with no screen
     * attached.
     */
    init {
        signInEnabled.addSource(loginStateLive) { updateSignInEnabled() }
        signInEnabled.addSource(projectsLive) { updateSignInEnabled() }
        signInEnabled.addSource(repositoriesLive) { updateSignInEnabled() }

        buttonText.addSource(projectsLive) { updateSignInButtonText() }
        buttonText.addSource(repositoriesLive) { updateSignInButtonText() }

        // Editing either field, or leaving IDLE, hides the inline error from setCallback.
        loginError.addSource(usernameValue) { loginError.value = null }
        loginError.addSource(passwordChars) { loginError.value = null }
        loginError.addSource(loginStateLive) { if (it != IDLE) loginError.value = null }

        selectedRepoIndex.observeForever(selectionObserver)

        refreshEnabled.addSource(loginStateLive) { updateRefreshEnabled() }
        refreshEnabled.addSource(repositoriesLive) { updateRefreshEnabled() }
        refreshEnabled.addSource(projectsLive) { updateRefreshEnabled() }
        refreshEnabled.addSource(pendingLoginLive) { updateRefreshEnabled() }

        // Any change to the project selection clears pendingLogin.
        pendingLogin.addSource(selectedProjectIndex) { pendingLogin.value = false }

        cancelEnabled.addSource(loginStateLive) { updateCancelEnabled() }
        cancelEnabled.addSource(selectedLogin) { updateCancelEnabled() }

        // Each non-null project list raises a fresh notice, which continueContentLink and logout
        // consume.
        offlineNotice.addSource(projectsLive) { if (it != null) offlineNotice.value = Event(Unit) }
    }

    /**
     * OAuth servers act only on a pending login. Other servers act when using Windows
     * authentication or when a login is pending. With no repositories loaded, submitLogin requests
     * them.
     */
    fun resumeLogin() {
        if (server.isOAuth()) {
            if (loginPending) {
                loginState.value = GETTING_REPOSITORIES
                loginController.login(buildDefaultRequest())
            }
        } else if (server.isWindowsAuth() || loginPending) {
            // Without the server's repositories none is selected (nor its preferences set): they
            // are fetched first, and onBatch goes on with a pending login.
            if (repositoriesLive.value != null) loginWithCurrentCredentials() else submitLogin()
        }
        initDone = true
    }

    /**
     * Called for every outcome of logout. Because logout has cleared loginPending, the resumed
     * login only proceeds for Windows authentication.
     */
    fun resetAfterLogout() {
        backendSession.reset()
        loginState.value = IDLE
        resumeLogin()
    }

    // Consumes the pending notice and continues an open content link once projects are loaded.
    fun continueContentLink() {
        offlineNoticeLive.value?.getContentIfNotHandled()
        // An empty project list does not continue the link.
        if (currentLogin != null && !projectsLive.value.isNullOrEmpty()) {
            submitLogin()
        }
    }

    /**
     * Shows the projects cached for the selected repository. Without a cache, clearing projects
     * re-enables the sign-in button, and a new sign-in requests that repository's list.
     */
    fun restoreSelectedProjects() {
        val list = selectedRepository?.itemName?.let { projectsByRepo[it] }
        if (list != null) {
            selectProjects(list)
        } else {
            projects.value = null
            loginWithCurrentCredentials()
        }
    }

    /**
     * For example, with the state IDLE, repositories [A], projects still null and pendingLogin
     * unset, refresh is enabled. With projects equal to an empty array it is disabled.
     */
    fun updateRefreshEnabled() {
        var enabled = false
        if (loginStateLive.value == IDLE) {
            // Outside the service architecture, refresh needs at least one repository.
            if (!server.isServiceArchitecture() && repositoriesLive.value.isNullOrEmpty()) {
                refreshEnabled.value = enabled
                return
            }
            val projectList = projectsLive.value
            // An empty project list keeps the button disabled, a missing one does not.
            if ((projectList == null || projectList.isNotEmpty()) && pendingLoginLive.value != true) {
                enabled = true
            }
        }
        refreshEnabled.value = enabled
    }

    fun updateCancelEnabled() {
        // Cancelling is offered only while idle and while no content link is waiting.
        cancelEnabled.value = loginStateLive.value == IDLE && selectedLogin.value == null
    }

    /**
     * Fills the username and password fields from the first complete source. These are the link's
     * credentials, then Demo/Demo on a demo server, then OAuth credentials from the store, then
     * the saved user name and token password when the repository preferences keep the last
     * password. It returns whether anything was filled.
     */
    fun updateCredentials(): Boolean {
        val credentialsSource = retrieveVisibleCredentialsFromData
        val link = currentLogin
        // Only OAuth servers consult the credential store.
        val passwordAuthentication = if (credentialsSource.server.isOAuth()) {
            credentialsSource.credentialStore.getCredentials(credentialsSource.server.getCredentialKey())
        } else {
            null
        }
        val linkPassword = link?.password
        val candidate = if (link?.userName != null && linkPassword != null) {
            link.userName to linkPassword.toCharArray()
        } else if (credentialsSource.server.customValues.demoServer) {
            "Demo" to "Demo".toCharArray()
        } else if (passwordAuthentication != null) {
            passwordAuthentication.userName to passwordAuthentication.password
        } else if (credentialsSource.session.repositoryPreferences?.saveLastPassword == true) {
            credentialsSource.server.customValues.userName to credentialsSource.server.tokenPassword
        } else {
            null to null
        }
        // A pair is kept only when both halves are non-null. If either is missing, both fields are
        // cleared and false is returned.
        val credentials = candidate.first?.let { name -> candidate.second?.let { password -> name to password } }

        usernameValue.value = credentials?.first ?: ""
        passwordChars.value = credentials?.second ?: CharArray(0)
        return credentials != null
    }

    /**
     * Windows authentication sends no password, and sends the stored user name only when
     * rememberMe is set. Otherwise nothing is sent, and the state is left unchanged, if either
     * value is null.
     */
    fun loginWithCurrentCredentials() {
        if (server.isWindowsAuth()) {
            loginWith(
                if (rememberMe) {
                    server.customValues.userName
                } else {
                    null
                },
                null,
            )
        } else {
            usernameValue.value?.let { name ->
                defaultPassword.value?.let { password ->
                    loginWith(name, password)
                }
            }
        }
    }

    /**
     * The repository is stored in the session before the request so that the projects come back
     * for that repository.
     */
    fun loginWith(username: String?, password: CharArray?) {
        loginState.value = GETTING_PROJECTS

        selectRepository()

        loginController.performLogin(buildSessionRequest(username, password))
    }

    /** The session, and the server's next sign-in, take the selected repository. */
    fun selectRepository() {
        val selectedRepositoryId = selectedRepository?.run { itemName }
        sessionData.setRepositoryId(selectedRepositoryId)
        server.customValues.lastRepositoryId = selectedRepositoryId
        server.state.repositorySelected = true
    }

    fun setLoginRequest(link: DashboardLink?) {
        // currentLogin is updated at once, while selectedLogin is only posted.
        currentLogin = link
        selectedLogin.postValue(link)
    }

    /**
     * Looks for the project named by the content link, or else the last-used project, and selects
     * the first match. With no name, the selection index is left unchanged.
     */
    fun selectProjects(projectList: Array<Project>) {
        projects.value = projectList
        // The list is cached only while a repository is selected.
        selectedRepository?.itemName?.let { projectsByRepo[it] = projectList }
        val projectName = currentLogin?.project ?: server.customValues.lastProject?.name
        projectName?.let { name ->
            for (index in projectList.indices) {
                val project = projectList[index]
                if (project.name == name) {
                    selectedProjectIndex.value = index
                    return
                }
            }
            // A missing project matters only for a content link. The error names an application or
            // a project depending on the server architecture, and the link is then dropped.
            if (currentLogin != null) {
                val message = getFormattedString(
                    if (server.isServiceArchitecture()) {
                        R.string.content_link_application_not_found
                    } else {
                        R.string.content_link_project_not_found
                    },
                    name,
                )
                errorEvent.value = Event(message)
                setLoginRequest(null)
            }
        }
    }

    /**
     * For example, with the list [A, B] and last repository B, the index is 1. If a link names C,
     * indexOfFirst gives -1, an error is raised, the link is cleared and A (index 0) is selected.
     */
    fun selectRepositories(repositoryList: Array<Repository>) {
        repositories.value = repositoryList
        val repositoryName = currentLogin?.repository ?: server.customValues.lastRepositoryId

        var index = 0
        repositoryName?.let { repositoryId ->
            index = repositoryList.indexOfFirst { it.itemName == repositoryId }

            if (index == -1) {
                if (currentLogin != null) {
                    val message = getFormattedString(
                        R.string.content_link_repository_not_found,
                        repositoryId,
                    )
                    errorEvent.value = Event(message)
                    setLoginRequest(null)
                }
                index = 0
            }
        }

        loginController.cancelPendingRequest()
        // Setting the index triggers selectionObserver.
        selectedRepoIndex.value = index
    }

    override fun start() {
        loginState.value = IDLE
    }

    /**
     * Handles a failed online sign-in. If the device holds offline data for this user name with at
     * least one project, an offline session is prepared and its projects are listed as after
     * setConfig. Otherwise the error is shown. The state returns to IDLE only when the coroutine
     * finishes.
     */
    override fun send(name: String?, password: CharArray?, error: ApiError?) {
        // Later online sign-ins pass false as the new-session flag to openDashboard.
        isNewSession = false
        viewModelScope.launch {
            val offlineAvailable = hasAnyOfflineData()
            if (!offlineAvailable || name == null) {
                showLoginError(error)
                loginState.value = IDLE
            } else {
                val uniqueName = getOfflineUniqueName(name)
                val offlineProjectsList = getOfflineProjects(uniqueName)
                if (offlineProjectsList.isEmpty()) {
                    showLoginError(error)
                    loginState.value = IDLE
                } else {
                    val serverData = getOfflineServerData()
                    prepareOfflineSession(serverData, name, password, uniqueName)
                    selectProjects(offlineProjectsList.toTypedArray())
                    loginState.value = IDLE
                }
            }
        }
    }

    override fun stop() {
        loginState.value = CANCEL_LOGIN
    }

    override fun flush() {
        loginState.value = LOGGED_IN
    }

    override fun setListener(error: ApiError?) {
        // A missing message falls back to a generic unknown-error text.
        errorEvent.value = Event(error?.messageText ?: getStringResource(R.string.cui_core_general_unknown_error_general))
        reset()
    }

    /**
     * Repositories have arrived. A null list leaves the current one unchanged. A pending non-OAuth
     * login goes straight on to fetching projects, while OAuth waits for the user.
     */
    override fun onBatch(repositoryList: Array<Repository>?) {
        loginState.value = IDLE
        if (server.isOAuth()) {
            serverReady = true
        }
        repositoryList?.let { selectRepositories(it) }
        if (loginPending && !server.isOAuth()) loginWithCurrentCredentials()
    }

    override fun setConfig(loginStatus: SessionInfo) {
        loginState.value = IDLE
        serverReady = true
        selectProjects(loginStatus.projects)
    }

    /** LoginManager signs in online while this holds, else with the data saved on the device. */
    override fun isReady(): Boolean = isNetworkConnected()

    override fun reset() {
        loginState.value = IDLE
    }

    fun onProgress(inProgress: Boolean) {}

    /**
     * Unlike errorEvent, this message stays under the fields until the user edits a field or the
     * state leaves IDLE.
     */
    override fun setCallback(error: ApiError) {
        loginError.value = error.messageText
        reset()
    }

    fun stopObserving() {
        // Must run before this view model is discarded, because observeForever keeps the observer
        // registered.
        selectedRepoIndex.removeObserver(selectionObserver)
    }

    /**
     * Uses the typed user name and defaultPassword, which is the demo password on a demo server.
     */
    fun buildDefaultRequest(): LoginRequest =
        buildSessionRequest(usernameValue.value, defaultPassword.value)

    fun buildSessionRequest(
        username: String?,
        password: CharArray?,
    ): LoginRequest {
        // project and repositoryId are not set here, so the checks below take them from the shared
        // session state.
        val request = LoginRequest().apply {
            this.username = username
            this.password = password
            this.dashboardServer = server
            automaticSignIn = false
            continueAsCurrentUser = rememberMe
            promptLoginForOAuth = autoLogin
            activityRef = WeakReference<BaseActivity>(this@LoginActivityViewModel.activityRef.get())
        }
        // This local value is SessionManager's shared dashboard state, and it shadows the
        // sessionData constructor parameter.
        val sessionData = SessionManager.getInstance().dashboardState

        if (request.project == null) {
            request.project = sessionData.currentProjectInfo
        }
        if (request.repositoryId == null) {
            request.repositoryId = sessionData.repositoryId
        }
        if (request.dashboardServer == null) {
            request.dashboardServer = sessionData.currentServer
        }
        if (request.activityRef == null) {
            ApplicationState.getCurrentStartedRmActivity()?.let { rmActivity ->
                if (rmActivity is BaseActivity) {
                    request.activityRef = WeakReference(rmActivity)
                }
            }
        }
        return request
    }

    fun updateSignInButtonText() {
        // Because && binds tighter than ||, Continue is shown once projects are listed. It is also
        // shown when an OAuth server that is neither service-architecture nor a default server has
        // repositories loaded. Otherwise the button reads Sign in.
        val displayLogin = repositoriesLive.value != null && server.isOAuth() &&
            !server.isServiceArchitecture() && !hasDefaultServer || projectsLive.value != null
        buttonText.value = if (displayLogin) {
            getStringResource(R.string.cui_servers_continue_button)
        } else {
            getStringResource(R.string.login_sign_in)
        }
    }

    fun updateSignInEnabled() {
        // Disabled on a demo server, during any request and once projects are listed. For OAuth
        // without a default server, it is also disabled once repositories arrive; for example,
        // OAuth with repositories [A] and no default gives false.
        signInEnabled.value = !server.customValues.demoServer &&
            loginStateLive.value == IDLE &&
            projectsLive.value == null &&
            (!server.isOAuth() || hasDefaultServer || repositoriesLive.value == null)
    }

    fun submitLogin() {
        when {
            // Projects are listed, so the dashboard is opened with the selected project and
            // repository and with the server's stored user name and token password. If either
            // selection is out of range, nothing happens.
            projects.value != null -> {
                val selectedProject = elementAt(projectsLive.value, selectedProjectIndex.value)
                val repository = selectedRepository
                if (selectedProject != null && repository != null) {
                    loginState.value = LOGGING_IN
                    val request = LoginRequest().apply {
                        password = server.tokenPassword
                        username = server.customValues.userName
                        dashboardServer = server
                        automaticSignIn = false
                        continueAsCurrentUser = rememberMe
                        promptLoginForOAuth = autoLogin
                        project = selectedProject
                        repositoryId = repository.itemName
                        activityRef = WeakReference<BaseActivity>(this@LoginActivityViewModel.activityRef.get())
                    }
                    // The same shared-state fallbacks as in buildSessionRequest.
                    val sessionData = SessionManager.getInstance().dashboardState

                    if (request.project == null) {
                        request.project = sessionData.currentProjectInfo
                    }
                    if (request.repositoryId == null) {
                        request.repositoryId = sessionData.repositoryId
                    }
                    if (request.dashboardServer == null) {
                        request.dashboardServer = sessionData.currentServer
                    }
                    if (request.activityRef == null) {
                        ApplicationState.getCurrentStartedRmActivity()?.let { rmActivity ->
                            if (rmActivity is BaseActivity) {
                                request.activityRef = WeakReference(rmActivity)
                            }
                        }
                    }
                    // Working offline (send prepared the saved data), the saved session is restored.
                    if (sessionData.offline) loginController.openDashboard(request, false, false)
                    else loginController.openDashboard(request, true, isNewSession)
                }
            }

            // Repositories are known, so sign in to fetch projects.
            repositories.value != null -> loginWithCurrentCredentials()

            // With nothing loaded yet, the repositories are fetched first using the typed
            // credentials.
            server.isOAuth() -> {
                loginState.value = GETTING_REPOSITORIES
                loginController.login(buildDefaultRequest())
            }

            else -> {
                loginState.value = GETTING_REPOSITORIES
                loginController.login(buildDefaultRequest())
            }
        }
    }

    fun logout() {
        // Consumes any pending offline notice before the lists are cleared.
        offlineNoticeLive.value?.getContentIfNotHandled()
        projects.value = null
        if (server.isOAuth()) {
            // Other servers keep their repositories, so the next sign-in can skip fetching them.
            repositories.value = null
        }
        usernameValue.value = ""
        passwordChars.value = CharArray(0)
        loginPending = false
        loginState.value = LOGGING_OUT

        val callback = object : Callback<Any> {
            override fun onError(error: ApiError?) {
                resetAfterLogout()
            }

            override fun onCancelled() {
                resetAfterLogout()
            }

            override fun onSuccess(result: Any?) {
                resetAfterLogout()
            }
        }

        // Without a logged-in session, no request is sent and the session is reset at once.
        if (backendSession.dashboardState.isRefreshPending) {
            BackendCommunicator.logout(callback)
        } else {
            resetAfterLogout()
        }
    }

    /**
     * A null error or empty message falls back to a generic offline text.
     */
    private fun showLoginError(errorResponse: ApiError?) {
        errorEvent.value = Event(
            if (errorResponse == null || TextUtils.isEmpty(errorResponse.messageText)) {
                getStringResource(R.string.offline_no_views2)
            } else {
                errorResponse.messageText
            },
        )
    }

    /**
     * A null array gives null, a null index means 0, and an index out of range gives null. For
     * example, index 3 on two items gives null.
     */
    private fun <T> elementAt(os: Array<T>?, index: Int?): T? {
        os ?: return null
        val position = index ?: 0
        return os.getOrNull(position)
    }
}
