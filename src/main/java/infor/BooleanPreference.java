/*
 * Reads a boolean from the SharedPreferences returned by measurementHelper.q() on first access and
 * caches it. setValue writes through with apply() and updates the cache at once.
 */
package infor;

import android.content.SharedPreferences;

public final class BooleanPreference {

    public final String preferenceKey;
    public final boolean defaultValue;
    public boolean cachedValue;
    public boolean loaded;
    public final com.google.android.gms.measurement.internal.c measurementHelper;

    public BooleanPreference(com.google.android.gms.measurement.internal.c measurementHelper, String key, boolean defaultValue) {
        this.measurementHelper = measurementHelper;
        // An empty key throws here, before any field is assigned.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(key);
        this.preferenceKey = key;
        this.defaultValue = defaultValue;
    }
    public final boolean getValue() {
        // Only the first call reads the preferences; later calls return cachedValue, even if the
        // stored value changed elsewhere.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.measurementHelper.q().getBoolean(this.preferenceKey, this.defaultValue);
        }
        return this.cachedValue;
    }
    public final void setValue(boolean value) {
        SharedPreferences.Editor edit = this.measurementHelper.q().edit();
        edit.putBoolean(this.preferenceKey, value);
        edit.apply();
        // loaded is not set here, so a getValue() after a setValue() still reads the preference
        // once.
        this.cachedValue = value;
    }
}
