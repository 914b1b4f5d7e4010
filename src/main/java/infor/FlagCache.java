/*
 * Caches one configuration flag with a default and an optional loader. An explicit argument to
 * getValue always wins. Otherwise, when ViewHelper.scopeHolder is set, main-thread callers read
 * the cache or default. Worker threads reload every flag in ConfigRegistry.flags and then return a
 * direct load from this flag's loader.
 */
package infor;

public final class FlagCache<T> {
    public static final Object LOCK = new Object();
    /**
     * volatile so a value stored by the refreshing worker thread is seen by main-thread readers.
     */
    public volatile T cachedValue = null;
    public final T defaultValue;
    public final T fallbackValue;
    public final ValueSupplier<T> loader;
    public final Object lock = new Object();
    public final String name;

    public FlagCache(String str, Object defaultValue, Object fallbackValue, ValueSupplier valueSupplier) {
        this.name = str;
        this.defaultValue = (T) defaultValue;
        this.fallbackValue = (T) fallbackValue;
        this.loader = valueSupplier;
    }

    public final T getValue(T t) {
        synchronized (this.lock) {
        }
        // For example, getValue(5L) returns 5 without touching the cache or loader.
        if (t != null) {
            return t;
        }
        if (ViewHelper.scopeHolder != null) {
            synchronized (LOCK) {
                if (FormatterFactory.isMainThread()) {
                    // An empty cache yields defaultValue.
                    return this.cachedValue == null ? this.defaultValue : this.cachedValue;
                }
            }
            // Reload every registered flag from its loader
            try {
                for (FlagCache flag : ConfigRegistry.flags) {
                    if (FormatterFactory.isMainThread()) {
                        throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                    }
                    Object loaded = null;
                    try {
                        ValueSupplier valueSupplier = flag.loader;
                        if (valueSupplier != null) {
                            loaded = valueSupplier.get();
                        }
                    } catch (IllegalStateException unused) {
                    }
                    // Stored under the same LOCK main-thread readers hold; a missing or throwing
                    // loader stores null, so later reads fall back to defaultValue.
                    synchronized (LOCK) {
                        flag.cachedValue = loaded;
                    }
                }
            } catch (SecurityException unused2) {
            }
            // After the refresh this flag is loaded again directly rather than read from its
            // cache; missing loaders and loader exceptions give defaultValue.
            ValueSupplier<T> valueSupplier2 = this.loader;
            if (valueSupplier2 == null) {
                return this.defaultValue;
            }
            try {
                return valueSupplier2.get();
            } catch (SecurityException unused3) {
                return this.defaultValue;
            } catch (IllegalStateException unused4) {
                return this.defaultValue;
            }
        }
        return this.defaultValue;
    }
}
