/*
 * Abstract task for a pending connection client that holds a status code and an optional Bundle.
 * deliverResult ignores its argument: for code 0, a subclass handleSuccess that returns true ends
 * delivery silently. Any other outcome first calls B(1, null) on the client and then hands a
 * ConnectionResult to onResultReady.
 */
package infor;

import com.google.android.gms.common.ConnectionResult;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * Turns a status code and optional bundle into an ConnectionResult status for onResultReady.
 */
public abstract class ResultTask extends ResultTaskBase {
    public final com.google.android.gms.common.internal.a client;
    public final int statusCode;
    public final Bundle resultBundle;

    public ResultTask(com.google.android.gms.common.internal.a connectionController, int statusCode, Bundle bundle) {
        super(connectionController, Boolean.TRUE);
        this.client = connectionController;
        this.statusCode = statusCode;
        this.resultBundle = bundle;
    }

    @Override
    public final void deliverResult(Object obj) {
        ConnectionResult status;
        // Code 0 means success and is handled first, so the bundle is never read on that path.
        if (this.statusCode == 0) {
            if (!handleSuccess()) {
                // an unhandled success is reported with status 8
                this.client.B(1, null);
                status = new ConnectionResult(8, null);
            } else {
                // A handled success returns before onResultReady, so subclasses see no callback in
                // that case.
                return;
            }
        } else {
            this.client.B(1, null);
            Bundle bundle = this.resultBundle;
            PendingIntent pendingIntent = null;
            if (bundle != null) {
                // The optional PendingIntent comes from the "pendingIntent" bundle entry; a null
                // bundle or a missing entry leaves it null.
                pendingIntent = (PendingIntent) bundle.getParcelable("pendingIntent");
            }
            status = new ConnectionResult(this.statusCode, pendingIntent);
        }
        onResultReady(status);
    }

    public abstract boolean handleSuccess();

    public abstract void onResultReady(ConnectionResult address);

    /**
     * onStart does nothing; all work happens in deliverResult.
     */
    @Override
    public final void onStart() {
    }
}
