package infor;

/**
 * The connections of the opened project have arrived: the user is signed in.
 */
public final class LogoutCallback implements TaskCallback<ContentConnection2[]> {
    public final LoginManager loginManager;

    public LogoutCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onCancelled() {
        loginManager.notifyCancelled();
    }

    @Override
    public void onError(ApiError error) {
        loginManager.view.setListener(error);
    }

    @Override
    public void onSuccess(ContentConnection2[] connections) {
        loginManager.setLoggedIn(true);
        loginManager.resetLoginState();
    }
}
