package infor

import com.branerix.android.appcore.serversettings.storage.model.AcServerOAuthData

/**
 * Identity of a managed server when the stored list is merged with a new one: servers with the
 * same name, URL and OAuth data are the same server.
 */
data class ServerKey(val serverName: String, val serverUrl: String, val oAuthData: AcServerOAuthData?) {
    constructor(server: ServerSettings) : this(server.serverName, server.serverUrl, server.oAuthData)
}
