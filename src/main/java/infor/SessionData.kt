/*
 * SessionData holds the state of one signed-in session: the stored server list and the current
 * server, the content tree built from the server's content connections, the selected user profile,
 * the dashboard settings and the per-repository and per-project preferences. setCurrentServer is
 * the single switch point: a change resets SessionManager, picks repository preferences for the
 * new server, then announces the server by ServerChangeNotifier, a local "Server set" broadcast
 * and the serverEvents flow. mergeCurrentServer reconciles the current server with a freshly
 * loaded serverList. setContentConnections fills visibleContents and allContents, which the lookup
 * methods search. serverManager and externalScope are lateinit and must be set before the methods
 * that use them run.
 */
package infor

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.branerix.Dashboards.R
import com.branerix.dashboards.application_state.ApplicationState
import infor.AppUtils.getStringResource
import java.util.Locale
import java.util.concurrent.Semaphore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException

class SessionData
{
    // Replaced only through setRepositoryPreferences, which first detaches all observers of the
    // previous object.
    @JvmField var repositoryPreferences: ObservableSession? = null
    // Emitted by setCurrentServer on every change of current server; a plain MutableSharedFlow has
    // no replay, so a collector sees only servers set after it subscribed.
    val serverEvents = MutableSharedFlow<DashboardServer?>()
    val serverFlow = serverEvents.asSharedFlow()
    // Copied under listLock by saveServerList; mergeCurrentServer swaps entries in place, keeping
    // their order.
    @JvmField var serverList: MutableList<DashboardServer> = ArrayList()
    @JvmField var recentsContent: RecentFavoritesNodes? = null
    @JvmField var favoritesContent: RecentFavoritesNodes? = null
    // Backs isRefreshPending, which isSignedIn returns.
    @JvmField val pendingRefresh = LiveCookie<Boolean>()

    var stateHolder: StateHolder2? = null
    // Reading this or externalScope before assignment throws UninitializedPropertyAccessException.
    lateinit var serverManager: ServerManager
    lateinit var externalScope: CoroutineScope
    @JvmField var currentServer: DashboardServer? = null
    // Set once by initializeOnce.
    @JvmField var initialized = false
    @JvmField var repositoryId: String? = null
    @JvmField var serverUniqueName: String? = null
    /** Sent as X-Csrf-Token; the last login reply's requestVerificationToken. */
    @JvmField var csrfToken: String? = null
    /** Working offline with the data saved on the device. */
    @JvmField var offline = false
    @JvmField var signInCancelled = false
    private var pendingName: String? = null
    @JvmField var contentConnections: Array<out ContentConnection2>? = null
    // Union of contentConnections and visibleContents built by setContentConnections; null before
    // that and after onReset, when findContentByGuid throws and findContentByGuidOrUniqueName
    // returns null.
    var allContents: Set<ContentConnection2>? = null
    @JvmField var homeContent: ContentConnection2? = null
    @JvmField var templateContent: ContentConnection2? = null
    @JvmField var widgetCopiesContent: ContentConnection2? = null
    var pluginComponents: Array<PluginComponentDialog>? = null
    @JvmField var settings = DashboardSettings()
    @JvmField val selectedViewLiveData = LiveCookie<UserProfile?>()
    val selectedView: LiveData<UserProfile?> = selectedViewLiveData
    // A new avatar bitmap re-publishes the selected profile, so its views show the new picture.
    private val bitmapObserver = Observer<Bitmap?> { selectedViewLiveData.value = selectedViewLiveData.value }
    // Order after setContentConnections: recents, favorites, the visible connections, then the
    // offline node last.
    var visibleContents: MutableList<ContentConnection2> = ArrayList()
    // One instance for the session; readSingleApplicationPreferences restores or initializes it in
    // place and hands out this same object.
    @JvmField val appPreferences: AppPreferences = AppPreferences().apply { initialize("") }
    // One permit, so at most one holder at a time.
    @JvmField val saveSemaphore = Semaphore(1)


    // appModule.inject runs first, and only then is PriorityTask with argument 1 queued on the UI
    // thread.
    init
    {
        val appState = ApplicationState.getAppContext()
        appState.appModule.inject(this)
        val priorityTask = PriorityTask(this, 1)
        AppUtils.runOnUiThread(priorityTask)
    }

    // While the selected server equals the current one, or while signed in, the current object
    // keeps its identity: it takes the reloaded config and custom values and is put back at the
    // matching index, so holders of the old reference stay valid. Example: current has id A, list
    // is [A', B]; current takes A' config and values and the list becomes [current, B]. Otherwise
    // the selected server, possibly null, becomes current through setCurrentServer.
    fun mergeCurrentServer()
    {
        val currentServerCopy = currentServer
        val selectedServer = findSelectedServer(serverList)
        if (currentServerCopy == selectedServer || isRefreshPending)
        {
            if (currentServerCopy != null)
            {
                val serverIndex = serverList.indexOfFirst { it.serverConfig.serverId == currentServerCopy.serverConfig.serverId }
                val newServer = if (serverIndex >= 0) serverList[serverIndex] else null
                if (newServer != null)
                {
                    currentServerCopy.serverConfig = newServer.serverConfig
                    currentServerCopy.syncServerState()
                    val customValues = newServer.customValues
                    // Reloaded values without password-dependent data keep the ones the current
                    // object already has.
                    if (customValues.serverDataDependingOnPassword == null)
                        customValues.serverDataDependingOnPassword = currentServerCopy.customValues.serverDataDependingOnPassword
                    currentServerCopy.customValues = customValues
                    currentServerCopy.syncServerState()
                    serverList.removeAt(serverIndex)
                    serverList.add(serverIndex, currentServerCopy)
                }
            }
        }
        else
        {
            setCurrentServer(selectedServer)
        }
    }

    // False without a current server; otherwise true when serverManager no longer holds its id.
    suspend fun wasCurrentServerDeleted(): Boolean
    {
        val serverCopy = currentServer
        return if (serverCopy == null) false
        else
        {
            val serverId = serverCopy.serverConfig.serverId
            val serverInList = serverManager.hasServer(serverId)
            !serverInList
        }
    }

    fun runInBackground()
    {
        // PriorityTask with argument 0 runs on a new thread, unlike the UI-thread run from init.
        Thread(PriorityTask(this, 0)).start()
    }

    // Synchronized, so of concurrent callers only the first gets true and cancels SessionManager's
    // requests and pending tasks; each later call returns false while initialized stays true.
    @Synchronized
    fun initializeOnce(): Boolean
    {
        if (!initialized)
        {
            initialized = true
            val sessionManager = SessionManager.getInstance()
            sessionManager.cancelAllRequests()
            sessionManager.cancelPendingTasks()
            return true
        }
        return false
    }

    // Without a current server this answers false instead of throwing in requireCurrentServer.
    fun isFeatureEnabled(@InforFeature feature: Int): Boolean = if (currentServer == null) false else requireCurrentServer().state.dashboardServerInfo.isSupported(feature)

    // Linear search by guid; a null allContents also ends in NodeNotFoundException.
    @Throws(NodeNotFoundException::class)
    fun findContentByGuid(guid: String): ContentConnection2
    {
        return this.allContents?.firstOrNull { it.guid == guid } ?: throw NodeNotFoundException("No content $guid")
    }

    fun findContentByGuidOrUniqueName(key: String): ContentConnection2?
    {
        // Either field may match; with several matches, which one is found follows HashSet
        // iteration order.
        return this.allContents?.firstOrNull { it.guid == key || it.uniqueName == key }
    }

    // The bitmap observer moves from the old avatar to the new one, since observeForever stays
    // registered until removeObserver. The profile's display name is recorded on the current
    // server, which is marked dirty. LiveData setValue requires the main thread.
    fun setSelectedView(profile: UserProfile?)
    {
        val oldProfile = selectedViewLiveData.value
        if (oldProfile != null)
        {
            val avatar = oldProfile.avatar
            avatar?.removeObserver(bitmapObserver)
        }
        selectedViewLiveData.value = profile
        if (profile != null)
        {
            val avatar = profile.avatar
            avatar?.observeForever(bitmapObserver)
        }
        val server = currentServer
        if (profile != null && server != null)
        {
            val displayName = profile.displayName
            server.customValues.lastUserDisplayName = displayName
            server.state.dirty = true
        }
    }

    fun copyVisibleContents(): List<ContentConnection2?>
    {
        // A snapshot, so callers can iterate while setContentConnections replaces visibleContents.
        return ArrayList(visibleContents)
    }

    @JvmField var offlineContentNode: ContentConnection2? = null

    // Created on first read and cached in offlineContentNode, so its label comes from the settings
    // at that moment.
    val offlineContent: ContentConnection2
        get()
        {
            var content = offlineContentNode
            if (content == null)
            {
                content = ContentConnection2("offlineContents", settings.getLocalizedLabel(R.string.offline_views), TransitionType.Offline, "Offline")
                offlineContentNode = content
                content.setUniqueName("offlineContents")
                content.expanded = true
            }
            return content
        }

    // Example: connections home (colorKind 1, visible), template (colorKind 2) and an invisible
    // one, with feature 9 supported and the project not frozen, give visibleContents [recents,
    // favorites, home, widgetCopies, offline]; allContents also holds template and the invisible
    // node. Without feature 9, or with a frozen project, the template is skipped and no widget
    // copies node is made.
    fun setContentConnections(vararg contentConnections: ContentConnection2)
    {
        this.contentConnections = contentConnections
        visibleContents = mutableListOf()
        var recents = recentsContent
        if (recents == null)
        {
            recents = RecentFavoritesNodes("recents", getStringResource(R.string.coco_recently_opened), TransitionType.Recents, "RecentlyOpened")
            this.recentsContent = recents
        }
        visibleContents.add(recents)
        var favorites = favoritesContent
        if (favorites == null)
        {
            favorites = RecentFavoritesNodes("favorites", getStringResource(R.string.coco_favorites), TransitionType.Favorites, "Favorites")
            favoritesContent = favorites
        }
        visibleContents.add(favorites)
        for (connection in contentConnections)
        {
            var contentConnection = connection
            val colorKind = contentConnection.colorKind
            if (colorKind == 1) //1 is home
                homeContent = contentConnection
            if (colorKind == 2) //2 is template
            {
                templateContent = contentConnection //Template is not public.
                contentConnection.setPublic(false)
                // A template with no current server makes requireCurrentServer throw here.
                if (!requireCurrentServer().state.dashboardServerInfo.isSupported(9) || isCurrentProjectReadOnly)
                    continue
                // The widget copies node takes the template's place in the visible list.
                val c = ContentConnection2("widgetCopies", settings.getLocalizedLabel(R.string.edit_widget_copies), TransitionType.WidgetCopies, "WidgetCopies")
                c.setUniqueName("widgetCopies")
                widgetCopiesContent = c
                c.colorKind = 2
                c.expanded = true
                contentConnection = c
            }

            if (contentConnection.visible)
                visibleContents.add(contentConnection)
        }
        visibleContents.add(offlineContent)
        // A HashSet, so nodes found in both arrays collapse according to their equals.
        val set: MutableSet<ContentConnection2> = HashSet()
        set.addAll(contentConnections)
        set.addAll(visibleContents)
        allContents = set
    }

    val currentProjectInfo: Project2?
        get()
        {
            val serverCopy = this.currentServer
            return serverCopy?.customValues?.lastProject
        }

    val currentProjectId: String?
        get() = currentProjectInfo?.identifier

    val isCurrentProjectReadOnly: Boolean
        get()
        {
            val project = this.currentProjectInfo
            // A null project or a null frozen counts as writable.
            return project?.frozen == true
        }

    fun setCurrentServer(server: DashboardServer?)
    {
        val oldServer = currentServer
        currentServer = server
        // Setting the same server does nothing. SessionManager.reset runs before the repository id
        // is set, so the new server's repository preferences are chosen after the reset.
        if (oldServer != currentServer) // Current server has changed, reset everything related to the server
        {
            SessionManager.getInstance().reset()
            serverUniqueName = server?.customValues?.lastRepositoryName
            setRepositoryId(server?.customValues?.lastRepositoryId)
            ServerChangeNotifier.getInstance().notifyServerChanged(server, null, null)
            val intent = Intent("Server set")
            val broadcastSender = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ApplicationState.getAppContext())
            broadcastSender.sendBroadcast(intent)
            // Emitted in externalScope, so the caller does not suspend while collectors receive
            // the server.
            externalScope.launch {
                serverEvents.emit(server)
            }
        }
    }

    /** Set by clearSession when the user logs out, so a second log out does nothing. */
    @JvmField var loggedOff = false

    /** Logging out: the user counts as signed out at once, whatever the server answers. */
    fun clearSession()
    {
        loggedOff = true
        isRefreshPending = false
    }

    /** What SessionManager.reset does not reset itself: the state of the signed-in session. */
    fun onReset()
    {
        loggedOff = false
        offline = false
        signInCancelled = false
        csrfToken = null
        allContents = null
        homeContent = null
        visibleContents = ArrayList()
    }

    /** Signed in to the current server (SessionManager.reset ends it). */
    fun isSignedIn(): Boolean = isRefreshPending

    // Throws IllegalStateException when no server is set.
    fun requireCurrentServer(): DashboardServer
    {
        return this.currentServer ?: throw IllegalStateException("No server available.")
    }

    // A null value counts as false.
    var isRefreshPending: Boolean
        get() = pendingRefresh.value == true
        set(value)
        {
            pendingRefresh.value = value
        }

    // With no current project the callback runs at once on the caller's thread with null.
    // Otherwise the key is built on Dispatchers.Default from server id, repository id, project id
    // and the lower-cased user name, inside a lock on ApplicationCollection.INSTANCE. Stored JSON
    // is restored into appPreferences, or appPreferences is initialized and stored. The callback
    // then runs on Main with appPreferences, or null when a key part is missing or the JSON fails
    // to parse.
    @SuppressLint("StaticFieldLeak")
    fun readSingleApplicationPreferences(callback: Callback<AppPreferences?>)
    {
        val project = currentProjectInfo
        if (project == null)
            callback.onResult(null)
        else
        {
            externalScope.launch(Dispatchers.Default) {
                var store: AppPreferences?
                val serverId = requireCurrentServer().serverId
                val repositoryId = this@SessionData.repositoryId
                val projectId = project.identifier
                val userName = settings.displayName
                synchronized(ApplicationCollection.INSTANCE)
                {
                    if (serverId == null || repositoryId == null || projectId == null || userName == null)
                    {
                        String.format("One of the required values is null: serverId == %s, repositoryID == %s, projectId == %s, userName == %s",
                                serverId, repositoryId, projectId, userName)
                        store = null
                    }
                    else
                    {
                        val hashKey = ApplicationCollection.INSTANCE.buildPreferenceKey(serverId, repositoryId, projectId, userName.lowercase(Locale.getDefault()))
                        store = this@SessionData.appPreferences
                        try
                        {
                            if (ApplicationCollection.applicationPreferences.has(hashKey))
                                AppPreferences.restoreState(hashKey, ApplicationCollection.applicationPreferences.getString(hashKey), this@SessionData.appPreferences)
                            else
                            {
                                this@SessionData.appPreferences.initialize(hashKey)
                                ApplicationCollection.applicationPreferences.put(hashKey, this@SessionData.appPreferences.toJson())
                            }
                            this@SessionData.appPreferences.addObserver(ApplicationCollection.preferenceObserver)
                        }
                        catch (e: JSONException)
                        {
                            store = null
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    callback.onResult(store)
                }
            }
        }
    }

    // The list is copied under listLock and saved asynchronously in externalScope, so later
    // changes to serverList do not reach this save.
    fun saveServerList()
    {
        val serverListCopy: List<DashboardServer>
        synchronized(listLock) { serverListCopy = ArrayList(serverList) }
        externalScope.launch {
            serverManager.saveServers(serverListCopy)
        }
    }

    /** The app goes to the background: what the session keeps across a restart is written now. */
    fun saveState()
    {
        saveServerList()
        ApplicationCollection.INSTANCE.save()
    }

    fun getRepositoryPreferences(): ObservableSession
    {
        return repositoryPreferences ?: throw IllegalStateException("RepositoryPreferences not available.")
    }

    // The old object's observers are all detached before it is dropped.
    fun setRepositoryPreferences(preferences: ObservableSession?)
    {
        if (repositoryPreferences != null)
            repositoryPreferences!!.deleteObservers()
        repositoryPreferences = preferences
    }

    // Null input changes nothing. Each nullable field is copied only when set; the margin, title
    // and password flags always are. When saving passwords in Motion is now disallowed, repository
    // preferences that save the last password are marked reviewed and switched off; otherwise the
    // server list is saved.
    fun updateSettings(newSettings: DashboardSettings?)
    {
        if (newSettings != null)
        {
            newSettings.startMode?.let { settings.startMode = it }
            newSettings.inheritStartMode?.let { settings.inheritStartMode = it }
            newSettings.autoHideToolbar?.let { settings.autoHideToolbar = it }
            newSettings.useSnapping?.let { settings.useSnapping = it }
            newSettings.showSnappingLines?.let { settings.showSnappingLines = it }
            newSettings.displayName?.let { settings.displayName = it }
            newSettings.startupDashboard?.let { settings.startupDashboard = it }
            newSettings.owner?.let { settings.owner = it }
            newSettings.permissions?.let { settings.permissions = it }
            newSettings.projectPermission?.let { settings.projectPermission = it }
            newSettings.catalogPermission?.let { settings.catalogPermission = it }
            newSettings.contentLanguage?.let { settings.contentLanguage = it }
            newSettings.uiLanguage?.let { settings.uiLanguage = it }
            settings.useWidgetMargin = newSettings.useWidgetMargin
            settings.showWidgetTitle = newSettings.showWidgetTitle
            settings.widgetMarginSize = newSettings.widgetMarginSize
            settings.allowSavePasswordInMotion = newSettings.allowSavePasswordInMotion
            settings.allowSavePasswordInDashboard = newSettings.allowSavePasswordInDashboard
            if (!settings.allowSavePasswordInMotion)
            {
                val preferences = repositoryPreferences
                if (preferences != null && preferences.saveLastPassword)
                {
                    preferences.reviewed = true
                    preferences.setSaveLastPassword(false)
                }
                else this.saveServerList()
            }
        }
    }

    // Preferences are swapped only when the server and repository give a different password key,
    // so the same repository keeps its object and observers. No server or no id clears them.
    fun setRepositoryId(repositoryId: String?)
    {
        this.repositoryId = repositoryId
        val serverCopy = currentServer
        if (serverCopy != null && repositoryId != null)
        {
            val serverId = serverCopy.serverId
            val passwordKey = ApplicationCollection.INSTANCE.concatKeys(serverId, repositoryId)
            if (passwordKey != this.repositoryPreferences?.passwordKey)
            {
                val repositoryPreferences = ApplicationCollection.INSTANCE.getOrCreateRepositoryPreference(serverCopy, this.repositoryId)
                setRepositoryPreferences(repositoryPreferences)
            }
        }
        else
            setRepositoryPreferences(null)
    }

    companion object
    {
        // Shared by every instance, as it lives in the companion object.
        @JvmField val listLock = Any()
        // First server whose config is marked selected, or null if none is.
        private fun findSelectedServer(list: List<DashboardServer>): DashboardServer? = list.firstOrNull { it.serverConfig.selected }
    }
}
