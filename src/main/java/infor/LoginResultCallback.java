package infor;

import java.io.IOException;

/**
 * The answer to the sign-in request: the offline data of the user's projects is brought up to date
 * and the projects are shown; a failure that login handling doesn't take is shown, or, when the
 * server can't be reached (or the sign-in was automatic), the data saved on the device is tried.
 */
public final class LoginResultCallback implements TaskCallback<SessionInfo> {
    public final LoginManager loginManager;
    public final boolean autoLogin;
    public final LoginRequest request;

    public LoginResultCallback(LoginManager loginManager, boolean autoLogin, LoginRequest request) {
        this.loginManager = loginManager;
        this.autoLogin = autoLogin;
        this.request = request;
    }

    @Override
    public void onCancelled() {
        loginManager.notifyCancelled();
    }

    @Override
    public void onError(ApiError error) {
        if (LoginManager.handleLoginError(loginManager, error, request, 0)) {
            return;
        }
        if (autoLogin || error.cause instanceof IOException) {
            LoginManager.handleAuthError(loginManager, request, error);
        } else {
            loginManager.view.setCallback(error);
        }
    }

    @Override
    public void onSuccess(SessionInfo info) {
        LoginManager.OfflineMetaUpdateTask task = new LoginManager.OfflineMetaUpdateTask(loginManager, request, info);
        loginManager.currentRequest.set(new FutureCancelable(task));
        task.execute();
    }
}
