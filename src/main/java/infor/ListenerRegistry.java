/*
 * Indexes listener suppliers by RemoteModel subclass: the constructor copies each ListenerEntry of
 * the given set into the listeners map, keyed by its class.
 */
package infor;

import androidx.annotation.RecentlyNonNull;
import com.google.mlkit.common.model.RemoteModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ListenerRegistry {
    public final Map<Class<? extends RemoteModel>, ValueSupplier3<Object>> listeners = new HashMap<>();

    public static class ListenerEntry {
        public final Class<? extends RemoteModel> remoteClass;
        public final ValueSupplier3<Object> listener;

        public <RemoteT extends RemoteModel> ListenerEntry(@RecentlyNonNull Class<RemoteT> cls, @RecentlyNonNull ValueSupplier3<Object> valueSupplier3) {
            this.remoteClass = cls;
            this.listener = valueSupplier3;
        }
    }

    public ListenerRegistry(@RecentlyNonNull Set<ListenerEntry> set) {
        for (ListenerEntry listenerEntry : set) {
            // If two entries share a class, the entry iterated later replaces the earlier one, and
            // the set's iteration order decides which entry stays.
            this.listeners.put(listenerEntry.remoteClass, listenerEntry.listener);
        }
    }
}
