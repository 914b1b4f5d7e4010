/*
 * A process-wide manager for bound service connections. getInstance lazily creates one shared
 * instance under lock, and bindService is left to the subclass. unbindService removes one
 * connection from its key's state and posts a delayed handler message once that key has no
 * connections left. unbindService casts this to the concrete subclass, so it works only on that
 * type.
 */
package infor;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.RecentlyNonNull;

/**
 * Manages connections to bound services.
 */
public abstract class ConnectionManager {
    public static ConnectionManager instance;
    public static final Object lock = new Object();

    @RecentlyNonNull
    public static ConnectionManager getInstance(@RecentlyNonNull Context context) {
        synchronized (lock) {
            if (instance == null) {
                // The application context keeps the shared instance from holding a reference to
                // the caller's activity.
                instance = new com.google.android.gms.common.internal.n(context.getApplicationContext());
            }
        }
        return instance;
    }

    public abstract boolean bindService(ServiceKey key, ServiceConnection connection, String callerTag);

    public final void unbindService(@RecentlyNonNull String packageName, @RecentlyNonNull String className, int baseServiceConnectionCallbacks, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull String callerTag, boolean b) {
        // The lookup finds only a key equal to one already stored, so these four values must match
        // an existing entry.
        ServiceKey key = new ServiceKey(packageName, className, baseServiceConnectionCallbacks, b);

        com.google.android.gms.common.internal.n manager = (com.google.android.gms.common.internal.n)this;
        // Locking on the map makes the lookup, removal and emptiness check one step for all
        // callers that lock it too.
        synchronized (manager.c) {
            ConnectionState state = manager.c.get(key);
            if (state == null) {
                // A key with no state, or a connection absent from its state, is rejected with
                // IllegalStateException rather than ignored.
                throw new IllegalStateException(
                        new StringBuilder(50 + String.valueOf(key).length())
                                .append("Nonexistent connection status for service config: ").append(
                                String.valueOf(key)).toString());
            } else if (!state.connections.containsKey(serviceConnection)) {
                throw new IllegalStateException(
                        new StringBuilder(76 + String.valueOf(key).length())
                                .append("Trying to unbind a GmsServiceConnection  that was not bound before.  ").append(
                                "config=").append(String.valueOf(key)).toString());
            } else {
                state.connections.remove(serviceConnection);
                // Once no connection is left, release the service after a delay
                if (state.connections.isEmpty()) {
                    Handler handler = manager.e;
                    Message message = handler.obtainMessage(0, key);
                    handler.sendMessageDelayed(message, manager.g);
                }
            }
        }
    }

}
