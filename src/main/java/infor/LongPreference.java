/*
 * Caches a long preference: getValue reads the stored value, or the default, on its first call
 * only, and setValue writes through with apply() while updating the cache.
 */
package infor;

import android.content.SharedPreferences;

/**
 * Long value kept in shared preferences; it is read once and then cached.
 */
public final class LongPreference {

    public final com.google.android.gms.measurement.internal.c preferenceSource;
    public final String key;
    public final long defaultValue;
    public long cachedValue;
    public boolean initialized;

    public LongPreference(com.google.android.gms.measurement.internal.c preferenceSource, String key, long defaultValue) {
        this.preferenceSource = preferenceSource;
        // A null or empty key throws here, before any field is set.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        if (!initialized) {
            initialized = true;
            cachedValue = preferenceSource.q().getLong(key, defaultValue);
        }
        return cachedValue;
    }

    public final void setValue(long value) {
        SharedPreferences.Editor editor = preferenceSource.q().edit();
        editor.putLong(key, value);
        editor.apply();
        // initialized is left unchanged, so a first getValue call made after this still reads
        // preferences and replaces the cached value.
        this.cachedValue = value;
    }
}
