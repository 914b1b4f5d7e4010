package infor;

import java.net.URI;
import java.util.Calendar;

/**
 * Keeps the tokens of an OAuth sign-in with the current server (and the access token in the auth
 * cookie that API calls and widget pages send) before handing on. A failed refresh falls back to
 * the browser sign-in.
 */
public final class OAuthResultHandler implements AuthCallback {
    public final OAuthClient client;
    public final AuthCallback callback;
    public final boolean refresh;

    public OAuthResultHandler(OAuthClient client, AuthCallback callback, boolean refresh) {
        this.client = client;
        this.callback = callback;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(String accessToken, String refreshToken, Calendar expiryDate) {
        SessionData session = SessionManager.getInstance().dashboardState;
        DashboardServer server = session.requireCurrentServer();
        server.setUsername(accessToken);
        if (refreshToken != null) {
            server.setRefreshToken(refreshToken);
        }
        if (expiryDate != null) {
            server.setExpiryDate(expiryDate);
        }
        session.saveServerList();
        SessionManager.getInstance().cookieManager.setOAuthCookie(URI.create(server.getServerUrl().toString()), accessToken, server.getTokenType(), false);
        callback.onSuccess(accessToken, refreshToken, expiryDate);
    }

    @Override
    public void onError(ApiError error) {
        if (refresh) {
            client.authorize(new OAuthResultHandler(client, callback, false));
        } else {
            callback.onError(error);
        }
    }

    @Override
    public void onCancelled() {
        callback.onCancelled();
    }
}
