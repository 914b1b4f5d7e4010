/*
 * Wraps another task callback: on success it stores the result on the server as its info and marks
 * that info loaded before passing the result on; errors and cancellation go straight to the
 * delegate.
 */
package infor;

/**
 * Keeps the server information (its version, from which the features follow) on the server.
 */
public final class ServerInfoCallback implements TaskCallback<Object> {
    public final DashboardServer server;
    public final TaskCallback delegate;

    public ServerInfoCallback(DashboardServer server, TaskCallback delegate) {
        this.server = server;
        this.delegate = delegate;
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }

    @Override
    public void onError(ApiError error) {
        delegate.onError(error);
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the result is of another type, and then the
        // delegate is not called.
        server.state.dashboardServerInfo = (ServerVersionChecker) result;
        server.state.dashboardServerInfoLoaded = true;
        delegate.onSuccess(result);
    }
}
