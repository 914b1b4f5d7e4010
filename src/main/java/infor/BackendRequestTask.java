/*
 * Runs a backend login when the password change form submits credentials. The new password is
 * stored on the shared LoginRequest, and a callback is chosen by mode. The login result then goes
 * back to the LoginManager presenter. On success, mode 0 re-enters the stored-credential login and
 * mode 1 reconnects to the server. Errors go to the presenter's view and cancellation goes to the
 * presenter.
 */
package infor;

import com.branerix.dashboards.backend_communicator.BackendCommunicator;

public class BackendRequestTask implements PasswordChangeFragment.PasswordChangeListener {
    public final LoginManager presenter;
    public final String path;
    public final int mode;
    public final LoginRequest request;

    public BackendRequestTask(LoginManager presenter, LoginRequest request, int mode, String path) {
        this.presenter = presenter;
        this.request = request;
        this.mode = mode;
        this.path = path;
    }

    @Override
    public void upload(char[] username, char[] password) {
        // The password is written before the call so that the success paths, which reuse this same
        // request object, see the new password.
        this.request.password = password;
        TaskCallback callback;
        switch (mode) {
            case 0:
                callback = new TaskCallback<SessionInfo>() {
                    @Override
                    public void onError(ApiError error) {
                        presenter.view.setListener(error);
                    }

                    @Override
                    public void onCancelled() {
                        presenter.notifyCancelled();
                    }

                    @Override
                    public void onSuccess(SessionInfo sessionInfo) {
                        LoginManager.loginWithStoredCredentials(presenter, request, request.automaticSignIn);
                    }

                };
                break;
            case 1:
                callback = new TaskCallback<SessionInfo>() {
                    @Override
                    public void onError(ApiError error) {
                        presenter.view.setListener(error);
                    }

                    @Override
                    public void onCancelled() {
                        presenter.notifyCancelled();
                    }

                    @Override
                    public void onSuccess(SessionInfo sessionInfo) {
                        presenter.connectToServer(request, request.automaticSignIn, false);
                    }
                };
                break;
            // Any mode other than 0 or 1 leaves the callback null, and that null is what the login
            // call receives.
            default:
                callback = null;
                break;
        }
        String repository = request.repositoryId;
        // The repository comes from the stored request, while the username and password are the
        // ones just submitted.
        BackendCommunicator.login(repository, path, path, null, null, username, password, callback);
    }
}
