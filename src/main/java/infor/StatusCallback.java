/*
 * Base for callbacks tagged with a status code. Subclasses execute work against a helper and
 * handle a failure, a Status or result data. toStatus wraps a RemoteException as Status code 19,
 * with a message such as "DeadObjectException: " plus the exception's localized message.
 */
package infor;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallback {
    public final int statusCode;

    public StatusCallback(int statusCode) {
        this.statusCode = statusCode;
    }

    public abstract void doExecute(com.google.android.gms.common.api.internal.e<?> helper) throws DeadObjectException;

    public abstract void onFailure(Exception e);

    public abstract void onResultData(PendingResultTracker resultData, boolean shouldFailOnInvalidResult);

    public abstract void onStatus(Status status);

    public static Status toStatus(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }
}
