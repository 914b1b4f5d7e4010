package infor

import com.branerix.android.appcore.serversettings.storage.model.AcServerOAuthData

/**
 * Copy of a [ServerSettings] with some fields changed, called with named arguments from Kotlin
 * like the copy of a data class; the fields not named keep their values.
 */
fun ServerSettings.copy(
    serverName: String = this.serverName,
    serverUrl: String = this.serverUrl,
    oAuthData: AcServerOAuthData? = this.oAuthData,
    order: Int = this.order,
    mdmServer: Boolean = this.mdmServer,
    selected: Boolean = this.selected,
    supportsClearingData: Boolean = this.supportsClearingData,
    serverId: Int = this.serverId,
    deleted: Boolean = this.deleted
): ServerSettings = copy(serverName, serverUrl, oAuthData, order, mdmServer, selected, supportsClearingData, serverId, deleted)
