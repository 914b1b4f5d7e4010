/*
 * Imports a server definition from a file as a resumable coroutine. It first counts the stored
 * servers, suspending if the count is not ready, then parses the file through the view model's
 * scan stream; a parsed server is published on Dispatchers.Main through PublishResult, while a
 * file that yields nothing posts an incorrect-format message directly. The label records which
 * suspension the coroutine resumed from, and the saved fields carry local values across the count
 * query.
 */
package infor

import android.app.Application

import com.branerix.android.appcore.model.serversettings.AcIServer
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers

@CoroutineDebugInfo(
    c = "com.branerix.dashboards.serversettings.ServerSettingsActivityViewModel\$createServerFromFile\$1",
    f = "ServerSettingsActivityViewModel.kt",
    l = [177, 180],
    m = "invokeSuspend"
)
@Suppress("UNCHECKED_CAST")
class ServerFileImportCoroutine(
    @JvmField val viewModel: ServerSettingsActivityViewModel,
    @JvmField val fileName: String,
    @JvmField val resultLiveData: LiveCookie<ResultWrapper<AcIServer>>,
    completion: Continuation<in ServerFileImportCoroutine>?
) : SuspendLambdaBase(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    // Locals kept across the first suspension point
    @JvmField
    var savedApplication: Any? = null

    @JvmField
    var savedFactory: Any? = null

    @JvmField
    var savedFileName: Any? = null

    @JvmField
    var savedAppName: Any? = null

    /**
     * 0 before the count query, 1 while it is pending, 2 once the main-thread publication has
     * started.
     */
    @JvmField
    var label = 0

    /**
     * Starts a fresh copy with the captured view model, file name and result live data; the scope
     * argument is ignored.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return ServerFileImportCoroutine(
            viewModel, fileName, resultLiveData, continuation as Continuation<in ServerFileImportCoroutine>?
        ).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val application: Application
        val factory: ScanStream<ServerSettings>
        val source: String
        val dashboardsLabel: String
        val serverCount: Any?
        when (label) {
            0 -> {
                ResultHelper.throwOnFailure(result)
                application = viewModel.getApplication<Application>()
                factory = viewModel.qrCodeProcessor
                source = fileName
                // The application name is read here and handed to the parser together with the
                // file name.
                dashboardsLabel = application.getString(com.branerix.Dashboards.R.string.depm_app_name)
                val settings = viewModel.repository
                savedApplication = application
                savedFactory = factory
                savedFileName = source
                savedAppName = dashboardsLabel
                // Set before the query so a suspended count resumes into branch 1 with the number
                // as its result.
                label = 1
                serverCount = (suspend { settings.serverDao.countServers() }).startCoroutineUninterceptedOrReturn(this)
                if (serverCount === suspended) {
                    return suspended
                }
            }
            // Restores the locals saved before the query; a failed count is then rethrown by
            // throwOnFailure.
            1 -> {
                dashboardsLabel = savedAppName as String
                source = savedFileName as String
                factory = savedFactory as ScanStream<ServerSettings>
                application = savedApplication as Application
                ResultHelper.throwOnFailure(result)
                serverCount = result
            }
            // Publication was the last step, so resuming after it only rethrows its failure.
            2 -> {
                ResultHelper.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // The server is the selected one only when no servers are stored yet. A null result
        // (a file that holds no server settings) publishes the incorrect-format message.
        val server = factory.parse(
            source, dashboardsLabel, false,
            (serverCount as Number).toInt() == 0
        )
        if (server != null) {
            // A message is shown when the file's OAuth client is none of the known client ids
            val apiStatus = server.oAuthData
                ?.takeUnless { data -> DashboardServer.CLIENT_IDS.any { data.clientName == it } }
                ?.let {
                    application.getString(com.branerix.Dashboards.R.string.server_settings_unexpected_file_client_name_message)
                }

            // The saved locals are not needed past this point, so they are cleared before the
            // second suspension and stop holding the application and parser.
            savedApplication = null
            savedFactory = null
            savedFileName = null
            savedAppName = null
            label = 2
            // Example: a parsed server whose OAuth client name is unknown carries a message, so
            // PublishResult sets that message; with no OAuth data or a known client the server
            // itself is published.
            if (CoroutineHelpers.withContext(
                    Dispatchers.Main,
                    PublishResult(apiStatus, resultLiveData, server, null),
                    this
                ) === suspended
            ) {
                return suspended
            }
        } else {
            // Uses postValue without switching dispatcher, unlike the parsed-server path.
            resultLiveData.postValue(ResultWrapper<AcIServer>(application.getString(com.branerix.Dashboards.R.string.cui_servers_import_file_incorrect_format)))
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ServerFileImportCoroutine(
            viewModel, fileName, resultLiveData, completion as Continuation<in ServerFileImportCoroutine>
        )
    }

    @CoroutineDebugInfo(
        c = "com.branerix.dashboards.serversettings.ServerSettingsActivityViewModel\$createServerFromFile\$1\$1\$1",
        f = "ServerSettingsActivityViewModel.kt",
        l = [],
        m = "invokeSuspend"
    )
    /**
     * Sets the result on the main thread: a non-null error message wins over the server, so a
     * server that came with a message is not delivered.
     */
    class PublishResult(
        @JvmField val errorMessage: String?,
        @JvmField val resultLiveData: LiveCookie<ResultWrapper<AcIServer>>,
        @JvmField val server: ServerSettings,
        completion: Continuation<in PublishResult>?
    ) : SuspendLambdaBase(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        /**
         * Runs a fresh copy straight to completion, as it has no suspension point, and returns
         * Unit.
         */
        override fun invoke(scope: Any?, continuation: Any?): Any? {
            val publisher = PublishResult(
                errorMessage, resultLiveData, server, continuation as Continuation<in PublishResult>?
            )
            val unit = Unit
            publisher.invokeSuspend(unit)
            return unit
        }

        override fun invokeSuspend(result: Any?): Any? {
            ResultHelper.throwOnFailure(result)
            val message = errorMessage
            if (message != null) {
                resultLiveData.setValue(ResultWrapper<AcIServer>(message))
            } else {
                resultLiveData.setValue(ResultWrapper<AcIServer>(server))
            }
            return Unit
        }

        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            return PublishResult(
                errorMessage, resultLiveData, server, completion as Continuation<in PublishResult>
            )
        }
    }
}
