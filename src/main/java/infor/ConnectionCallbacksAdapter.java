package infor;

import androidx.annotation.NonNull;

/**
 * Holds a GMS api object for use as a GMS callback.
 */
public final class ConnectionCallbacksAdapter implements com.google.android.gms.common.internal.a.e {

    public final com.google.android.gms.common.api.internal.e callbacks;

    public ConnectionCallbacksAdapter(@NonNull com.google.android.gms.common.api.internal.e callbacks) {
        // Keeps the callbacks object it was given. Nothing else is stored.
        this.callbacks = callbacks;
    }

}
