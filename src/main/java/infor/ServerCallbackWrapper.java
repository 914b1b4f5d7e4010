package infor;

/**
 * Reads what the status reply tells about the server (its architecture) before handing it on.
 */
public final class ServerCallbackWrapper implements TaskCallback<Object> {
    public final DashboardServer server;
    public final TaskCallback delegate;

    public ServerCallbackWrapper(DashboardServer server, TaskCallback delegate) {
        this.server = server;
        this.delegate = delegate;
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }

    @Override
    public void onError(ApiError error) {
        // As for the login call: credentials refused by a challenge are asked for again next time.
        if (error.errorType != ApiError.ErrorType.ADFSAuthentication) {
            SessionAuthenticator.getInstance().credentials.clear();
        }
        delegate.onError(error);
    }

    @Override
    public void onSuccess(Object result) {
        SessionInfo info = (SessionInfo) result;
        if (info.applicationType != null && !server.isOAuth()) {
            server.setArchitecture(ArchitectureType.fromValue(info.applicationType));
        }
        delegate.onSuccess(info);
    }
}
