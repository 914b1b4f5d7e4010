package infor;

/**
 * A step of LoginManager.performLogin: kind 0 signs in with the request's credentials, kind 1
 * gives up (the sign-in counts as cancelled).
 */
public final class LoginStep implements Runnable {
    public final LoginManager loginManager;
    public final LoginRequest request;
    public final int kind;

    public LoginStep(LoginManager loginManager, LoginRequest request, int kind) {
        this.loginManager = loginManager;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            LoginManager.loginWithStoredCredentials(loginManager, request, request.automaticSignIn);
        } else {
            loginManager.notifyCancelled();
        }
    }
}
