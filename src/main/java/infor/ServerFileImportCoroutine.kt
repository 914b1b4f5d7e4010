package infor

import android.app.Application

import com.branerix.android.appcore.model.serversettings.AcIServer

@CoroutineDebugInfo(
    c = "com.branerix.dashboards.serversettings.ServerSettingsActivityViewModel\$createServerFromFile\$1",
    f = "ServerSettingsActivityViewModel.kt",
    l = [177, 180],
    m = "invokeSuspend"
)
/**
 * Label 0 reads inputs and counts servers. Label 1 resumes with that count. Label 2 resumes after
 * publishing on the main dispatcher. Any other label means it was resumed before invoke.
 */
@Suppress("UNCHECKED_CAST")
class ServerFileImportCoroutine(
    @JvmField val viewModel: OverlayTarget,
    @JvmField val fileName: String,
    @JvmField val resultLiveData: LiveCookie<ResultWrapper<AcIServer>>,
    completion: CoContinuation<in ServerFileImportCoroutine>?
) : SuspendLambdaBase(2, completion as CoContinuation<Any?>?), CoFunction2<Any?, Any?, Any?> {

    // Locals kept across the first suspension point
    @JvmField
    var savedApplication: Any? = null

    @JvmField
    var savedFactory: Any? = null

    @JvmField
    var savedFileName: Any? = null

    @JvmField
    var savedAppName: Any? = null

    @JvmField
    var label = 0

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return ServerFileImportCoroutine(
            viewModel, fileName, resultLiveData, continuation as CoContinuation<in ServerFileImportCoroutine>?
        ).invokeSuspend(UnitValue.instance)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val application: Application
        val factory: CurrentDate
        val source: String
        val dashboardsLabel: String
        val serverCount: Any?
        when (label) {
            0 -> {
                ResultHelper.throwOnFailure(result)
                application = viewModel.application
                factory = viewModel.serverFactory
                source = fileName
                dashboardsLabel = application.getString(com.branerix.Dashboards.R.string.depm_app_name)
                val settings = viewModel.serverSettings
                // These values must survive the suspension in countServers, so they are stored in
                // fields and branch 1 reads them back.
                savedApplication = application
                savedFactory = factory
                savedFileName = source
                savedAppName = dashboardsLabel
                // The label is set before the suspending call so that a resume enters branch 1.
                label = 1
                serverCount = settings.serverDao.countServers(this)
                if (serverCount === suspended) {
                    return suspended
                }
            }
            1 -> {
                dashboardsLabel = savedAppName as String
                source = savedFileName as String
                factory = savedFactory as CurrentDate
                application = savedApplication as Application
                ResultHelper.throwOnFailure(result)
                // On resumption, the server count arrives as the result value.
                serverCount = result
            }
            2 -> {
                ResultHelper.throwOnFailure(result)
                return UnitValue.instance
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // The seventh argument is true only when no servers are stored yet. A null result
        // publishes nothing and ends the coroutine.
        val server = CurrentDate.Transfer.verifyMetadata(
            factory, source, dashboardsLabel, null, null, false,
            (serverCount as Number).toInt() == 0, false, 0, 220, null
        ) as ServerDefinition?
        if (server != null) {
            // A message is shown when the file's OAuth client is none of the known client ids
            val apiStatus = server.oAuthData
                ?.takeUnless { data -> DashboardServer.CLIENT_IDS.any { data.clientName == it } }
                ?.let {
                    // Without OAuth data, no message is produced.
                    application.getString(com.branerix.Dashboards.R.string.server_settings_unexpected_file_client_name_message)
                }

            // The saved locals are cleared before the last suspension so they are not held while
            // waiting.
            savedApplication = null
            savedFactory = null
            savedFileName = null
            savedAppName = null
            // A resume after publishing enters branch 2, which only checks for failure.
            label = 2
            if (CoroutineHelpers.withContext(
                    MainDispatcherLoader.dispatcher,
                    PublishResult(apiStatus, resultLiveData, server, null),
                    this
                ) === suspended
            ) {
                return suspended
            }
        }
        return UnitValue.instance
    }

    override fun create(value: Any?, completion: CoContinuation<*>): CoContinuation<UnitValue> {
        return ServerFileImportCoroutine(
            viewModel, fileName, resultLiveData, completion as CoContinuation<in ServerFileImportCoroutine>
        ) as CoContinuation<UnitValue>
    }

    @CoroutineDebugInfo(
        c = "com.branerix.dashboards.serversettings.ServerSettingsActivityViewModel\$createServerFromFile\$1\$1\$1",
        f = "ServerSettingsActivityViewModel.kt",
        l = [],
        m = "invokeSuspend"
    )
    /**
     * Publishes either the message or the server, never both. A non-null message wins even though
     * a server was built.
     */
    class PublishResult(
        @JvmField val errorMessage: String?,
        @JvmField val resultLiveData: LiveCookie<ResultWrapper<AcIServer>>,
        @JvmField val server: ServerDefinition,
        completion: CoContinuation<in PublishResult>?
    ) : SuspendLambdaBase(2, completion as CoContinuation<Any?>?), CoFunction2<Any?, Any?, Any?> {

        /**
         * Runs the publish directly and never suspends.
         */
        override fun invoke(scope: Any?, continuation: Any?): Any? {
            val publisher = PublishResult(
                errorMessage, resultLiveData, server, continuation as CoContinuation<in PublishResult>?
            )
            val unit = UnitValue.instance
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
            return UnitValue.instance
        }

        override fun create(value: Any?, completion: CoContinuation<*>): CoContinuation<UnitValue> {
            return PublishResult(
                errorMessage, resultLiveData, server, completion as CoContinuation<in PublishResult>
            ) as CoContinuation<UnitValue>
        }
    }
}
