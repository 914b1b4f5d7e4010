/*
 * Provides two network helpers for a service component: a check for an active, connected network,
 * and a factory for HTTP connections with fixed settings.
 */
package infor;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

public final class ConnectionHelper extends ServiceComponent {
    public ConnectionHelper(ServiceHost serviceHost) {
        super(serviceHost);
    }

    @Override
    public final boolean performInitialization() {
        return false;
    }

    @Override
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager;
        NetworkInfo networkInfo = null;
        checkInitialized();
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        connectivityManager = (ConnectivityManager) this.environment.context.getSystemService("connectivity");
        if (connectivityManager != null) {
            try {
                // A SecurityException from this call is swallowed, so the check then reports no
                // network.
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException unused) {
            }
        }
        // Returns false when there is no manager, no active network, or a network that is not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Turns caching off, sets a 60-second connect timeout and a 61-second read timeout, and
     * disables redirect following so the caller sees 3xx responses. A URL whose connection is not
     * HTTP, such as file:, raises IOException.
     */
    public final HttpURLConnection openHttpConnection(URL url) throws IOException {
        URLConnection openConnection = url.openConnection();
        if (openConnection instanceof HttpURLConnection) {
            HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
            httpURLConnection.setDefaultUseCaches(false);
            // Throws NullPointerException before any timeout is set if environment is null.
            Objects.requireNonNull(this.environment);
            httpURLConnection.setConnectTimeout(60000);
            Objects.requireNonNull(this.environment);
            httpURLConnection.setReadTimeout(61000);
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            return httpURLConnection;
        }
        throw new IOException("Failed to obtain HTTP connection");
    }
}
