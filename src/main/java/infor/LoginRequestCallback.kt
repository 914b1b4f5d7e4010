package infor

/**
 * The login (STATUS) request of a server: hands the server's answer on to [callback]. A success
 * means the server answered with its session information for these settings.
 */
class LoginRequestCallback(
    @JvmField val server: DashboardServer,
    @JvmField val callback: TaskCallback<SessionInfo>
) : TaskCallback<SessionInfo> {
    override fun onSuccess(result: SessionInfo?) {
        callback.onSuccess(result)
    }

    override fun onError(error: ApiError) {
        callback.onError(error)
    }

    override fun onCancelled() {
        callback.onCancelled()
    }
}
