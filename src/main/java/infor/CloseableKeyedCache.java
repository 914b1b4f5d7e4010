/*
 * Holds a string-keyed map of shared objects guarded by locking on the map itself. setIfAbsent
 * keeps the first value stored for a key and returns it, and get reads a value back under the same
 * lock. Once closed is set, any Closeable passing through setIfAbsent is closed before it is
 * returned.
 */
package infor;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class CloseableKeyedCache {
    public final Map<String, Object> cache = new HashMap();
    public volatile boolean closed = false;

    // Stores the value unless the key is already present; returns the stored value
    public <T> T setIfAbsent(String key, T value) {
        Object oldValue;
        // Lookup and insert share one lock, so two callers racing on the same key both get back
        // the single stored value.
        synchronized (this.cache) {
            oldValue = this.cache.get(key);
            if (oldValue == null) {
                this.cache.put(key, value);
            }
        }
        // When a value already exists, the caller's argument is discarded and the existing value
        // is returned instead.
        if (oldValue != null) {
            value = (T) oldValue;
        }
        // closed is volatile, so a close made on another thread is seen here. The value is closed
        // even though it stays in the map.
        if (this.closed && (value instanceof Closeable)) {
            try {
                ((Closeable) value).close();
            } catch (IOException e2) {
                throw new RuntimeException(e2);
            }
        }
        return value;
    }

    public void onCleared() {
    }

    public <T> T get(String key) {
        Map<String, Object> map = this.cache;
        if (map == null) {
            return null;
        }
        T t;
        synchronized (map) {
            t = (T) this.cache.get(key);
        }
        return t;
    }
}
