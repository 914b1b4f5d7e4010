/*
 * Fetches a URL over HTTP on the thread that runs it, reads the whole response body into memory
 * and hands the status code, any error, the body and the headers to a FetchResultDelivery posted
 * on the client's scheduler. run first readies the client, then opens the connection, reads
 * headers and body, disconnects and delivers once. Each path past ensureReady that opens a
 * connection or fails while opening it delivers once before returning or rethrowing.
 */
package infor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class HttpFetchTask implements Runnable {
    public final HttpClientHelper client;
    public final com.google.android.gms.measurement.internal.e listener;
    public final URL url;

    public HttpFetchTask(HttpClientHelper httpClientHelper, String name, URL url, com.google.android.gms.measurement.internal.e listener) {
        this.client = httpClientHelper;
        // The name must not be null or empty, or construction fails; the name is checked but not
        // stored.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(name);
        this.url = url;
        this.listener = listener;
    }

    /**
     * Hands the result to the client's scheduler instead of handling it on the fetching thread.
     */
    public final void deliverResult(int responseCode, Exception error, byte[] body, Map<String, List<String>> headers) {
        TaskScheduler scheduler = this.client.service.getScheduler();
        FetchResultDelivery delivery = new FetchResultDelivery(this, responseCode, error, body, headers);
        scheduler.post(delivery);
    }

    @Override
    public final void run() {
        try {
            this.client.ensureReady();
            Map<String, List<String>> headers = null;
            // Stays 0 and headers stay null if opening the connection fails, so the delivery shows
            // how far the request got.
            int responseCode = 0;
            HttpURLConnection httpURLConnection = null;
            byte[] body;
            try {
                httpURLConnection = this.client.openHttpConnection(this.url);
                responseCode = httpURLConnection.getResponseCode();
                headers = httpURLConnection.getHeaderFields();
                InputStream inputStream = null;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // For HttpURLConnection this throws IOException on error statuses such as 404,
                    // so the error path gets the real code and headers but a null body.
                    inputStream = httpURLConnection.getInputStream();
                    byte[] buffer = new byte[1024];
                    // Copies in 1024-byte chunks until read returns a value of 0 or less, which
                    // covers the -1 end-of-stream signal.
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        byteArrayOutputStream.write(buffer, 0, read);
                    }
                    body = byteArrayOutputStream.toByteArray();
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            } catch (IOException e) {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                deliverResult(responseCode, e, null, headers);
                return;
            } catch (Throwable th) {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                deliverResult(responseCode, null, null, headers);
                throw th;
            }
            httpURLConnection.disconnect();
            deliverResult(responseCode, null, body, headers);
        } catch (Throwable thrown) {
            // Also covers failures from ensureReady, which are rethrown without any delivery.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
