/*
 * Merges many small, unrelated roles into one class. Each constructor records a kind code and
 * stores a delegate, and each role's methods cast that delegate to the type their constructor
 * stored. Roles include a gzip JSON upload over HTTP, a content-resolver key-value read,
 * Crashlytics analytics forwarding, deleting one session's report files, counting down a latch,
 * and converting server lists to and from JSON. Calling a method on an instance built for another
 * kind casts delegate to the wrong type. That fails unless delegate happens to be null.
 */
package infor;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.branerix.android.appcore.model.serversettings.AcIServer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchTask2 implements SynchronizationGuard.CriticalSection, ValueSupplier2, DeferredCall, EventLogger, Continuation, ResultCallback4, HandlerRegistry {
    public static volatile DispatchTask2 instance;
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * Its type follows the constructor that ran. For example, kind 5 holds an UploadBackend, kind
     * 21 a TimeSource, kind 24 a Moshi adapter and kind 28 or 29 a FormatterFactory.
     */
    public Object delegate;

    public DispatchTask2(SynchronizationGuard.CriticalSection delegate) {
        this.kind = 6;
        this.delegate = delegate;
    }

    public DispatchTask2(RescheduleTask delegate) {
        this.kind = 7;
        this.delegate = delegate;
    }

    public DispatchTask2(AnalyticsConnector delegate) {
        this.kind = 17;
        this.delegate = delegate;
    }

    public DispatchTask2(CrashReporter delegate) {
        this.kind = 18;
        this.delegate = delegate;
    }

    public DispatchTask2(ReportCleanup delegate) {
        this.kind = 19;
        this.delegate = delegate;
    }

    public DispatchTask2(CountDownLatch delegate) {
        this.kind = 20;
        this.delegate = delegate;
    }

    public DispatchTask2(TimeSource delegate) {
        this.kind = 21;
        this.delegate = delegate;
    }

    public DispatchTask2(Field delegate) {
        this.kind = 22;
        this.delegate = delegate;
    }

    public DispatchTask2(UploadBackend delegate) {
        this.kind = 5;
        this.delegate = delegate;
    }

    public DispatchTask2(ConfigLoader delegate) {
        this.kind = 12;
        this.delegate = delegate;
    }

    /**
     * The list starts empty and gains one ServiceClient only when the config is enabled, so
     * callers can iterate it without a null check.
     */
    public DispatchTask2(Context context, ServiceConfig config) {
        this.kind = 13;
        this.delegate = new ArrayList();
        if (config.isEnabled()) {
            ((List) this.delegate).add(new ServiceClient(context, config));
        }

    }

    public DispatchTask2(com.google.android.gms.common.internal.TelemetryData delegate) {
        this.kind = 11;
        this.delegate = delegate;
    }

    public DispatchTask2(FormatterFactory delegate) {
        this.kind = 28;
        this.delegate = delegate;
    }

    public DispatchTask2(FormatterFactory delegate, Object option) {
        this.kind = 29;
        this.delegate = delegate;
    }

    public DispatchTask2(ServerListAdapter delegate) {
        this.kind = 25;
        this.delegate = delegate;
    }

    /**
     * A missing or JSON-null "filledShapes" leaves delegate null, not an empty array. Otherwise
     * the array has one FilledShape per JSON element, in the same order.
     */
    public DispatchTask2(JSONObject json) throws JSONException {
        this.kind = 27;
        if (!json.isNull("filledShapes")) {
            JSONArray filledShapesJson = json.getJSONArray("filledShapes");
            this.delegate = new FilledShape[filledShapesJson.length()];

            for (int i = 0; i < filledShapesJson.length(); ++i) {
                ((FilledShape[]) this.delegate)[i] = new FilledShape(filledShapesJson.getJSONObject(i));
            }
        }

    }

    /**
     * Kinds 14, 16 and 26 leave delegate null. Every kind without its own case, including ones
     * used by other constructors' codes, gets an empty HashSet.
     */
    public DispatchTask2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.delegate = new ArrayDeque();
                break;
            case 4:
                Looper looper = Looper.getMainLooper();
                Handler handler;
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(looper);
                } else {
                    try {
                        // Asynchronous handler through the hidden constructor on older releases.
                        handler = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
                    } catch (IllegalAccessException e) {
                        // If the hidden constructor cannot be found or called, this falls back to
                        // an ordinary handler on the main looper, whose messages are synchronous.
                        handler = new Handler(looper);
                    } catch (InstantiationException e) {
                        handler = new Handler(looper);
                    } catch (NoSuchMethodException e) {
                        handler = new Handler(looper);
                    } catch (InvocationTargetException e) {
                        // When the constructor itself throws, its cause is rethrown directly if it
                        // is unchecked, and otherwise wrapped in a RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }

                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }

                        throw new RuntimeException(cause);
                    }
                }

                this.delegate = handler;
                break;
            case 14:
            case 16:
            case 26:
                break;
            case 15:
                this.delegate = new Bundle();
                break;
            case 24:
                Moshi.Builder builder = new Moshi.Builder();
                this.delegate = (builder.build()).adapter(Types.newParameterizedType(List.class, String.class));
                break;
            default:
                this.delegate = new HashSet();
        }

    }

    /**
     * Kind 12. Queries the loader's uri with its projection and maps column 0 to column 1 for
     * every row. A null cursor or zero rows returns the shared immutable empty map.
     */
    @Override
    public Object get() {
        ConfigLoader tokenStore = (ConfigLoader) this.delegate;
        Cursor cursor = tokenStore.resolver.query(tokenStore.uri, ConfigLoader.PROJECTION, (String) null, (String[]) null, (String) null);
        if (cursor == null) {
            return Collections.emptyMap();
        }

        Map<String, String> map;
        try {
            int size = cursor.getCount();
            if (size == 0) {
                return Collections.emptyMap();
            }

            // Small results use the compact map, larger ones a fully loaded hash map.
            if (size <= 256) {
                map = new ArrayMap<>(size);
            } else {
                // With load factor 1.0, the table never resizes while it is filled. For example,
                // 300 rows give a capacity of 512 with a threshold of 512.
                map = new HashMap<>(size, 1.0F);
            }

            while (cursor.moveToNext()) {
                // When two rows share a key, the later row's value replaces the earlier one.
                map.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            // The finally block also closes the cursor on the zero-row early return.
            cursor.close();
        }

        return map;
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        ((AnalyticsConnector) this.delegate).logEvent("clx", name, bundle);
    }

    /**
     * Does nothing until accept has stored the crash-logger wrapper. The event becomes a "$A$:"
     * prefix followed by the bundleToJson text. If JSON conversion fails, the event is dropped
     * without a trace.
     */
    @Override
    public void onEvent(String name, Bundle params) {
        DispatchTask2 analyticsConnector = (DispatchTask2) this.delegate;
        if (analyticsConnector != null) {
            try {
                String message = "$A$:" + bundleToJson(name, params);
                CrashReporter logWriter = (CrashReporter) analyticsConnector.delegate;
                Objects.requireNonNull(logWriter);
                // The timestamp is milliseconds since the reporter's startTime, not wall-clock
                // time. Writing the log happens later on the controller's worker.
                long timestamp = System.currentTimeMillis() - logWriter.startTime;
                ReportController logQueue = logWriter.controller;
                logQueue.worker.submit(new LogMessageTask(logQueue, timestamp, message));
            } catch (JSONException ex) {
            }
        }

    }

    /**
     * Stores the wrapper that onEvent reads, so this must run before events can reach the log.
     */
    @Override
    public void accept(DispatchTask2 analyticsConnector) {
        this.delegate = analyticsConnector;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * Kind 6 runs the wrapped critical section. Every other kind treats delegate as a
     * RescheduleTask.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 6:
                return ((SynchronizationGuard.CriticalSection) this.delegate).execute();
            default:
                RescheduleTask eventStore = (RescheduleTask) this.delegate;
                for (TransportContext backendContext : eventStore.eventStore.loadActiveContexts()) {
                    // Each context that the event store reports as active is scheduled once with
                    // attempt number 1.
                    eventStore.scheduler.schedule(backendContext, 1);
                }

                return null;
        }
    }

    /**
     * Kind 5. POSTs the batched log request as gzip-compressed JSON and turns the outcome into a
     * Response of status code, redirect URL and next-request wait. Some write failures become
     * synthetic status codes instead of exceptions.
     */
    public Object doSend(Object requestObject) throws IOException {
        try {
            UploadBackend httpTransport = (UploadBackend) this.delegate;
            UploadBackend.Request request = (UploadBackend.Request) requestObject;
            Objects.requireNonNull(httpTransport);
            TransportLog.debug("CctTransportBackend", "Making request to: %s", request.url);
            HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(httpTransport.readTimeout);
            connection.setDoOutput(true);
            // Redirects are not followed here. A 301, 302 or 307 comes back with its Location so
            // the caller can retry there.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "2.3.3"));
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            String apiKey = request.apiKey;
            if (apiKey != null) {
                connection.setRequestProperty("X-Goog-Api-Key", apiKey);
            }

            // Resources close in reverse order, the gzip stream first, so its trailer is written
            // before getResponseCode asks for the reply.
            try (OutputStream outputStream = connection.getOutputStream();
                 GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                DataEncoder requestEncoder = httpTransport.encoder;
                BatchedLogRequest cctRequest = request.body;
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
                requestEncoder.encode(cctRequest, writer);
            } catch (ConnectException e) {
                TransportLog.log("CctTransportBackend");
                return new UploadBackend.Response(500, (URL) null, 0L);
            } catch (UnknownHostException e) {
                TransportLog.log("CctTransportBackend");
                return new UploadBackend.Response(500, (URL) null, 0L);
            } catch (EncodingException e) {
                TransportLog.log("CctTransportBackend");
                return new UploadBackend.Response(400, (URL) null, 0L);
            } catch (IOException e) {
                TransportLog.log("CctTransportBackend");
                return new UploadBackend.Response(400, (URL) null, 0L);
            }

            int responseCode = connection.getResponseCode();
            TransportLog.log("CctTransportBackend");
            String contentType = connection.getHeaderField("Content-Type");
            TransportLog.log("CctTransportBackend");
            String contentEncoding = connection.getHeaderField("Content-Encoding");
            TransportLog.log("CctTransportBackend");
            // Any status other than a redirect or 200 returns just that code, with no URL and a
            // wait of 0.
            if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                if (responseCode != 200) {
                    return new UploadBackend.Response(responseCode, (URL) null, 0L);
                } else {
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream notNullStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        // The body is decompressed only when the server marks it as gzip. Its
                        // nextRequestWaitMillis tells the caller how long to hold off.
                        long vsNextRequestWaitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(notNullStream))).getNextRequestWaitMillis();
                        return new UploadBackend.Response(responseCode, (URL) null, vsNextRequestWaitMillis);
                    }
                }
            } else {
                String location = connection.getHeaderField("Location");
                // A redirect without a Location header makes new URL throw, and the outer catch
                // passes that on.
                return new UploadBackend.Response(responseCode, new URL(location), 0L);
            }
        } catch (Throwable undeclared) {
            // Lets the checked exceptions thrown above leave this method unchanged, even though it
            // declares only IOException.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Kind 19 deletes the finished session's report files and returns whether the task succeeded.
     * Every other kind counts down the stored latch and returns null.
     */
    @Override
    public Object then(Task result) {
        switch (this.kind) {
            case 19:
                ReportCleanup clientReportUploader = (ReportCleanup) this.delegate;
                Objects.requireNonNull(clientReportUploader);
                boolean didSucceed;
                if (result.isSuccessful()) {
                    SessionReport settings = (SessionReport) result.getResult();
                    settings.getSessionId();
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    SessionFileStore sessionFileManager = clientReportUploader.fileStore;
                    String sessionId = settings.getSessionId();
                    SessionFileFilter uuidEndsWith = new SessionFileFilter(sessionId);
                    // Collects the files accepted by a filter built from the session id, in the
                    // sessions, native and priority directories, and deletes them together.
                    List[] sameSessionFiles = new List[3];
                    sameSessionFiles[0] = SessionFileStore.listFiles(sessionFileManager.sessionsDir, uuidEndsWith);
                    sameSessionFiles[1] = SessionFileStore.listFiles(sessionFileManager.nativeDir, uuidEndsWith);
                    sameSessionFiles[2] = SessionFileStore.listFiles(sessionFileManager.priorityDir, uuidEndsWith);

                    for (File eventFile : (List<File>) SessionFileStore.combine(sameSessionFiles)) {
                        eventFile.delete();
                    }

                    didSucceed = true;
                } else {
                    result.getException();
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    didSucceed = false;
                }

                // On failure, no files are deleted, and false is returned so the caller can tell
                // the two outcomes apart.
                return didSucceed;
            default:
                CountDownLatch latch = (CountDownLatch) this.delegate;
                ExecutorService executor = BackgroundExecutors.service;
                latch.countDown();
                return null;
        }
    }

    /**
     * Kind 25. Scans the adapter's current list in order and returns the position of the first
     * server whose ID equals serverId, or -1. The comparison is null-safe, so a null id matches a
     * server with a null ID.
     */
    public int indexOfServer(String serverId) {
        ServerListAdapter accountsFragmentViewModel = (ServerListAdapter) this.delegate;
        int index = 0;
        Iterator iter = accountsFragmentViewModel.getCurrentList().iterator();

        while (iter.hasNext()) {
            AcIServer server = (AcIServer) iter.next();
            if (Intrinsics.areEqual(server.getID(), serverId)) {
                return index;
            }

            ++index;
        }

        return -1;
    }

    public List<ServerSettings> parseServers(JSONArray serverArray, String scope) {
        ArrayList<ServerSettings> servers = new ArrayList<>();

        // A JSONException stops parsing and returns the servers read so far. With three entries
        // and a bad third one, the result holds two servers.
        try {
            int index = 0;
            int serverCount = serverArray.length();
            if (serverCount > 0) {
                do {
                    int i = index++;
                    FormatterFactory connectionsSerializer = (FormatterFactory) this.delegate;
                    JSONObject serverJson = serverArray.getJSONObject(i);
                    Intrinsics.checkNotNullExpressionValue(serverJson, "servers.getJSONObject(\n \u2026                        )");
                    ServerSettings server = connectionsSerializer.parseServer(serverJson, scope);
                    servers.add(server);
                } while (index < serverCount);
            }
        } catch (JSONException e) {
        }

        return servers;
    }

    /**
     * Kind 28 or 29. Replaces "serverlist" with one JSON object per server, in list order. If any
     * conversion throws JSONException, the key is left untouched.
     */
    public void putServerList(JSONObject json, List<? extends ServerSettings> serverList) {
        try {
            // collectionSizeOrDefault gives the list's size, so the array is allocated once at the
            // right capacity.
            List serverJsonList = new ArrayList(CollectionsKt.collectionSizeOrDefault(serverList, 10));
            Iterator iter = serverList.iterator();

            while (iter.hasNext()) {
                ServerSettings server = (ServerSettings) iter.next();
                JSONObject serverJson = ((FormatterFactory) this.delegate).serverToJson(server);
                serverJsonList.add(serverJson);
            }

            json.put("serverlist", new JSONArray(serverJsonList));
        } catch (JSONException e) {
        }

    }

    public SettingsData parseSettings(JSONObject settingsJson) throws JSONException {
        // settings_version 3 and the legacy versions are read by the same parser; a missing
        // settings_version still throws JSONException.
        settingsJson.getInt("settings_version");
        // Kind 21. The parser receives the stored TimeSource together with the raw JSON.
        SettingsData result = new SettingsJsonParser(8).parseSettings((TimeSource) this.delegate, settingsJson);
        return result;
    }

    /**
     * Kind 24. A null input gives null rather than an empty list. Malformed JSON surfaces as the
     * adapter's IOException, thrown unchecked.
     */
    public List<String> lookupList(String json) {
        if (json == null) {
            return null;
        } else {
            JsonAdapter supportedTypesProvider = (JsonAdapter) this.delegate;
            try {
                return (List) supportedTypesProvider.fromJson(json);
            } catch (IOException e) {
                // Passed on unchanged, as the other checked failures of this class are.
                throw rethrowUnchecked(e);
            }
        }
    }

    /**
     * Only HTTPS connections receive the stored socket factory, and plain HTTP connections are
     * left as they are. A null delegate throws UninitializedPropertyAccessException.
     */
    public void configureConnection(SessionManager request, URL url, HttpURLConnection connection) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(connection, "connection");
        SSLSocketFactory socketFactory = (SSLSocketFactory) this.delegate;
        if (socketFactory != null) {
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mStandardSSLSocketFactory");
            throw null;
        }
    }

    /**
     * Produces {"name": eventName, "parameters": {...}} with one entry per bundle key. For
     * example, "purchase" with value=5 gives {"name":"purchase","parameters":{"value":5}}.
     */
    public static String bundleToJson(String eventName, Bundle params) throws JSONException {
        JSONObject response = new JSONObject();
        JSONObject parameters = new JSONObject();
        Iterator iter = params.keySet().iterator();

        while (iter.hasNext()) {
            String key = (String) iter.next();
            // JSONObject.put with a null value removes the key, so null bundle entries are absent
            // from the output.
            parameters.put(key, params.get(key));
        }

        response.put("name", eventName);
        response.put("parameters", parameters);
        return response.toString();
    }

    /**
     * Returns a read-only view, not a copy, so later changes to the backing set show through it.
     * The lock only covers creating the view.
     */
    public Set<?> getReadOnlySet() {
        synchronized ((Set) this.delegate) {
            Set initialSet = (Set) this.delegate;
            Set readOnlySet = Collections.unmodifiableSet(initialSet);
            return readOnlySet;
        }
    }

    /**
     * Type erasure makes the cast a no-op, so the original throwable, checked or not, is thrown
     * as-is. The RuntimeException return type lets callers write throw rethrowUnchecked(e) to end
     * the path.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
