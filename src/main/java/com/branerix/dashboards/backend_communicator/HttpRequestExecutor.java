/*
 * Performs one HTTP exchange over HttpURLConnection, described by a RequestConfig, and returns an
 * ApiResult holding an ApiError and, when the exchange gets that far, a BaseResponse. request
 * opens or reuses the connection, sets headers, timeouts and method, connects, writes any body and
 * reads the status. It then records a server URL whose spelling changed only in letter case, and
 * wraps the response stream with its MIME type, charset and flattened headers. Setup failures come
 * back as an ApiResult carrying the exception, while I/O failures after that are thrown; between
 * stages isCancelled consults the owning BackendRequest, so a cancelled request returns early with
 * only the error object.
 */
package com.branerix.dashboards.backend_communicator;

import android.os.LocaleList;
import android.text.TextUtils;

import infor.ApiError;
import infor.ApiResult;
import infor.BackendClient;
import infor.EmptyMarker11;
import infor.BaseResponse;
import infor.DashboardServer;
import infor.SaveModeResolver;
import infor.SessionData;
import infor.SessionManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The default implementation of the BackendClient interface to be used with URLConnection.
 */
public class HttpRequestExecutor implements BackendClient {
    /**
     * Captures the text after "charset=" up to an optional ";", e.g. "application/json;
     * charset=UTF-8" gives group 1 "UTF-8".
     */
    public final Pattern charsetPattern = Pattern.compile(".*?charset=(.*?)(;.*)?$");

    @Override
    public EmptyMarker11 createSession() {
        return null;
    }

    @Override
    public ApiResult request(RequestConfig requestConfig) throws IOException {
        ApiError apiError = new ApiError();
        SessionManager sessionManager = SessionManager.getInstance();
        SessionData sessionData = sessionManager.dashboardState;
        // A new connection is opened when reuse is off or there is none yet, and the session's
        // http client adjusts it before any header is set; any failure here is returned as an
        // error result rather than thrown.
        if ((!requestConfig.reuseConnection) || requestConfig.connection == null) {
            try {
                requestConfig.connection = (HttpURLConnection) requestConfig.url.openConnection();
                sessionManager.httpClient.configureConnection(sessionManager, requestConfig.url, requestConfig.connection);
            } catch (Exception e) {
                apiError.setException(e);
                return new ApiResult(apiError);
            }
        }

        // A non-null headers map replaces the whole default set, meaning Connection,
        // Authorization, User-Agent, X-Csrf-Token, Accept and Content-Type; extraHeaders are
        // applied in both branches.
        if (requestConfig.headers == null) {
            if (requestConfig.closeConnection) {
                requestConfig.connection.setRequestProperty("Connection", "Close");
            } else {
                requestConfig.connection.setRequestProperty("Connection", "Keep-Alive");
            }

            // A bearer token is only sent for MINGLE-origin requests on OAuth sessions that have a
            // non-empty access token.
            if (requestConfig.authType == BackendRequest.RequestOrigin.MINGLE && requestConfig.session.isOAuth() && !TextUtils.isEmpty(requestConfig.session.getAccessToken())) {
                requestConfig.connection.setRequestProperty("Authorization", "Bearer " + requestConfig.session.getAccessToken());
            }

            String userAgentFormat = UrlBuilder.getUserAgentFormat(requestConfig.session);
            if (userAgentFormat != null) {
                // The format receives the platform's http.agent system property as its only
                // argument.
                requestConfig.connection.setRequestProperty("User-Agent",
                        String.format(userAgentFormat, System.getProperty("http.agent")));
            }

            // The CSRF token stored on the shared dashboard state at login goes out with every
            // request that uses the default headers.
            String xrft = SessionManager.getInstance().dashboardState.csrfToken;
            if (!TextUtils.isEmpty(xrft)) {
                requestConfig.connection.setRequestProperty("X-Csrf-Token", xrft);
            }

            // Accept and Content-Type headers are only set on fresh connections; a reused
            // connection keeps what it already has.
            if (!requestConfig.reuseConnection) {
                requestConfig.connection.setRequestProperty("Accept-Charset", "UTF-8");
                // Locale toString uses underscores, e.g. "en_US", which becomes the tag form
                // "en-US".
                requestConfig.connection.setRequestProperty("Accept-Language", LocaleList.getDefault().get(0).toString().replace('_', '-'));
                requestConfig.connection.setRequestProperty("Accept-Encoding", "gzip");
                // Defaults to JSON in UTF-8 when no content type is given.
                requestConfig.connection.setRequestProperty("Content-Type", requestConfig.contentType != null ? requestConfig.contentType : "application/json; charset=utf-8");
            }
        } else {
            for (Map.Entry<String, String> header : requestConfig.headers.entrySet()) {
                requestConfig.connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // Extra headers are set last, so they override a header of the same name from either
        // branch.
        if (requestConfig.extraHeaders != null) {
            for (Map.Entry<String, String> extraHeader : requestConfig.extraHeaders.entrySet()) {
                requestConfig.connection.setRequestProperty(extraHeader.getKey(), extraHeader.getValue());
            }
        }

        // The same value in milliseconds bounds both connecting and each read; RequestConfig
        // defaults it to 120000.
        requestConfig.connection.setReadTimeout(requestConfig.timeout);
        requestConfig.connection.setConnectTimeout(requestConfig.timeout);

        requestConfig.connection.setUseCaches(false);
        requestConfig.connection.setDoInput(true);
        requestConfig.connection.setInstanceFollowRedirects(true);

        if (!requestConfig.reuseConnection) {
            requestConfig.connection.setAllowUserInteraction(requestConfig.allowUserInteraction);
        }

        if ((requestConfig.body != null)) {
            // For method 4 the body is a JSON object whose entries are sent as request headers.
            if (requestConfig.httpMethod == 4) {
                try {
                    JSONObject jsonObject = new JSONObject(requestConfig.body);
                    Iterator<String> propertyKeys = jsonObject.keys();
                    while (propertyKeys.hasNext()) {
                        String propertyKey = propertyKeys.next();
                        // addRequestProperty appends, so a key already set above gains a second
                        // value instead of being replaced.
                        requestConfig.connection.addRequestProperty(propertyKey, (String) jsonObject.get(propertyKey));
                    }
                } catch (JSONException jx) {
                    apiError.setException(jx);
                    return new ApiResult(apiError);
                }
            } else {
                // Output is enabled only when a body will be written, which happens after connect.
                requestConfig.connection.setDoOutput(true);
            }
        } else if (requestConfig.bodyStream != null) {
            requestConfig.connection.setDoOutput(true);
        }
        
        try {   
            // SaveModeResolver turns the numeric method code into a method name; a name the
            // connection rejects raises ProtocolException, which is returned as an error.
            requestConfig.connection.setRequestMethod(SaveModeResolver.methodName(requestConfig.httpMethod));
        } catch (ProtocolException e) {
            apiError.setException(e);
            return new ApiResult(apiError);
        }

        // END PREPARATION

        requestConfig.requestProperties = requestConfig.connection.getRequestProperties();
        // The request properties were captured just before this, because HttpURLConnection no
        // longer returns them once connected.
        requestConfig.connection.connect();

        // A request cancelled at this point returns the bare error without sending any body.
        if (isCancelled(requestConfig)) {
            return new ApiResult(apiError);
        }

        // BEGIN OUTPUT

        if ((requestConfig.body != null) && (requestConfig.httpMethod != 4)) {
            // For method code 4 the body was already sent as headers, so only other methods write
            // it here.
            OutputStream os = requestConfig.connection.getOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(os);
            // The string body is written as UTF-8, and closing the writer closes the connection's
            // output stream, which completes the upload.
            try (OutputStreamWriter osw = new OutputStreamWriter(bos, "UTF-8")) {
                osw.write(requestConfig.body);
                osw.flush();
            }
        } else if (requestConfig.bodyStream != null) {
            OutputStream os = requestConfig.connection.getOutputStream();
            try (BufferedOutputStream bos = new BufferedOutputStream(os)) {
                int b;
                // The stream is copied byte by byte, with the buffered stream batching the writes
                // to the connection.
                while ((b = requestConfig.bodyStream.read()) != -1) {
                    bos.write(b);
                }
                bos.flush();
            }
        }

        // END OUTPUT

        int responseCode = requestConfig.connection.getResponseCode();
        // The status is recorded on the error object even for 200, so it is available on every
        // returned path.
        apiError.setHttpStatus(responseCode);
        if (isCancelled(requestConfig)) {
            return new ApiResult(apiError);
        }

        // BEGIN REDIRECT MANAGEMENT

        if (responseCode == HttpURLConnection.HTTP_OK && requestConfig.followRedirects) {
            String actualUrl = requestConfig.connection.getURL().toString();
            String requestedUrl = requestConfig.url.toString();
            
            if (!requestedUrl.equals(actualUrl) && (requestedUrl.equalsIgnoreCase(actualUrl))) {
                String currentServerUrl = requestConfig.session.serverConfig.serverUrl;
                if (actualUrl.length() >= currentServerUrl.length()) {
                    // The prefix of the final URL with the saved server URL's length holds the
                    // server's corrected spelling, which replaces the stored URL and is persisted
                    // with the server list.
                    String cmpStr = actualUrl.substring(0, currentServerUrl.length());
                    if (cmpStr.equalsIgnoreCase(currentServerUrl)) {
                        try
                        {
                            URL newUrl = new URL(cmpStr);

                            sessionData.requireCurrentServer().updateServerUrl(newUrl);
                            sessionData.saveServerList();
                        }
                        catch (MalformedURLException ignored)
                        {
                        }
                    }
                }
            }
        }

        if (isCancelled(requestConfig)) {
            return new ApiResult(apiError);
        }

        // END REDIRECT MANAGEMENT

        // BEGIN CONTENT RETRIEVAL

        String conType = requestConfig.connection.getContentType();
        String mimeType = null;
        String encoding = null;
        if (conType != null) {
            StringTokenizer st = new StringTokenizer(conType, ";");
            // The first token is the text before the first ";", e.g. "text/html" from "text/html;
            // charset=ISO-8859-1".
            mimeType = st.nextToken();   // First token is mime-type

            // Check for charset encoding
            Matcher m = charsetPattern.matcher(conType);
            // An empty charset capture is treated as no charset at all.
            if (m.find() && m.groupCount() > 0) {
                encoding = m.group(1);
                if (encoding != null && encoding.isEmpty())
                    encoding = null;  // ignore invalid encoding
            }
        }

        // If the response is not OK, read the error stream and fall back to the input stream
        // when there is none.
        InputStream inputStream;
        // Non-200 responses read the error stream; getErrorStream gives null when there is no
        // error body, and then the normal input stream is used instead.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            inputStream = requestConfig.connection.getInputStream();
        } else {
            inputStream = requestConfig.connection.getErrorStream();
            if (inputStream == null) {
                inputStream = requestConfig.connection.getInputStream();
            }
        }

        Map<String, List<String>> headers = requestConfig.connection.getHeaderFields();
        // getContentEncoding sees only one header value, so the full Content-Encoding list is
        // checked as a fallback.
        boolean gzipped = "gzip".equalsIgnoreCase(requestConfig.connection.getContentEncoding());
        if (!gzipped) {
            List<String> contentEncodings = headers.get("Content-Encoding");
            if (contentEncodings != null) {
                for (String contentEncoding : contentEncodings) {
                    if (contentEncoding.equalsIgnoreCase("gzip")) {
                        gzipped = true;
                        break;
                    }
                }
            }
        }
        if (gzipped) {
            // Decompressing here means BaseResponse receives plain bytes; GZIPInputStream reads
            // the gzip header at once, so a body that is not gzip throws IOException.
            inputStream = new GZIPInputStream(inputStream);
        }

        String responseMessage = requestConfig.connection.getResponseMessage();
        
        Map<String, List<String>> tmpHeaders = requestConfig.connection.getHeaderFields();
        Map<String, String> responseHeaders = new HashMap<>();
        // Each header's values are joined with "; ", e.g. two values "a=1" and "b=2" become "a=1;
        // b=2"; the status line arrives under a null key, which HashMap accepts.
        for (Map.Entry<String, List<String>> entry : tmpHeaders.entrySet()) {
            List<String> originHeaders = entry.getValue();
            String key = entry.getKey();
            if (originHeaders.size() == 1) {
                responseHeaders.put(key, originHeaders.get(0));
            } else {
                if (originHeaders.isEmpty()) {
                    responseHeaders.put(key, "");
                } else {
                    StringBuilder builder = new StringBuilder();
                    String firstHeader = originHeaders.get(0);
                    builder.append(firstHeader);
                    for (int index = 1; index < originHeaders.size(); index++) {
                        builder.append("; ");
                        builder.append(originHeaders.get(index));
                    }
                    responseHeaders.put(key, builder.toString());
                }
            }
        }
        BaseResponse baseResponse = new BaseResponse(inputStream, mimeType, encoding, responseCode, responseMessage, responseHeaders);

        // END CONTENT RETRIEVAL

        return new ApiResult(apiError, baseResponse);
    }

    /**
     * Reads cancellation from the BackendRequest behind the CancelToken: the running FetchTask's
     * state when one exists, otherwise the request's own cancelled field; a null cancelCheck never
     * counts as cancelled, and any other implementation fails the cast.
     */
    public final boolean isCancelled(RequestConfig requestConfig) {
        if (requestConfig.cancelCheck != null) {
            BackendRequest request = ((BackendRequest.CancelToken) requestConfig.cancelCheck).outer;
            BackendRequest.FetchTask fetchTask = request.task;
            boolean cancelled;
            if (fetchTask != null) {
                cancelled = fetchTask.isCancelled();
            } else {
                cancelled = request.cancelled;
            }
            if (cancelled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Has no methods; isCancelled expects implementations to be BackendRequest.CancelToken.
     */
    public interface CancelCheck {}

    public interface RequestHook {}

    /*
     * Hold input parameters for the request and hold everything that changes by the time along the server request.
     */
    public static class RequestConfig {
        /**
         * Server whose URL, OAuth state and user-agent format feed the request; defaults to the
         * current server.
         */
        public DashboardServer session;
        public BackendRequest.RequestOrigin authType;
        public URL url;
        public boolean allowUserInteraction;
        public String contentType;
        /**
         * Numeric method code read by SaveModeResolver; code 4 sends the body as headers, and the
         * default is 1.
         */
        public int httpMethod;
        /**
         * When both are set, body is written and bodyStream is ignored.
         */
        public String body;
        public BufferedInputStream bodyStream;
        public int timeout;
        /**
         * When non-null, these replace the default headers entirely.
         */
        public Map<String, String> headers;
        public Map<String, String> extraHeaders;
        public CancelCheck cancelCheck;
        public RequestHook hook;
        public final UUID key = UUID.randomUUID();
        /**
         * Keeps an existing connection and skips the Accept, Content-Type and allowUserInteraction
         * settings on it.
         */
        public boolean reuseConnection;
        public boolean closeConnection;
        public boolean followRedirects;

        /**
         * Filled in by request when a connection is opened and used again on later calls when
         * reuseConnection is true.
         */
        public HttpURLConnection connection;
        public Map<String, List<String>> requestProperties;

        public RequestConfig()
        {
            long start = System.nanoTime();

            // Defaults: the current server, OTHERS origin, method code 1 and a two-minute timeout.
            this.session = SessionManager.getInstance().dashboardState.currentServer;
            this.authType = BackendRequest.RequestOrigin.OTHERS;
            this.httpMethod = 1;
            this.timeout = 120000;
        }
    }
}
