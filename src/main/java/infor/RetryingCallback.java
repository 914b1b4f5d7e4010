/*
 * Sits between a login provider and the caller's callback. On success it resets the session,
 * writes username, token and expiry onto the current server, sets an OAuth cookie and saves the
 * server list before passing the result on. A URI, number or I/O failure there becomes onError on
 * the delegate. On error it either authenticates the same session again through a copy whose retry
 * flag is off, or resets the session and forwards the error; cancellation resets and forwards.
 */
package infor;

import com.branerix.dashboards.application_state.ApplicationState;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.Objects;

/**
 * Wraps a login callback: stores the received credentials on success and,
 * when allowed, re-authenticates once after an error that is not an auth error.
 */
public class RetryingCallback implements AuthCallback {

    public final BaseLoginProvider session;
    public final AuthCallback delegate;
    /**
     * The copy built for a retry always gets false, which stops a second retry.
     */
    public final boolean retryOnError;

    public RetryingCallback(
            BaseLoginProvider session, AuthCallback delegate, boolean retryOnError) {
        this.session = session;
        this.delegate = delegate;
        this.retryOnError = retryOnError;
    }

    /** Invoked when authentication succeeded */
    @Override
    public void onSuccess(String username, String accessToken, Calendar valid) {
        int logLevel = Defaults.logLevel;

        session.reset();

        AuthCallback callback = this.delegate;

        try {
            if (false) {
                throw (IOException) null;
            }
            SessionManager sessionManager = SessionManager.getInstance();
            SessionData dashboardState = sessionManager.dashboardState;
            DashboardServer server = dashboardState.currentServer;

            // No current server throws NullPointerException, which the catch does not handle, so
            // it reaches onSuccess's caller.
            Objects.requireNonNull(server);

            // Each value is written only when non-null, so a null leaves the server's previous
            // value in place.
            if (username != null) {
                server.setUsername(username);
                // The server URL is reparsed as a URI; a malformed one throws URISyntaxException,
                // reported through onError.
                SessionManager.getInstance()
                        .cookieManager
                        .setOAuthCookie(
                                new URI(server.getServerUrl().toString()),
                                username,
                                server.getTokenType(),
                                false);
            }
            if (accessToken != null) {
                server.setRefreshToken(accessToken);
            }
            if (valid != null) {
                server.setExpiryDate(valid);
            }
            dashboardState.saveServerList();
            // If the delegate itself throws a caught exception type, it then also receives
            // onError.
            callback.onSuccess(username, accessToken, valid);

        } catch (NumberFormatException | URISyntaxException | IOException ex) {

            ex.getLocalizedMessage();
            int errorLogLevel = Defaults.logLevel;

            callback.onError(new ApiError(ex));
        }
    }

    @Override
    public void onCancelled() {
        session.reset();
        delegate.onCancelled();
    }

    /** Invoked when an error occurs */
    @Override
    public void onError(ApiError error) {
        // An auth error also refreshes the offline connection; such errors never retry, so they
        // take the else branch.
        if (error.isAuthError()) {
            OfflineManager.getInstance().refreshConnection();
        }

        if (retryOnError && !error.isAuthError()) {
            int logLevel = Defaults.logLevel;

            // Retry by reauthenticating the current session, intercept the callback to avoid
            // looping on errors
            BaseLoginProvider session = this.session;
            AuthCallback delegate = this.delegate;
            // Built with retry off, so a failure of this attempt goes straight to the delegate.
            RetryingCallback callback = new RetryingCallback(session, delegate, false);
            ApplicationState.dashboardSelection.stateHolder = new StateHolder(session);
            session.authenticate(callback);

        } else {

            error.log();

            int logLevel = Defaults.logLevel;

            session.reset();
            delegate.onError(error);
        }
    }
}
