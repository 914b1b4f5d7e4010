/*
 * Builds HttpURLConnections for the AppAuth library under strict rules: only https URIs are
 * accepted, fixed timeouts apply and redirects are not followed. One shared instance is exposed
 * because the class holds no per-call state.
 */
package infor;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import net.openid.appauth.Preconditions;
import net.openid.appauth.connectivity.ConnectionBuilder;

public final class HttpsConnectionFactory implements ConnectionBuilder {
    public static final HttpsConnectionFactory INSTANCE = new HttpsConnectionFactory();
    public static final int CONNECT_TIMEOUT_MS;
    public static final int READ_TIMEOUT_MS;

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect timeout is 15 s (15000 ms) and read timeout is 10 s (10000 ms).
        CONNECT_TIMEOUT_MS = (int) timeUnit.toMillis(15L);
        READ_TIMEOUT_MS = (int) timeUnit.toMillis(10L);
    }

    @Override
    public HttpURLConnection openConnection(Uri uri) throws IOException {
        Preconditions.checkNotNull(uri, "url must not be null");
        // Any other scheme, including http, fails the precondition before a connection is opened.
        Preconditions.checkArgument("https".equals(uri.getScheme()), "only https connections are permitted");
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        httpURLConnection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        httpURLConnection.setReadTimeout(READ_TIMEOUT_MS);
        // A redirect is returned to the caller as a 3xx response, not followed.
        httpURLConnection.setInstanceFollowRedirects(false);
        return httpURLConnection;
    }
}
