package infor;

/**
 * The server opened another project than the one asked for: once the server session has been
 * reset, the project is opened again (a second mismatch is an error).
 */
public final class ProjectSessionResetCallback implements TaskCallback<Object> {
    public final LoginManager loginManager;
    public final LoginRequest request;
    public final boolean login;

    public ProjectSessionResetCallback(LoginManager loginManager, LoginRequest request, boolean login) {
        this.loginManager = loginManager;
        this.request = request;
        this.login = login;
    }

    @Override
    public void onCancelled() {
        loginManager.notifyCancelled();
    }

    @Override
    public void onError(ApiError error) {
        loginManager.connectToServer(request, login, true);
    }

    @Override
    public void onSuccess(Object result) {
        loginManager.connectToServer(request, login, true);
    }
}
