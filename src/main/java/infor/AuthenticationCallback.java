/*
 * Resumes a pending login once authentication finishes. On success it fills the request's username
 * and password from the credential store entry for the request's server, saves them on the server
 * when automatic sign-in is set, then hands the request to the login manager; on cancellation it
 * only notifies the manager.
 */
package infor;

import com.branerix.dashboards.backend_communicator.authentication.BackendIFSAuthenticator;

import java.net.PasswordAuthentication;
import java.util.Objects;

public final class AuthenticationCallback implements BackendIFSAuthenticator.AuthCallback {
    public final LoginManager listener;
    public final LoginRequest request;
    public final int mode;

    public void onAuthenticationResult(boolean authCancelled) {
        final LoginManager loginManager = listener;
        final LoginRequest loginRequest = request;
        int loginMode = mode;
        // Fails with NullPointerException before any credential work if no manager was given.
        Objects.requireNonNull(loginManager);

        if (!authCancelled) {
            // Static read; the value is unused.
            int defaultValue = Defaults.value;
            // When the store has no entry, the request keeps the username and password it already
            // held.
            final PasswordAuthentication passwordAuthentication = CredentialStore.getInstance().getCredentials(loginRequest.dashboardServer.getCredentialKey());
            if (passwordAuthentication != null) {
                loginRequest.username = passwordAuthentication.getUserName();
                loginRequest.password = passwordAuthentication.getPassword();
            }
            if (loginRequest.automaticSignIn) {
                loginRequest.dashboardServer.setCredentials(loginRequest.username, loginRequest.password);
            }
            // Mode 2 goes through login; every other mode goes to performLogin.
            if (loginMode == 2) {
                loginManager.login(loginRequest);
            } else {
                loginManager.performLogin(loginRequest);
            }
        } else {
            loginManager.notifyCancelled();
        }
    }

    public AuthenticationCallback(LoginManager listener, LoginRequest request, int mode) {
        this.listener = listener;
        this.request = request;
        this.mode = mode;
    }

}
