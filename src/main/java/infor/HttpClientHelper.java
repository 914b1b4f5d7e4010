/*
 * Measurement initializer that reports it cannot initialize and opens HTTP connections with fixed
 * settings.
 */
package infor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

public final class HttpClientHelper extends AppMeasurementInitializer {
    public HttpClientHelper(com.google.android.gms.measurement.internal.d service) {
        super(service);
    }

    @Override
    public final boolean canInitialize() {
        return false;
    }

    /**
     * Non-HTTP connections, such as for a file URL, are rejected with IOException. HTTP and HTTPS
     * connections get timeouts, no redirect following and input enabled.
     */
    public final HttpURLConnection openHttpConnection(URL url) throws IOException {
        URLConnection openConnection = url.openConnection();
        if (openConnection instanceof HttpURLConnection) {
            HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
            // setDefaultUseCaches changes the default for connections created later, not only for
            // this one.
            httpURLConnection.setDefaultUseCaches(false);
            // Throws NullPointerException when measurement is null, before any timeout is set.
            Objects.requireNonNull(this.measurement);
            // Connect timeout of 60 000 ms; the read timeout below is 61 000 ms.
            httpURLConnection.setConnectTimeout(60000);
            Objects.requireNonNull(this.measurement);
            httpURLConnection.setReadTimeout(61000);
            // Redirects reach the caller as 3xx responses instead of being followed.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            return httpURLConnection;
        }
        throw new IOException("Failed to obtain HTTP connection");
    }
}
