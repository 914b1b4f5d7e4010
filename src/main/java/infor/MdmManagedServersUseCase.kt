/*
 * Gathers managed server settings from two sources into one insertion-ordered set: a JSON array
 * string, and restriction entries whose keys name a numbered managed server. Every entry is parsed
 * by the scan stream parser with the app name and isManaged = true, and parse failures go to the
 * error handler instead of ending the call. The merged set is passed to the server manager's MDM
 * import. The state flag is set before that import, and another flag is added when the import
 * reports changes. The returned change set may also list the signed-in managed server as deleted.
 */
package infor

import com.branerix.Dashboards.R
import com.branerix.android.appcore.model.serversettings.AcIServer
import java.io.IOException
import java.net.MalformedURLException
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException

class MdmManagedServersUseCase(
    private val serverManager: ServerManager,
    private val mdmState: MdmState,
    private val qrCodeProcessor: ScanStream<ServerSettings>,
    private val stringResolver: DashboardDataSource
) {

    suspend fun processManagedServers(
        jsonManagedServers: String?,
        restrictions: Map<String, String>,
        errorHandler: suspend (Exception) -> Unit
    ): ServerChangeSet = LinkedHashSet<ServerSettings>()

        .apply {
            // A null or blank string skips only the array source; the restriction entries below
            // are still read.
            if (jsonManagedServers != null && jsonManagedServers.isNotBlank()) {
                try {
                    // A JSONException from here or from getJSONObject ends the whole array loop at
                    // the outer catch, but entries already added are kept.
                    val jsonArray = JSONArray(jsonManagedServers)

                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)

                        // Only IOException is caught per element, so one unreadable element skips
                        // just itself.
                        try {
                            val serverSettings: ServerSettings? = qrCodeProcessor.parse(
                                jsonObject.toString(),
                                stringResolver.getString(R.string.depm_app_name),
                                isManaged = true
                            )

                            // A null parse result is dropped without reaching the error handler.
                            if (serverSettings != null) {
                                add(serverSettings)
                            }
                        } catch (cause: IOException) {
                            errorHandler.invoke(cause)
                        }
                    }
                } catch (cause: JSONException) {
                    errorHandler.invoke(cause)
                }
            }
        }

            .also { serverSettings ->
                val patternCount = Pattern.compile("^Managed Server (\\d+)$")

                // Keys must match exactly, so "Managed Server 3" is read while "Managed Server"
                // and "Managed Server 3a" are ignored. The number is not used for ordering, so
                // entries follow the map's iteration order.
                for ((key, value) in restrictions) {
                    val matcherCount = patternCount.matcher(key)

                    if (matcherCount.matches()) {
                        // This source catches MalformedURLException and JSONException, unlike the
                        // IOException caught for array elements.
                        try {
                            val configString = value
                            val serverSetting: ServerSettings? =
                                qrCodeProcessor.parse(
                                    configString,
                                    stringResolver.getString(R.string.depm_app_name),
                                    isManaged = true
                                )

                            if (serverSetting != null) {
                                // The set ignores an entry equal to one already added from either
                                // source.
                                serverSettings.add(serverSetting)
                            }
                        } catch (cause: MalformedURLException) {
                            errorHandler.invoke(cause)
                        } catch (cause: JSONException) {
                            errorHandler.invoke(cause)
                        }
                    }
                }
            }.let { servers ->
                mdmState.mSetServersCalled.set()
                // The import runs even when the set is empty, so saved managed servers can still
                // be compared against an empty configuration.
                serverManager.importMDMServers(servers)
                    .apply {
                        if (hasChanges) {
                            mdmState.addFlag(4)
                        }
                    }
                    .let push@{ diff: ServerChangeSet ->
                        if (servers.isEmpty()) {
                            // With an empty configuration the signed-in check is skipped and the
                            // import's diff is returned unchanged.
                            return@push diff
                        }
                        // A signed-in managed server that the configuration no longer lists counts
                        // as deleted too (its session ends); otherwise the diff stays as saved.
                        val current = SessionManager.getInstance().dashboardState.currentServer
                        val currentConfig = current?.serverConfig
                        // The server counts as listed only when both name and URL match: a
                        // signed-in "A" at u1 is not matched by "A" at u2. The deleted-name check
                        // stops the same server from being appended twice.
                        if (currentConfig != null && currentConfig.mdmServer &&
                            servers.none { it.serverName == currentConfig.serverName && it.serverUrl == currentConfig.serverUrl } &&
                            diff.deletedServers.none { it.name == currentConfig.serverName }
                        ) {
                            ServerChangeSet(
                                diff.insertedServers,
                                listOf(*diff.deletedServers.toTypedArray<AcIServer>(), currentConfig),
                                diff.updatedServers
                            )
                        } else {
                            diff
                        }
                    }
            }
}
