package infor;

import android.util.Log;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A configuration flag of the measurement library: a name, a default value and the value read for it.
 * Values are cached; changeCount is raised when the stored flags change, and each flag reads its value again
 * the next time it is asked. The Play services flag store is not on this device, so a flag reads its default.
 */
public abstract class ContentStats<T> {

    public static final AtomicInteger changeCount = new AtomicInteger();

    public final FlagFactory factory;

    public final String name;

    public final T defaultValue;

    private volatile int cachedVersion = -1;

    private volatile T cachedValue;

    public ContentStats(FlagFactory factory, String name, T defaultValue) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** Turns a stored value into the flag's type; null when it can't be read as one. */
    public abstract T convert(Object stored);

    public void reportInvalidValue() {
        Log.e("PhenotypeFlag", "Invalid value for " + this.name);
    }

    public T getValue() {
        int version = changeCount.get();
        if (this.cachedVersion < version) {
            Object stored = this.factory.lookup(this.name);
            T value = stored == null ? null : convert(stored);
            this.cachedValue = value == null ? this.defaultValue : value;
            this.cachedVersion = version;
        }
        return this.cachedValue;
    }

    public T get() {
        return getValue();
    }
}
