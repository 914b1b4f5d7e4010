/*
 * Holds a gesture detector behind the GestureDetectorApi interface; the constructor always creates
 * the platform-backed implementation for the given context and listener.
 */
package infor;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;

public final class GestureHolder {

    /**
     * Implementation backed by a platform {@link GestureDetector}.
     */
    public static class GestureDetectorImpl implements GestureDetectorApi {

        public final android.view.GestureDetector gestureDetector;

        public GestureDetectorImpl(Context c, GestureDetector.OnGestureListener l, Handler h) {
            gestureDetector = new android.view.GestureDetector(c, l, h);
        }

    }

    /**
     * The detector implementation in use.
     */
    public final GestureDetectorApi detector;

    public GestureHolder(final Context context, final GestureDetector.OnGestureListener listener) {

        // A null handler makes the platform detector use the looper of the constructing thread, so
        // this constructor must run on a thread that has a looper.
        this.detector = new GestureDetectorImpl(context, listener, null);
    }

    /**
     * Interface for the detector implementation.
     */
    public interface GestureDetectorApi {}
}
