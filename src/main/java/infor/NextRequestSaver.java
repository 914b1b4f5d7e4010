/*
 * Carries a next-request time in milliseconds and a target object, and serves one of two roles
 * depending on its constructor. As a database step, apply upserts that time into the
 * transport_contexts row for the target's backend name and numeric priority. As a failure
 * listener, onFailure stores the time into a RequestTimeHolder.
 */
package infor;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Objects;

/**
 * This class provides saving of next request value.
 */
public final class NextRequestSaver implements ExecutorLike.Step, FailureListener {
    /**
     * A TransportTarget for apply, a RequestTimeHolder for onFailure, or a ResultHandler. A method
     * used with the wrong kind fails its cast.
     */
    public final Object target;
    public long nextRequestMs;

    @Override
    public Object apply(Object obj) {
        long nextRequest = this.nextRequestMs;
        TransportTarget transportTarget = (TransportTarget) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreConfig config = ExecutorLike.DEFAULT_CONFIG;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(nextRequest));
        // Update runs first. If no row matched, the key columns are added to the same values and a
        // row is inserted, so exactly one row holds the time.
        if (database.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", new String[]{transportTarget.backendName(), String.valueOf(PriorityMapping.toInt(transportTarget.priority()))}) < 1) {
            contentValues.put("backend_name", transportTarget.backendName());
            contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportTarget.priority())));
            database.insert("transport_contexts", null, contentValues);
        }
        return null;
    }

    /**
     * Leaves nextRequestMs at zero and rejects a null handler with NullPointerException.
     */
    public NextRequestSaver(ResultHandler handler) {
        this.target = Objects.requireNonNull(handler, "null reference");
    }

    @Override
    public void onFailure(Exception exc) {
        ((RequestTimeHolder) this.target).time.set(this.nextRequestMs);
    }

    public NextRequestSaver(long msRequestedByServer, TransportTarget payload) {
        this.target = payload;
        this.nextRequestMs = msRequestedByServer;
    }

    public NextRequestSaver(RequestTimeHolder holder, long time) {
        this.target = holder;
        this.nextRequestMs = time;
    }
}
