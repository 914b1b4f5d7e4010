/*
 * Handles the outcome of a login request. On success it asks the server for its status, and only
 * if that succeeds does it open the dashboard or hand the server URL and token to the view. At
 * either step, errors go first to LoginManager.handleLoginError, falling back to handleAuthError
 * when that returns false. Cancellation at either step notifies the presenter.
 */
package infor;

import com.branerix.dashboards.backend_communicator.BackendRequest;

public class RequestCallback implements TaskCallback<Object> {
    public final LoginManager presenter;
    public final LoginRequest request;

    public RequestCallback(LoginManager loginManager, LoginRequest loginRequest) {
        this.presenter = loginManager;
        this.request = loginRequest;
    }

    @Override
    public void onSuccess(Object data) {
        DashboardServer dashboardServer = request.dashboardServer;
        TaskCallback<Object> callback = new TaskCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                SessionInfo sessionInfo = (SessionInfo) data;
                int logLevel = Defaults.logLevel;
                // A dashboard refresh is marked as pending before either branch runs.
                SessionManager.getInstance().dashboardState.setRefreshPending(true);
                // When the view is not ready, the server URL and token password are sent to it
                // instead of opening the dashboard.
                if (presenter.view.isReady()) {
                    presenter.openDashboard(request, true, true);
                } else {
                    DashboardServer dashboardServer = request.dashboardServer;
                    presenter.view.send(dashboardServer.serverConfig.serverUrl, dashboardServer.getTokenPassword(), null);
                }
            }

            @Override
            public void onError(ApiError apiError) {
                if (!LoginManager.handleLoginError(presenter, apiError, request, -1)) {
                    // Only errors that handleLoginError did not take are logged, then passed to
                    // the auth handler.
                    apiError.log();
                    int logLevel = Defaults.logLevel;
                    LoginManager.handleAuthError(presenter, request, apiError);
                }
            }

            @Override
            public void onCancelled() {
                presenter.notifyCancelled();
            }
        };
        dashboardServer.requestStatus(BackendRequest.RequestOrigin.OTHERS, false, callback, 2);
    }

    @Override
    public void onError(ApiError apiError) {
        if (!LoginManager.handleLoginError(presenter, apiError, request, -1)) {
            LoginManager.handleAuthError(presenter, request, apiError);
        }
    }

    @Override
    public void onCancelled() {
        presenter.notifyCancelled();
    }
}
