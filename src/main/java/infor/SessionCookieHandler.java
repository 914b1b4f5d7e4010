package infor;

import android.text.TextUtils;

import java.io.IOException;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * The process-wide cookie handler. It keeps the cookies of the API requests (the server's session
 * cookie among them) and mirrors each into the WebView cookie store, so widget pages share the
 * session. OAuth servers authenticate with the access token held in one more cookie.
 */
public class SessionCookieHandler extends java.net.CookieManager {
    /** Name of the cookie that carries an OAuth access token. */
    public static final String AUTH_COOKIE = "AuthToken";

    public final CookieStore cookieStore;
    public final android.webkit.CookieManager webViewCookies;
    /** The auth cookie that is set, or null. */
    public final LiveCookie<HttpCookie> cookieState = new LiveCookie<>();

    public SessionCookieHandler() {
        super(null, java.net.CookiePolicy.ACCEPT_ALL);
        this.cookieStore = getCookieStore();
        this.webViewCookies = android.webkit.CookieManager.getInstance();
        this.webViewCookies.setAcceptCookie(true);
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        super.put(uri, responseHeaders);
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            if (header.getKey() != null && header.getKey().equalsIgnoreCase("Set-Cookie")) {
                for (String value : header.getValue()) {
                    webViewCookies.setCookie(uri.toString(), value);
                }
            }
        }
    }

    /** Copies a cookie of the API store into the WebView store. */
    public void syncCookie(HttpCookie cookie, URI uri) {
        webViewCookies.setCookie(uri.toString(), cookie.getName() + "=" + cookie.getValue() + "; path=" + (cookie.getPath() != null ? cookie.getPath() : "/"));
    }

    /**
     * Sets the auth cookie for the server, or, when expired is true, replaces it with an expired
     * one so both stores drop it.
     */
    public void setOAuthCookie(URI serverUri, String accessToken, String tokenType, boolean expired) {
        HttpCookie cookie = new HttpCookie(AUTH_COOKIE, expired || accessToken == null ? "" : accessToken);
        cookie.setPath("/");
        cookie.setVersion(0);
        cookie.setMaxAge(expired ? 0 : -1);
        URI origin = URI.create(serverUri.getScheme() + "://" + serverUri.getAuthority() + "/");
        cookieStore.remove(origin, cookie);
        if (!expired) {
            cookieStore.add(origin, cookie);
        }
        webViewCookies.setCookie(origin.toString(), AUTH_COOKIE + "=" + cookie.getValue() + "; path=/" + (expired ? "; max-age=0" : ""));
        cookieState.postValue(expired ? null : cookie);
    }

    /**
     * Removes the auth cookie, or renews it from the current server's token.
     */
    public void handleAuthCookie(boolean remove) {
        DashboardServer server = SessionManager.getInstance().dashboardState.currentServer;
        if (server == null) {
            return;
        }
        String token = server.getAccessToken();
        setOAuthCookie(URI.create(server.getServerUrl().toString()), token, "Bearer", remove || TextUtils.isEmpty(token));
    }
}
