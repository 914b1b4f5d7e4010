/*
 * Checks server settings and logs in, reporting each outcome through a LiveData of ResultHolder.
 * authenticate sends a login request and, if no repositories are cached, loads them. On a login
 * error it falls back to repository ids stored offline for that server. checkServer probes the
 * ionapi info endpoint when the settings carry an OAuth URL, and the status endpoint otherwise.
 * Each LiveData first holds a MultiplexListener built on this repository, then gets
 * ResultWrapper(true), ResultWrapper(false) on cancel, or an error message. activeRequest holds
 * the latest request, and finished callbacks set it back to null.
 */
package infor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.branerix.Dashboards.R
import com.branerix.android.appcore.model.serversettings.AcIServer
import com.branerix.dashboards.backend_communicator.BackendRequest
import com.branerix.dashboards.backend_communicator.BackendRequest.RequestOrigin
import com.branerix.dashboards.backend_communicator.UrlBuilder
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Checks server settings and logs in to a server over the network.
 */
class ServerConnectionRepository(
    val application: Application,
    val backendSession: SessionManager,
    val offlineDataSource: OfflineStore,
) :
    SettingsLiveDataSource {
    /**
     * Both flows share this field, so a new authenticate or checkServer call overwrites it and
     * only the latest request stays referenced.
     */
    var activeRequest: Cancelable? = null

    override fun authenticate(
        serverRequest: DashboardServer,
        scope: CoroutineScope
    ): LiveData<ResultHolder<Boolean>> {
        // OAuth servers send no login request here and report success at once.
        return if (serverRequest.isOAuth) {
            MutableLiveData(ResultHolder(ResultWrapper(true)))
        } else {
            // Before any result, observers get this MultiplexListener holder.
            val liveData = MutableLiveData<ResultHolder<Boolean>>(
                ResultHolder(
                    MultiplexListener(this)
                )
            )
            //perform login request
            activeRequest = serverRequest.requestStatus(
                RequestOrigin.LOGIN, false,
                LoginRequestCallback(
                    serverRequest,
                    object : Callback<SessionInfo> {
                        override fun onSuccess(result: SessionInfo?) {
                            // A second request runs only when no repositories are cached and the
                            // server is not IFS or ADFS; activeRequest then tracks it, and
                            // RepositoriesCallback receives the same LiveData.
                            if (serverRequest.state.repositories == null && !serverRequest.isIfsOrAdfs) {
                                activeRequest = serverRequest.loadRepositories(
                                    RequestOrigin.LOGIN,
                                    RepositoriesCallback(liveData, this@ServerConnectionRepository)
                                )
                            } else {
                                liveData.value = ResultHolder(ResultWrapper(true))
                                activeRequest = null
                            }
                        }

                        override fun onError(error: ApiError) {
                            // This is cleared before the coroutine starts, so the offline lookup
                            // is never tracked as a request. If the scope is cancelled, the
                            // LiveData may never get a result.
                            activeRequest = null
                            scope.launch(Dispatchers.IO) {
                                //fall back to the repositories stored offline for this server
                                val hasOfflineRepos = offlineDataSource.hasItemsForServer(serverRequest)
                                if (hasOfflineRepos) {
                                    //if offline repos are available, provide them.
                                    val serverId = serverRequest.serverId
                                    // Locking the store keeps ensureOpen and the query from
                                    // interleaving with other code that locks the same store.
                                    // The repositories with offline collections of this server
                                    // (their ids stand for their names).
                                    val repositories = synchronized(offlineDataSource) {
                                        offlineDataSource.open()
                                        val cursor = offlineDataSource.database.rawQuery(
                                            "SELECT DISTINCT repositoryID FROM OfflineMetaInfo WHERE serverId = ?",
                                            arrayOf(serverId)
                                        )
                                        try {
                                            // The list is sized from the cursor count, so no
                                            // resizing happens while rows are read.
                                            val items = ArrayList<NamedItem>(cursor.count)
                                            while (cursor.moveToNext()) {
                                                val repositoryId = cursor.getString(0)
                                                items.add(NamedItem(repositoryId, repositoryId))
                                            }
                                            items
                                        } finally {
                                            cursor.close()
                                        }
                                    }
                                    // Stored on the request state, so the repositories count as
                                    // loaded even though the network failed.
                                    serverRequest.state.repositories = repositories.toTypedArray()
                                    // LiveData.value must be set on the main thread, so the result
                                    // goes back to Main after the IO work.
                                    withContext(Dispatchers.Main) {
                                        liveData.value = ResultHolder(ResultWrapper(true))
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        // With no offline data, the login error is reported as it
                                        // is, and ADFS errors count as success.
                                        postLoginResult(this@ServerConnectionRepository, liveData, error)
                                    }
                                }
                            }
                        }

                        override fun onCancelled() {
                            // Cancellation posts false, which differs from an error message.
                            liveData.value = ResultHolder(ResultWrapper(false))
                            activeRequest = null
                        }
                    }
                ),
                1
            )
            liveData
        }
    }

    fun <T> postError(liveData: MutableLiveData<ResultHolder<T>>, e: Exception) {
        // Falls back to the localized generic error string when the exception has no message.
        val errorMessage = if (e.localizedMessage != null) e.localizedMessage!!
        else application.getString(R.string.cui_core_general_unknown_error_general)
        liveData.value = ResultHolder(ResultWrapper<T>(errorMessage))
    }


    override fun checkServer(
        settings: AcIServer?,
        serverData: AcServerData
    ): LiveData<ResultHolder<Boolean>> {
        val liveData = MutableLiveData<ResultHolder<Boolean>>(ResultHolder(MultiplexListener(this@ServerConnectionRepository)))
        // settings must be null or a ServerSettings; any other AcIServer type throws
        // ClassCastException.
        val server = settings as ServerSettings?
        val cachedSettings =
            server?.copy(serverData.name, serverData.url) ?: ServerSettings(serverData.name, serverData.url, 0, false, false, true, 0, 0x7c)
        // With existing settings, a copy carries the entered name and URL; without them, default
        // settings are built around that name and URL.
        val request = DashboardServer(cachedSettings)
        // The ionapi/info probe is used only when existing settings have an OAuth URL.
        val backendRequest: BackendRequest? = if (server != null && server.oAuthUrl != null) {
            try {
                val url = StringBuilder(cachedSettings.serverUrl)
                if (!url.endsWith('/')) {
                    url.append('/')
                }
                val uri = url.append("ionapi/info").toString()
                backendSession.createRequest(
                    URI(uri),
                    object : Callback<Any?> {
                        override fun onSuccess(result: Any?) {
                            liveData.value = ResultHolder(ResultWrapper(true))
                            activeRequest = null
                        }

                        override fun onError(error: ApiError) {
                            liveData.value = ResultHolder(ResultWrapper(error.message))
                            activeRequest = null
                        }

                        override fun onCancelled() {
                            liveData.value = ResultHolder(ResultWrapper(false))
                            activeRequest = null
                        }
                    }
                )
                    .apply { config.authType = RequestOrigin.MINGLE }
            } catch (e: URISyntaxException) {
                // On a bad URI the error is posted at once, no request starts, and activeRequest
                // is set to null below.
                postError(liveData, e)
                null
            }
        } else {
            try {
                backendSession.createRequest(
                    UrlBuilder.buildUri(
                        UrlBuilder.Endpoint.STATUS,
                        request,
                        false,
                        true,
                        null,
                        null,
                        null
                    ),
                    object : Callback<Any?> {
                        override fun onError(error: ApiError) {
                            // Unlike the OAuth probe, errors here go through postLoginResult, so
                            // ADFS authentication errors post success.
                            postLoginResult(
                                this@ServerConnectionRepository,
                                liveData,
                                error
                            )
                        }

                        override fun onSuccess(result: Any?) {
                            liveData.value = ResultHolder(ResultWrapper(true))
                            activeRequest = null
                        }

                        override fun onCancelled() {
                            liveData.value = ResultHolder(ResultWrapper(false))
                            activeRequest = null
                        }
                    }

                )
            } catch (e: MalformedURLException) {
                postError(liveData, e)
                null
            } catch (e: URISyntaxException) {
                postError(liveData, e)
                null
            }
        }
        // This runs even when building the request failed, which clears any earlier request
        // reference.
        activeRequest = backendRequest
        backendRequest?.let {
            it.config.session = request
            // Requests using Windows authentication are marked for serial execution.
            if (request.isWindowsAuth) {
                it.serialExecution = true
            }
            // With no retry and silent mode, each check reaches the server once and
            // reports only through the LiveData.
            it.retryEnabled = false
            it.silent = true
            it.start()
        }
        return liveData
    }

    companion object {
        /**
         * Turns a login error into a result and clears the repository's activeRequest. It is
         * shared by authenticate's offline fallback and checkServer's status probe.
         */
        fun postLoginResult(
            repository: ServerConnectionRepository,
            liveData: MutableLiveData<ResultHolder<Boolean>>,
            error: ApiError?
        ) {
            // Either ADFS error type sets cancelled; a null error leaves it false.
            val cancelled = ApiError.ErrorType.ADFSAuthenticationCancelled == error?.errorType ||
                    ApiError.ErrorType.ADFSAuthentication == error?.errorType
            val errorMessage =
                error?.message ?: repository.application.getString(R.string.cui_core_general_unknown_error_general)
            // Example: ADFSAuthenticationCancelled posts ResultWrapper(true). Any other error
            // posts its message, or the generic string when the message is null.
            liveData.value = ResultHolder(if (cancelled) ResultWrapper(true) else ResultWrapper(errorMessage))
            repository.activeRequest = null
        }
    }
}
