package infor;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Hands a thumbnail load's outcome to its callback on the thread that runs it (the main thread).
 * kind 0 = bitmap from the memory cache, 1 = bitmap decoded from its file, 2 = the file could not be
 * read (outcome is the IOException), 3 = there is no thumbnail (the callback gets null).
 */
public final class CallbackDelivery implements Runnable {
    public final Callback<Bitmap> callback;
    public final Object outcome;
    public final int kind;

    public CallbackDelivery(Callback<Bitmap> callback, Object outcome, int kind) {
        this.callback = callback;
        this.outcome = outcome;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        if (kind == 2) {
            callback.onError(new ApiError((IOException) outcome));
        } else {
            callback.onSuccess((Bitmap) outcome);
        }
    }
}
