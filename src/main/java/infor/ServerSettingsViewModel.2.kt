/*
 * Reacts to the intent that opens server settings. A ContentLink extra makes it select that link's
 * server in a coroutine; otherwise an expiration, MDM-logout or server-error extra becomes a title
 * and message pair posted to setupFlowRequested. Most extras it reads are removed from the intent,
 * so handling the same intent again does not repeat the action.
 */
package infor

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import com.branerix.Dashboards.R
import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration
import com.branerix.dashboards.application_state.ApplicationState

class ServerSettingsViewModel(
    application: Application,
    val securityController: SecurityController,
    val serverManager: ServerManager,
    val serverSettingsRepository: ServerSettingsRepository,
    val serverSettingsNetworkRepository: ReportViewModel,
    val qrCodeProcessor: ScanStream<ServerConfig>,
    val sessionData: SessionData,
    val doActionAndWaitForFlow: TimeoutHelper
) : p2(application) {

    val _setupFlowRequested = o61<Event<nd1<String, String>>>()
    val setupFlowRequested: LiveData<Event<nd1<String, String>>> = _setupFlowRequested

    val _editSourceRequested = o61<Event<ProductProfile>>()
    val editSourceRequested: LiveData<Event<ProductProfile>> = _editSourceRequested

    val _serverSettingsProgress = o61<Event<nd1<ProductProfile, Resource<Boolean>>>>()
    val serverSettingsProgress: LiveData<Event<nd1<ProductProfile, Resource<Boolean>>>> = _serverSettingsProgress

    val _launchDashboardsRequested = o61<Event<ProductProfile>>()
    val launchDashboardsRequested: LiveData<Event<ProductProfile>> = _launchDashboardsRequested

    var pinConfiguration: CUIServerSettingsConfiguration? = null

    var contentLink: ProductProfile? = null

    var linkCodeCopiedText: String = ""

    init {
        (application as ApplicationState).appModule.register(this)
    }

    suspend fun selectServer(contentLink: ProductProfile): Boolean {
        // Returns false when no tenant matches the content link.
        val tenant = serverManager.peek(contentLink) ?: return false

        // An already selected tenant needs no action but still yields true.
        if (!tenant.spc.selected) {
            doActionAndWaitForFlow(
                sessionData.tenantSelectionChangedReplay,
                action = SelectServerFromContentLink2(serverManager, tenant, null)
            )
        }
        return true
    }

    fun getStringRes(resId: Int): String = h.getString(resId)

    fun handleIntent(intent: Intent) {
        ContentLinkHandler.begin()

        val serializableExtra = intent.getSerializableExtra("ContentLink")
        if (serializableExtra != null) {
            // Removed so that handling this intent again does not reselect the server.
            intent.removeExtra("ContentLink")
        }
        val contentLink = serializableExtra as ProductProfile?

        if (contentLink != null) {
            k4.h(this).launchCoroutine {
                selectServer(contentLink)
            }
        } else {
            val withExpirationMessage = intent.getBooleanExtra("withExpirationMessage", false)
            intent.removeExtra("withExpirationMessage")
            // Checked in order: expiration first, then MDM logout, then the server error pair, so
            // only the first match is used.
            val pair = when {
                withExpirationMessage -> {
                    nd1(getStringRes(R.string.session_expired_ticker), getStringRes(R.string.session_expired))
                }
                intent.getBooleanExtra("Log out due to MDM", false) -> {
                    intent.removeExtra("Log out due to MDM")
                    val tenant = SessionData.defaultTenant(sessionData.storage)
                    // The tenant is reset to the storage default only when it differs from the
                    // current one.
                    if (tenant != sessionData.tenant) {
                        sessionData.updateTenant(tenant)
                    }
                    nd1(getStringRes(R.string.mdm_logout_title), getStringRes(R.string.mdm_logout_message))
                }
                else -> {
                    val title = intent.getStringExtra("withServerExceptionTitle")
                    // The message is read only when a title exists; both are needed, otherwise
                    // neither extra is removed and no event is posted.
                    val message = if (title != null) intent.getStringExtra("withServerExceptionMessage") else null
                    if (title != null && message != null) {
                        intent.removeExtra("withServerExceptionTitle")
                        intent.removeExtra("withServerExceptionMessage")
                        nd1(title, message)
                    } else null
                }
            }

            if (pair != null) {
                _setupFlowRequested.m(Event(pair))
            }

            ContentLinkHandler.end()
        }
    }

}
