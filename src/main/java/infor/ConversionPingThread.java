/*
 * Sends a single HTTP GET ping on its own thread. Each map entry becomes a query parameter added
 * to a fixed base URL. Reading the response code makes the request go out, and then the connection
 * is closed. Errors raised while connecting are caught and dropped, so the thread ends without
 * reporting them.
 */
package infor;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

/**
 * A thread that sends the given parameters as query parameters of a ping request.
 *
 */
public final class ConversionPingThread extends Thread {
    public final Map params;

    public ConversionPingThread(Map params) {
        this.params = params;
    }

    @Override
    public final void run() {
        Map params = this.params;
        Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        // These lines run before the try block, so every key and value must already be a String.
        for (String str : (Set<String>) params.keySet()) {
            builder.appendQueryParameter(str, (String) params.get(str));
        }
        String uri = builder.build().toString();
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(uri).openConnection();
            try {
                // The response code is read only so that the request is actually sent. The body is
                // never read, and the code is thrown away.
                httpURLConnection.getResponseCode();
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            e.getMessage();
        } catch (IOException | RuntimeException e2) {
            e2.getMessage();
        }
    }
}
