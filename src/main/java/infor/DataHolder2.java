/*
 * Holds two untyped slots, target and source, and serves several unrelated jobs: each constructor
 * fills the slots with one kind of pair, and each method casts them back to the types that one
 * constructor stores. A method therefore expects an instance built by its matching constructor.
 * The pairings are: get with a GServicesReader and key, onUploadResponse with an UploadManager and
 * app id, onFailure with a forwarder and task, call with an uploader and request, setCallback and
 * getType with a query and arguments, generatorPolynomial with a Galois field, getPrefs and
 * getFileCache with an activity component, getTextClassifier with a text view, release2 with
 * openLockedFile, and stopHandler with a MainHandlerHelper.
 */
package infor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.SystemClock;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.material.textfield.TextInputEditText;
import com.branerix.dashboards.application_state.ApplicationState;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.ReferenceQueue;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import javax.inject.Provider;

public class DataHolder2 implements ConnectionItemModel, LabelSupport.Source, ValueSupplier2, UploadResponseListener, ErrorListener {
    public Object target;
    public Object source;

    public DataHolder2(AppMeasurementDynamiteService service, EventHandlerProxy proxy) {
        this.source = service;
        this.target = proxy;
    }

    public DataHolder2(ResultSource forwarder, SourceKeyPair task) {
        this.target = forwarder;
        this.source = task;
    }

    public DataHolder2(EventUploader uploader, BackendRequest request) {
        this.target = uploader;
        this.source = request;
    }

    public DataHolder2(GServicesReader reader, String key) {
        this.target = reader;
        this.source = key;
    }

    /**
     * Keeps the owner in target and a new SequenceCounter(1) in source, and makes sure Features is
     * loaded.
     */
    public DataHolder2(OwnerService owner, int value) {
        source = new SequenceCounter(1);
        this.target = owner;
        Features.ensureLoaded();
    }

    public DataHolder2(MainHandlerHelper helper) {
        source = helper;
    }

    public DataHolder2(UploadManager uploader, String appId) {
        source = uploader;
        target = appId;
    }

    /**
     * The component must be an AppComponentImpl. Only its providers are stored, so getPrefs and
     * getFileCache resolve them on each call.
     */
    public DataHolder2(ActivityComponent component) {
        AppComponentImpl impl = (AppComponentImpl) component;
        target = impl.sessionDataProvider;
        source = impl.sessionManagerProvider;
    }

    public DataHolder2(FrameLayout target, FrameLayout source) {
        this.target = target;
        this.source = source;
    }

    public DataHolder2(FrameLayout target, TextInputEditText source) {
        this.target = target;
        this.source = source;
    }

    public DataHolder2(FileChannel target, FileLock source) {
        this.target = target;
        this.source = source;
    }

    /**
     * Seeds the generator cache with the constant polynomial 1, the degree-0 generator, so that
     * generatorPolynomial can extend it one degree at a time.
     */
    public DataHolder2(GaloisField field) {
        this.target = field;
        List list = new ArrayList();
        source = list;
        list.add(new GfPolynomial(field, new int[]{1}));
    }

    /**
     * Instances built here keep the argument array as source, so getType reports its length and
     * setCallback binds it. A null array binds nothing.
     */
    public DataHolder2(String query, Object[] args) {
        this.target = query;
        source = args;
    }

    public DataHolder2(String target, ConfigOverridesProvider source) {
        this.target = target;
        this.source = source;
    }

    public DataHolder2(ApplicationState state) {
        this.target = state;
        source = state;
    }

    /**
     * Leaves source null, so getTextClassifier falls back to the system classifier.
     */
    public DataHolder2(TextView target) {
        this.target = target;
    }

    /**
     * The set compares by identity, so two equal but distinct objects are both kept.
     */
    public DataHolder2(Tracker tracker) {
        target = Collections.newSetFromMap(new IdentityHashMap<>());
        this.source = tracker;
    }

    /**
     * Mode 6 leaves both slots null. Mode 12 gives only a ConcurrentHashMap source. Any other mode
     * gives a ConcurrentHashMap target (capacity 16, load factor 0.75, concurrency level 10) with
     * a ReferenceQueue source.
     */
    public DataHolder2(int mode) {
        if (mode != 6) {
            if (mode != 12) {
                target = new ConcurrentHashMap(16, 0.75f, 10);
                source = new ReferenceQueue();
                return;
            }
            target = null;
            source = new ConcurrentHashMap();
        }
    }

    /**
     * Opens or creates the named file in the app's files directory and blocks until it holds an
     * exclusive lock on it. The returned holder owns both the channel and the lock and is released
     * with release2. On an I/O error, an Error, or a lock already held in this process, whatever
     * was opened is released and null is returned.
     */
    public static DataHolder2 openLockedFile(Context context, String fileName) {
        File lockFile = new File(context.getFilesDir(), fileName);
        FileChannel channel = null;
        FileLock lock = null;
        try {
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            lock = channel.lock();
            return new DataHolder2(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e2) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e3) {
                }
            }
            return null;
        }
    }

    /**
     * Looks up one string setting through a process-wide cache shared by every holder. Under the
     * class lock, the first call creates the cache and registers a content observer for the URI
     * and its descendants. A later call that finds the invalidated flag set clears all five caches
     * and takes a new version object. A key already cached, even with a null value, is answered
     * without a query.
     */
    @Override
    public Object get() {
        GServicesReader reader = (GServicesReader) this.target;
        String key = (String) this.source;
        ContentResolver contentResolver = reader.context.getContentResolver();
        Uri uri = GServicesContract.contentUri;
        Object version;
        synchronized (GServicesContract.class) {
            if (GServicesContract.stringCache == null) {
                GServicesContract.invalidated.set(false);
                GServicesContract.stringCache = new HashMap();
                GServicesContract.cacheVersion = new Object();
                contentResolver.registerContentObserver(GServicesContract.contentUri, true, new GServicesObserver());
            } else if (GServicesContract.invalidated.getAndSet(false)) {
                GServicesContract.stringCache.clear();
                GServicesContract.lookupCache.clear();
                GServicesContract.flagCache.clear();
                GServicesContract.numberCache.clear();
                GServicesContract.decimalCache.clear();
                GServicesContract.cacheVersion = new Object();
            }
            // The version is captured under the lock and passed to cacheValue together with the
            // query result.
            version = GServicesContract.cacheVersion;
            if (GServicesContract.stringCache.containsKey(key)) {
                String cached = (String) GServicesContract.stringCache.get(key);
                return cached != null ? cached : null;
            }
            String[] keys = GServicesContract.knownKeys;
            int length = keys.length;
        }
        // The query runs outside the lock, with the key as its selection argument; the value is
        // read from column 1 of the first row.
        Cursor cursor = contentResolver.query(GServicesContract.contentUri, null, null, new String[]{key}, null);
        // A null cursor caches nothing and returns null, so the next call queries again.
        if (cursor != null) {
            try {
                // When there is no row, null is cached for the key, so later calls skip the query
                // until the caches are cleared.
                if (!cursor.moveToFirst()) {
                    GServicesContract.cacheValue(version, key, null);
                } else {
                    String string = cursor.getString(1);
                    if (string != null && string.equals(null)) {
                        string = null;
                    }
                    GServicesContract.cacheValue(version, key, string);
                    return string != null ? string : null;
                }
            } finally {
                // The cursor is closed on every path, including the early return.
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Must run on the service's worker thread. Takes the ids of the rows being uploaded and clears
     * them on the manager, then follows the success or failure path. The finally block clears the
     * uploading flag and calls onUploadFinished even after an early return.
     */
    @Override
    public void onUploadResponse(String name, int code, Throwable error, byte[] response, Map<String, List<String>> headers) {
        UploadManager uploader = (UploadManager) this.source;
        String appId = (String) this.target;
        uploader.service.worker().checkThread();
        uploader.prepare();
        try {
            if (response == null) {
                // A missing body counts as zero bytes, so the size logged on success is 0.
                response = new byte[0];
            }
            List<Long> rowIds = uploader.uploadingRowIds;
            uploader.uploadingRowIds = null;
            // Only 200 or 204 with no error counts as success; for example, a 500, or a 200 that
            // comes with an exception, takes the failure path.
            if ((code == 200 || code == 204) && error == null) {
                try {
                    LongPreference lastSuccessTime = uploader.service.prefs().lastSuccessTime;
                    Objects.requireNonNull((WallClock) uploader.service.clock);
                    lastSuccessTime.set(System.currentTimeMillis());
                    uploader.service.prefs().lastFailureTime.set(0L);
                    uploader.reschedule();
                    uploader.service.logger().verbose.logPair("Successful upload. Got network response. code, size", code, response.length);
                    // All deletes share one transaction: unless every row is handled,
                    // endTransaction runs without setTransactionSuccessful and every delete is
                    // rolled back.
                    uploader.store().beginTransaction();
                    try {
                        for (Long rowId : rowIds) {
                            try {
                                QueueStore store = uploader.store();
                                long id = rowId;
                                store.checkOnWorker();
                                store.checkInitialized();
                                SQLiteDatabase database = store.getDatabase();
                                String[] args = {String.valueOf(id)};
                                try {
                                    // Each id must delete exactly one row. Zero rows, for an id
                                    // already gone, is raised as an SQLiteException.
                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    store.service.logger().error.log("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException e) {
                                // Rows listed as skippable may fail to delete without aborting the batch
                                List<Long> skippable = uploader.skippableRowIds;
                                if (skippable == null || !skippable.contains(rowId)) {
                                    throw e;
                                }
                            }
                        }
                        uploader.store().setTransactionSuccessful();
                    } finally {
                        uploader.store().endTransaction();
                    }
                    // The skip list applies to one batch only and is cleared once that batch
                    // commits.
                    uploader.skippableRowIds = null;
                    // With a network connection and more queued data, the next batch starts at
                    // once; otherwise the retry time is reset to -1 and the schedule is
                    // recomputed.
                    if (uploader.network().isConnected() && uploader.hasMoreToUpload()) {
                        uploader.uploadNext();
                    } else {
                        uploader.retryTime = -1L;
                        uploader.reschedule();
                    }
                    // A committed batch clears any earlier upload disable.
                    uploader.uploadDisabledAt = 0L;
                    return;
                } catch (SQLiteException e) {
                    uploader.service.logger().error.log("Database error while trying to delete uploaded bundles", e);
                    Objects.requireNonNull((WallClock) uploader.service.clock);
                    uploader.uploadDisabledAt = SystemClock.elapsedRealtime();
                    uploader.service.logger().verbose.log("Disable upload, time", uploader.uploadDisabledAt);
                    return;
                }
            }
            uploader.service.logger().verbose.logPair("Network upload failed. Will retry later. code, error", code, error);
            LongPreference lastFailureTime = uploader.service.prefs().lastFailureTime;
            Objects.requireNonNull((WallClock) uploader.service.clock);
            lastFailureTime.set(System.currentTimeMillis());
            // A 503 or 429 also records a throttle time: a 429 stores both the failure and
            // throttle times, while a 500 stores only the failure time.
            if (code == 503 || code == 429) {
                LongPreference lastThrottledTime = uploader.service.prefs().lastThrottledTime;
                Objects.requireNonNull((WallClock) uploader.service.clock);
                lastThrottledTime.set(System.currentTimeMillis());
            }
            // The uploaded rows stay queued, with a retry recorded for each.
            uploader.store().recordRetry(rowIds);
            uploader.reschedule();
        } finally {
            uploader.uploading = false;
            uploader.onUploadFinished();
        }
    }

    /**
     * Target is a String only for the constructors that store one there: the upload manager's app
     * id, the query, and the lock file name.
     */
    @Override
    public String getLabel() {
        return (String) target;
    }


    /**
     * A null exception means success, and the task itself becomes the result of the forwarder's
     * source; otherwise the forwarder fails with the exception.
     */
    @Override
    public void onFailure(Exception exception) {
        ResultSource forwarder = (ResultSource) this.target;
        SourceKeyPair task = (SourceKeyPair) this.source;
        StatusToken token = ResultStatus.token;
        if (exception != null) {
            forwarder.fail(exception);
        } else {
            forwarder.source.setResult(task);
        }
    }

    /**
     * Loads the stored data for the backend request from the uploader's store.
     */
    @Override
    public Object call() {
        EventUploader uploader = (EventUploader) this.target;
        BackendRequest request = (BackendRequest) this.source;
        return uploader.store.load(request);
    }

    /**
     * Binds each argument by its runtime type: Float widens to double; Integer, Short, Byte and
     * Long bind as long; Boolean binds 1 or 0. For example, {"a", 5, null} binds the string "a" at
     * 1, long 5 at 2 and null at 3. Any other type throws IllegalArgumentException naming the
     * value and its position, after the earlier positions are already bound.
     */
    @Override
    public void setCallback(androidx.sqlite.db.SupportSQLiteProgram sqlBindable) {
        Object obj = this.source;
        if (obj != null) {
            int length = ((Object[]) obj).length;
            for (int index = 0; index != length; index++) {
                Object data = ((Object[]) this.source)[index];
                // bind positions are 1-based
                int i = index + 1;
                if (data == null) {
                    sqlBindable.bindNull(i);
                } else if (data instanceof byte[]) {
                    sqlBindable.bindBlob(i, (byte[]) data);
                } else if (data instanceof Float) {
                    sqlBindable.bindDouble(i, (double) ((Float) data).floatValue());
                } else if (data instanceof Double) {
                    sqlBindable.bindDouble(i, ((Double) data).doubleValue());
                } else if (data instanceof Long) {
                    sqlBindable.bindLong(i, ((Long) data).longValue());
                } else if (data instanceof Integer) {
                    sqlBindable.bindLong(i, (long) ((Integer) data).intValue());
                } else if (data instanceof Short) {
                    sqlBindable.bindLong(i, (long) ((Short) data).shortValue());
                } else if (data instanceof Byte) {
                    sqlBindable.bindLong(i, (long) ((Byte) data).byteValue());
                } else if (data instanceof String) {
                    sqlBindable.bindString(i, (String) data);
                } else if (data instanceof Boolean) {
                    sqlBindable.bindLong(i, ((Boolean) data).booleanValue() ? 1 : 0);
                } else {
                    throw new IllegalArgumentException("Cannot bind " + data + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }



    @Override
    public int getType() {
        return this.source == null ? 0 : ((Object[]) this.source).length;
    }


    /**
     * Returns the Reed-Solomon generator polynomial of the given degree over the field, building
     * and caching every missing degree up to it. Degree d is degree d-1 times (x + e), where e is
     * the field's exp-table entry at d-1 plus the generator base, so a list index always equals a
     * degree. A request below the cached size is a plain lookup.
     */
    public GfPolynomial generatorPolynomial(int numECBytes) {
        if (numECBytes >= ((List) this.source).size()) {
            GfPolynomial lastGenerator = (GfPolynomial) ((List) this.source).get(((List) this.source).size() - 1);
            for (int d = ((List) this.source).size(); d <= numECBytes; d++) {
                // Addition in this field is XOR, so subtraction is too, and x - e is stored as the
                // coefficients {1, e}, highest degree first.
                int[] coefficients = {1, ((GaloisField) this.target).expTable[(d - 1) + ((GaloisField) this.target).generatorBase]};
                GfPolynomial nextGenerator = new GfPolynomial((GaloisField) this.target, coefficients);
                if (!lastGenerator.field.equals((GaloisField) this.target)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                } else if (lastGenerator.isZero() || nextGenerator.isZero()) {
                    lastGenerator = lastGenerator.field.zero;
                } else {
                    int[] aCoefficients = lastGenerator.coefficients;
                    int aLength = aCoefficients.length;
                    int[] bCoefficients = nextGenerator.coefficients;
                    int bLength = bCoefficients.length;
                    // Schoolbook product: term i of one factor times term j of the other is
                    // XOR-added into index i+j. For example, {1, a} times {1, b} gives {1, a^b,
                    // multiply(a, b)}.
                    int[] product = new int[((aLength + bLength) - 1)];
                    for (int i = 0; i < aLength; i++) {
                        int aCoeff = aCoefficients[i];
                        for (int j = 0; j < bLength; j++) {
                            int index = i + j;
                            product[index] = lastGenerator.field.multiply(aCoeff, bCoefficients[j]) ^ product[index];
                        }
                    }
                    lastGenerator = new GfPolynomial(lastGenerator.field, product);
                }
                ((List) this.source).add(lastGenerator);
            }
        }
        return (GfPolynomial) ((List) this.source).get(numECBytes);
    }


    /**
     * Resolves the session manager provider from the component constructor on each call; whether
     * that yields a new or a shared object depends on the provider.
     */
    public SessionManager getFileCache() {
        return (SessionManager) ((Provider) this.source).get();
    }

    /**
     * The file named by target inside the directory the provider returns; nothing is created here.
     */
    public File getLockFile() {
        return new File(((ConfigOverridesProvider) this.source).getCrashlyticsDir(), (String) this.target);
    }

    /**
     * Like getFileCache, resolves the session data provider again on each call.
     */
    public SessionData getPrefs() {
        return (SessionData) ((Provider) this.target).get();
    }

    /**
     * A classifier held in source takes precedence. Otherwise the text view's context supplies the
     * system classifier, and NO_OP is the fallback when no manager is available.
     */
    public TextClassifier getTextClassifier() {
        if (((TextClassifier) this.source) == null) {
            TextClassificationManager textClassificationManager = (TextClassificationManager) ((TextView) this.target).getContext().getSystemService(TextClassificationManager.class);
            if (textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
        return (TextClassifier) this.source;
    }

    /**
     * Releases the lock before closing the channel that holds it. I/O errors are ignored, so
     * release2 never throws IOException.
     */
    public void release2() {
        try {
            ((FileLock) this.source).release();
            ((FileChannel) this.target).close();
        } catch (IOException e) {
        }

    }

    /**
     * Must run on the helper's thread. Target holds the scheduled runnable, if any, which is
     * removed from the handler's queue; when the timer flag is on, the persisted timerActive
     * preference is also cleared.
     */
    public void stopHandler() {
        ((MainHandlerHelper) this.source).checkThread();
        Runnable runnable = (ScheduledRunnable) this.target;
        if (runnable != null) {
            ((MainHandlerHelper) this.source).handler.removeCallbacks(runnable);
        }
        if (((MainHandlerHelper) this.source).service.config.isFlagEnabled(null, ConfigRegistry.timerFlag)) {
            ((MainHandlerHelper) this.source).service.prefs().timerActive.set(false);
        }
    }
}
