/*
 * Holds three untyped slots whose meaning depends on the constructor used, and kind records that
 * choice. The roles include a fragment store, a deep-link request, a transport factory, an event
 * persist-and-schedule step, an SQLite event reader and writer, an HTTP request builder and
 * loading mask stubs. Methods cast primary, secondary and tertiary to the types their role needs,
 * so using a method on an instance of another kind can throw ClassCastException. The writer in
 * apply splits large payloads into numbered chunks, which the kind 4 reader joins back in
 * sequence_num order.
 */
package infor;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.branerix.dashboards.dashboard.widget.WidgetSaveChoice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

// Serves several unrelated roles; "kind" tells which one an instance plays.
public class TaggedWorker implements SyncGuard.Section, ExecutorLike.Worker, LoadingMaskStubs {
    /**
     * Of the three slots only tertiary is non-final, so it can be replaced after construction, as
     * setActivityRef does.
     */
    public final Object primary;
    public final Object secondary;
    public Object tertiary;
    /**
     * Stays 0 only for the no-argument constructor; every other constructor overwrites it, and
     * apply and toString branch on it.
     */
    public int kind = 0;

    // kind 0: added fragments list and active fragment states by id
    public TaggedWorker() {
        // This constructor leaves tertiary null, so makeActive and makeInactive need a
        // FragmentLifecycleDispatcher stored there before they handle a fragment with
        // retain-instance state.
        primary = new ArrayList<androidx.fragment.app.Fragment>();
        secondary = new HashMap<String, androidx.fragment.app.FragmentStateManager>();
    }

    // NavDeepLinkRequest

    public TaggedWorker(Uri uri,
                      String action,
                      String mimetype) {
        kind = 1;

        this.primary = uri;
        this.secondary = action;
        this.tertiary = mimetype;
    }

    public TaggedWorker(Intent intent) {
        // Delegates with the intent's data URI, action and MIME type, any of which may be null.
        this(intent.getData(), intent.getAction(), intent.getType());
        kind = 1;
    }

    // kind 2: transport factory for a fixed set of encodings
    public TaggedWorker(Set<dh0> supportedEncodings, v52 defaultTransportContext, MarkerInterface4 pipeline) {
        kind = 2;

        primary = supportedEncodings;
        secondary = defaultTransportContext;
        tertiary = pipeline;
    }

    // kind 3: persists an event and schedules its upload
    public TaggedWorker(ConnectivityFactory literInit, v52 contextInit, xh0 eventInit) {
        kind = 3;

        primary = literInit;
        secondary = contextInit;
        tertiary = eventInit;
    }

    // kind 4: reads stored events from a cursor
    public TaggedWorker(ExecutorLike db, List<da> eventRlts, v52 argTransportContext) {
        kind = 4;
        primary = db;
        secondary = eventRlts;
        tertiary = argTransportContext;
    }

    // kind 5: inserts an event into the database
    public TaggedWorker(ExecutorLike store, v52 context, xh0 event) {
        kind = 5;
        primary = store;
        secondary = context;
        tertiary = event;
    }

    // kind 6: HTTP request builder for a fixed url
    public TaggedWorker(String url, a3 requestFactory, w01 logger) {
        kind = 6;

        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }

        tertiary = logger;
        secondary = requestFactory;
        primary = url;
    }

    public TaggedWorker(String url, a3 requestFactory) {
        this(url, requestFactory, w01.a);
        kind = 6;
    }

    // kind 9: widget operation with a counter
    public TaggedWorker(WidgetSaveChoice operation) {
        kind = 9;

        this.primary = operation;
        this.secondary = new AtomicInteger();
    }

    /**
     * A duplicate throws IllegalStateException before the list changes; the add itself runs under
     * the list's lock so getAddedFragments always copies a whole list, and mAdded is set only once
     * the fragment is in it.
     */
    public void addFragment(androidx.fragment.app.Fragment fragment) {
        List<androidx.fragment.app.Fragment> added = (List<androidx.fragment.app.Fragment>) primary;

        if (added.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized (added) {
            added.add(fragment);
        }
        fragment.mAdded = true;
    }

    /**
     * Removing a fragment that is not in the list leaves the list unchanged but still clears
     * mAdded.
     */
    public void removeAdded(androidx.fragment.app.Fragment fragment) {
        List<androidx.fragment.app.Fragment> added = (List<androidx.fragment.app.Fragment>) primary;
        synchronized (added) {
            added.remove(fragment);
        }
        fragment.mAdded = false;
    }

    public TaggedWorker(DashboardViewBinding loadingMaskBinding) {
        // By position, footer becomes the message mask stub, header the standard loading mask stub
        // and toolbar the hide button stub.
        this(loadingMaskBinding.footer, loadingMaskBinding.header, loadingMaskBinding.toolbar);
        kind = 8;
    }

    // kind 8: the three loading mask stubs
    public TaggedWorker(ViewStubHolder widgetMessageMaskStub, ViewStubHolder standardLoadingMaskStub,
                        ViewStubHolder loadingMaskHideStub) {
        kind = 8;
        primary = widgetMessageMaskStub;
        secondary = standardLoadingMaskStub;
        tertiary = loadingMaskHideStub;
    }

    /**
     * These three getters return the slots as the stubs given to the kind 8 constructor, so they
     * hold only for that kind.
     */
    @Override
    public ViewStubHolder getMessageMaskStub() {
        return (ViewStubHolder) primary;
    }

    @Override
    public ViewStubHolder getLoadingMaskStub() {
        return (ViewStubHolder) secondary;
    }

    @Override
    public ViewStubHolder getHideButtonStub() {
        return (ViewStubHolder) tertiary;
    }

    /**
     * kind 10 keeps the preceding tasks and the settings and install-id providers in the three
     * slots.
     */
    public TaggedWorker(DispatchTask2 precedingTasks, SettingsJsonParser settingsDataProvider, hg0 installIdDataProvider) {
        kind = 10;
        primary = precedingTasks;

        secondary = settingsDataProvider;
        tertiary = installIdDataProvider;
    }

    /**
     * Adds the identity headers to the given request and returns that same request for chaining;
     * any null app-data value is left out by putHeader. The installation id provider must be a
     * Context2 or the cast throws.
     */
    public ls0 addCrashlyticsHeaders(final ls0 httpRequest,
                                                            final AppData appData) {
        putHeader(httpRequest, "X-CRASHLYTICS-GOOGLE-APP-ID", appData.appId);
        putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-TYPE",
                "android");
        putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-VERSION", "17.3.1");
        putHeader(httpRequest, "Accept", "application/json");
        putHeader(httpRequest, "X-CRASHLYTICS-DEVICE-MODEL", appData.deviceModel);
        putHeader(httpRequest, "X-CRASHLYTICS-OS-BUILD-VERSION", appData.osBuildVersion);
        putHeader(httpRequest, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appData.osDisplayVersion);
        putHeader(httpRequest, "X-CRASHLYTICS-INSTALLATION-ID",
                ((Context2) appData.installationIdProvider).getInstallationId());
        return httpRequest;
    }

    public void putHeader(final ls0 httpRequest,
                               final String key,
                               final String value) {
        // A null value adds no header at all, so a key is never written with null.
        if (value != null) {
            httpRequest.c.put(key, value);
        }
    }

    /**
     * kind 3: the event is stored before its upload is scheduled, so the scheduled work can find
     * it; null is returned because there is no result.
     */
    @Override
    public Object flush() {
        ConnectivityFactory jobCreator = (ConnectivityFactory) primary;
        v52 argTransportContext = (v52) secondary;
        xh0 event = (xh0) tertiary;
        jobCreator.eventStore.persist(argTransportContext, event);
        jobCreator.scheduler.schedule(argTransportContext, 1);
        return null;
    }

    /**
     * Removing nulls through the values view deletes the whole map entries, which clears the slots
     * that makeInactive left behind.
     */
    public void removeNulls() {
        ((HashMap) secondary).values().removeAll(Collections.singleton(null));
    }

    /**
     * Returns false both for an unknown who and for one that makeInactive has nulled, so
     * makeActive can re-activate an inactive fragment.
     */
    public boolean containsKey(String who) {
        return ((HashMap) secondary).get(who) != null;
    }

    /**
     * kind 6: each call builds a fresh request for the stored url with the given query parameters
     * and adds two fixed headers.
     */
    public ls0 createRequest(Map<String, String> queryParams) {
        a3 httpRequestFactory = (a3) secondary;
        String url = (String) primary;
        ls0 httpRequest = new ls0(url, queryParams);
        httpRequest.c.put("User-Agent", "Crashlytics Android SDK/17.3.1");
        httpRequest.c.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN");
        return httpRequest;
    }

    /**
     * Returns null both when who is unknown and when its entry was nulled by makeInactive.
     */
    public androidx.fragment.app.Fragment findActiveFragment(String who) {
        androidx.fragment.app.FragmentStateManager fragmentStateManager = (androidx.fragment.app.FragmentStateManager) ((HashMap) secondary).get(who);
        if (fragmentStateManager != null) {
            return fragmentStateManager.c_3;
        }
        return null;
    }

    /**
     * Checks each active fragment's own who first, otherwise searches that fragment's child
     * fragment manager, and returns the first hit; HashMap order is unspecified, so the order in
     * which subtrees are searched is not fixed.
     */
    public androidx.fragment.app.Fragment findFragmentInHierarchy(String who) {
        for (androidx.fragment.app.FragmentStateManager fragmentStateManager
                : (Collection<androidx.fragment.app.FragmentStateManager>) ((HashMap) secondary).values()) {
            if (fragmentStateManager != null) {
                androidx.fragment.app.Fragment f = fragmentStateManager.c_3;
                if (!who.equals(f.mWho)) {
                    f = f.mChildFragmentManager.findFragmentByWho(who);
                }
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Skips nulled entries, so only the states of currently active fragments are returned.
     */
    public List<androidx.fragment.app.FragmentStateManager> getActiveFragmentStates() {
        ArrayList<androidx.fragment.app.FragmentStateManager> active = new ArrayList<>();
        for (androidx.fragment.app.FragmentStateManager fragmentStateManager
                : (Collection<androidx.fragment.app.FragmentStateManager>) ((HashMap) secondary).values()) {
            if (fragmentStateManager != null) {
                active.add(fragmentStateManager);
            }
        }
        return active;
    }

    /**
     * Unlike getActiveFragmentStates, nulled entries become null elements, so there is one element
     * per map entry; entries a to s1 and b to null give [fragment of s1, null].
     */
    public List<androidx.fragment.app.Fragment> getActiveFragments() {
        ArrayList<androidx.fragment.app.Fragment> active = new ArrayList<>();
        for (androidx.fragment.app.FragmentStateManager fragmentStateManager
                : (Collection<androidx.fragment.app.FragmentStateManager>) ((HashMap) secondary).values()) {
            active.add(fragmentStateManager != null ? fragmentStateManager.c_3 : null);
        }
        return active;
    }

    public androidx.fragment.app.FragmentStateManager getFragmentState(String who) {
        // Returns the state manager itself, with null meaning either unknown or inactivated, as in
        // findActiveFragment.
        return (androidx.fragment.app.FragmentStateManager) ((HashMap) secondary).get(who);
    }

    /**
     * An empty list yields the shared immutable empty list; otherwise a copy is taken under the
     * list's lock, so later adds and removals do not show in it.
     */
    public List<androidx.fragment.app.Fragment> getAddedFragments() {
        List<androidx.fragment.app.Fragment> added = (List<androidx.fragment.app.Fragment>) primary;
        if (added.isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (added) {
            return new ArrayList<>(added);
        }
    }

    /**
     * Any exception while parsing is caught and null is returned, so callers must handle null
     * instead of an exception.
     */
    public JSONObject parseJson(String jsonStr) {
        try {
            return new JSONObject(jsonStr);
        } catch (final Exception e) {
            String url = (String) primary;

            ((w01) tertiary).a(3);
            ((w01) tertiary).a(3);
        }
        return null;
    }

    /**
     * build_version and display_version are put even when null, and source becomes its decimal
     * string, so 3 becomes "3". instance is added only when TextUtils.isEmpty is false, so a null
     * or empty instance leaves the key out.
     */
    public Map<String,String> createMetadataMap(AppData metadata) {

        Map<String,String> metadataMap = new HashMap<String,String>();
        metadataMap.put("build_version", metadata.buildVersion);
        metadataMap.put("display_version", metadata.displayVersion);
        metadataMap.put("source", Integer.toString(metadata.source));
        String instance = metadata.instance;
        if (!TextUtils.isEmpty(instance)){

            metadataMap.put("instance", instance);
        }
        return metadataMap;
    }

    /**
     * kind 2: an encoding outside the set given at construction throws IllegalArgumentException
     * naming that set; a supported one gets a new EncodedTransport that shares the stored context
     * and pipeline.
     */
    public t52 createEncoder(String name, dh0 requestedEncoding, Converter converter) {
        Set<dh0> supportedEncodings = (Set<dh0>) primary;
        if (supportedEncodings.contains(requestedEncoding)) {
            return new EncodedTransport<>(
                    (v52) secondary, name, requestedEncoding, converter, (MarkerInterface4) tertiary);
        } else {
            throw new IllegalArgumentException(
                    String.format(
                            "%s is not supported byt this factory. Supported encodings are: %s.",
                            requestedEncoding, (Set<dh0>) primary));
        }
    }

    @Override
    public Object apply(Object input) {
        // kind 4 expects a Cursor over stored events; every other kind runs the insert branch,
        // which expects a SQLiteDatabase and the kind 5 slots.
        switch (kind) {
            case 4: {
                // reads each row of the events cursor into a persisted event
                ExecutorLike store = (ExecutorLike) primary;
                List<da> eventRlts = (List<da>) secondary;
                v52 argTransportContext = (v52) tertiary;

                Cursor cursor = (Cursor) input;
                // Each row appends one entry to eventRlts, carrying its row id and the stored
                // transport context; the method itself returns null.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    // A non-zero column 7 means the payload sits in column 5 of this row; zero
                    // means it was split into event_payloads rows.
                    boolean inline = cursor.getInt(7) != 0;
                    v9.b builder = new v9.b();
                    builder.f = new HashMap<>();
                    builder.f(cursor.getString(1));
                    builder.e(cursor.getLong(2));
                    builder.g(cursor.getLong(3));

                    if (inline) {
                        String encoding = cursor.getString(4);
                        final dh0 encodingNonNull =
                                encoding == null ? ExecutorLike.DEFAULT_ENCODING : new dh0(encoding);
                        byte[] payloadBytes = cursor.getBlob(5);
                        builder.d(new zg0(encodingNonNull, payloadBytes));
                    } else {
                        String encoding = cursor.getString(4);
                        final dh0 encodingNonNull =
                                encoding == null ? ExecutorLike.DEFAULT_ENCODING : new dh0(encoding);

                        // payloads that were too large are stored in chunks
                        int size = 0;
                        // Chunks come back ordered by sequence_num, the order in which the insert
                        // branch wrote them.
                        Cursor payloadsCursor = store.getDatabase().query(
                                "event_payloads",
                                new String[] {"bytes"},
                                "event_id = ?",
                                new String[] {String.valueOf(id)},
                                null,
                                null,
                                "sequence_num");

                        try {
                            List<byte[]> rowBuffer = new ArrayList<>();
                            // The first pass totals the chunk lengths so the payload array is
                            // allocated once at its exact size: chunks of 4, 4 and 2 bytes give a
                            // 10-byte array filled at offsets 0, 4 and 8. No chunks give an empty
                            // payload.
                            while (payloadsCursor.moveToNext()) {
                                byte[] row = payloadsCursor.getBlob(0);
                                rowBuffer.add(row);
                                size += row.length;
                            }

                            byte[] payloadBytes = new byte[size];
                            for (int i = 0, offset = 0; i < rowBuffer.size(); i++) {
                                byte[] row = rowBuffer.get(i);
                                System.arraycopy(row, 0, payloadBytes, offset, row.length);
                                offset += row.length;
                            }
                            builder.d(new zg0(encodingNonNull, payloadBytes));
                        } finally {
                            // Closing in finally keeps the chunk cursor from leaking if copying
                            // fails.
                            payloadsCursor.close();
                        }
                    }

                    // A NULL column 6 leaves that builder value unset.
                    if (!cursor.isNull(6)) {
                        builder.b = cursor.getInt(6);
                    }
                    xh0 event = builder.b();
                    eventRlts.add(new da(id, argTransportContext, event));
                }
                return null;
            }
            default: {
                ExecutorLike store = (ExecutorLike) primary;
                v52 context = (v52) secondary;
                xh0 event = (xh0) tertiary;

                SQLiteDatabase db = (SQLiteDatabase) input;

                Long result;

                // The database size is page_count times page_size, and at or above the configured
                // maximum nothing is written and -1 is returned; for example 1000 pages of 4096
                // bytes make 4,096,000 bytes, which already meets a 4,096,000-byte limit.
                long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                // the database is full: nothing is stored
                if (pageCount * pageSize >= store.config.getMaxStorageSize()) {
                    result = -1L;
                } else {
                    // An existing transport context row is reused; otherwise one is inserted with
                    // next_request_ms 0, and extras are stored as Base64 text only when present.
                    Long existingContextId = store.getTransportContextId(db, context);
                    if (existingContextId != null) {
                        result = existingContextId;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("backend_name", context.b());
                        values.put("priority", PriorityMapper.toInt(context.d()));
                        values.put("next_request_ms", 0);
                        if (context.c() != null) {
                            values.put("extras", Base64.encodeToString(context.c(), 0));
                        }
                        long contextId = db.insert("transport_contexts", null, values);
                        result = contextId;
                    }

                    // Payloads of up to getMaxBlobSize bytes are stored inline; larger ones get an
                    // empty inline payload plus chunk rows.
                    int inlineMaxSize = store.config.getMaxBlobSize();
                    byte[] payloadBytes = event.d().b;
                    boolean inline = payloadBytes.length <= inlineMaxSize;

                    ContentValues values1 = new ContentValues();
                    values1.put("context_id", result);
                    values1.put("transport_name", event.g());
                    values1.put("timestamp_ms", event.e());
                    values1.put("uptime_ms", event.h());
                    values1.put("payload_encoding", event.d().a.a);
                    values1.put("code", event.c());
                    values1.put("num_attempts", 0);
                    values1.put("inline", inline);
                    values1.put("payload", inline ? payloadBytes : new byte[0]);

                    long eventId = db.insert("events", null, values1);
                    if (!inline) {
                        // The chunk count rounds up: 10 bytes with a limit of 4 give ceil(2.5) = 3
                        // chunks covering [0,4), [4,8) and [8,10), numbered 1 to 3 so the reader
                        // can rejoin them in order.
                        int numChunks = (int) Math.ceil(((double) payloadBytes.length) / inlineMaxSize);
                        for (int i = 1; i <= numChunks; i++) {
                            byte[] chunk =
                                    Arrays.copyOfRange(
                                            payloadBytes,
                                            (i - 1) * inlineMaxSize,
                                            Math.min(i * inlineMaxSize, payloadBytes.length));
                            ContentValues values2 = new ContentValues();
                            values2.put("event_id", eventId);
                            values2.put("sequence_num", i);
                            values2.put("bytes", chunk);
                            db.insert("event_payloads", null, values2);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row, keyed by the new
                    // event id.
                    for (Map.Entry entry : Collections.unmodifiableMap(event.b()).entrySet()) {
                        ContentValues values2 = new ContentValues();
                        values2.put("event_id", eventId);
                        values2.put("name", (String) entry.getKey());
                        values2.put("value", (String) entry.getValue());
                        db.insert("event_metadata", null, values2);
                    }
                    // result first held the context id used in the events row and now becomes the
                    // event id that apply returns.
                    result = eventId;
                }

                return result;
            }
        }
    }

    @Override
    public String toString() {
        // kind 1 prints each non-null part as name=value inside NavDeepLinkRequest braces; every
        // other kind uses Object's default.
        switch (kind) {
            case 1: {
                StringBuilder builder = StringBuilders.of("NavDeepLinkRequest", "{");
                if (primary != null) {
                    builder.append(" uri=");
                    builder.append(((Uri) primary).toString());
                }
                if (secondary != null) {
                    builder.append(" action=");
                    builder.append((String) secondary);
                }
                if (tertiary != null) {
                    builder.append(" mimetype=");
                    builder.append((String) tertiary);
                }
                return builder.append(" }").toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * The dialog is held weakly so this object does not keep it alive; null clears the slot.
     */
    public void setActivityRef(final androidx.appcompat.app.AlertDialog activity) {
        tertiary = (activity != null) ? new WeakReference<>(activity) : null;
    }

    /**
     * Retained fragments are reported to the dispatcher first. The entry is then set to null
     * rather than removed, so the key stays until removeNulls runs; a previous value of null means
     * the fragment was unknown or already inactive, and the method returns early.
     */
    public void makeInactive(androidx.fragment.app.FragmentStateManager fragmentStateManager) {
        final androidx.fragment.app.Fragment f = fragmentStateManager.c_3;

        if (f.mRetainInstance) {
            ((FragmentLifecycleDispatcher) tertiary).dispatchInactive(f);
        }

        final HashMap<String, androidx.fragment.app.FragmentStateManager> map = (HashMap<String, androidx.fragment.app.FragmentStateManager>) secondary;
        if (map.put(f.mWho, null) == null) {
            return;
        }
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            f.toString();
        }
    }

    /**
     * Does nothing when who already maps to a state manager. A retain flag that changed while
     * detached is brought in line with the dispatcher for its current value and then cleared, so
     * that notification happens once.
     */
    public void makeActive(androidx.fragment.app.FragmentStateManager fragmentStateManager) {
        final androidx.fragment.app.Fragment f = fragmentStateManager.c_3;
        if (containsKey(f.mWho)) {
            return;
        }

        final HashMap<String, androidx.fragment.app.FragmentStateManager> map = (HashMap<String, androidx.fragment.app.FragmentStateManager>) secondary;
        map.put(f.mWho, fragmentStateManager);
        if (f.mRetainInstanceChangedWhileDetached) {
            if (f.mRetainInstance) {
                ((FragmentLifecycleDispatcher) tertiary).dispatchActive(f);
            } else {
                ((FragmentLifecycleDispatcher) tertiary).dispatchInactive(f);
            }
            f.mRetainInstanceChangedWhileDetached = false;
        }
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            f.toString();
        }
    }
}
