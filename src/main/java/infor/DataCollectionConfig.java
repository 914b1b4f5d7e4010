/*
 * Decides whether data collection starts enabled for one key, reading a preference stored under
 * that key first and the app manifest meta-data second.
 */
package infor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DataCollectionConfig {
    public final Context context;
    public boolean dataCollectionEnabled;
    public final Disposable dependency;
    public final SharedPreferences preferences;

    public DataCollectionConfig(Context context, String key, Disposable dependency) {
        // Prefers device-protected storage, so the preference is readable before the user unlocks
        // the device; a null result falls back to the given context.
        Context deviceContext = androidx.core.content.ContextCompat.createDeviceProtectedStorageContext(context);
        this.context = deviceContext != null ? deviceContext : context;
        // Each key gets its own preferences file named from a fixed prefix plus the key; mode 0 is
        // private.
        this.preferences = this.context.getSharedPreferences("com.google.firebase.common.prefs:" + key, 0);
        this.dependency = dependency;
        this.dataCollectionEnabled = isDataCollectionDefaultEnabled();
    }

    // a stored preference wins over the manifest meta-data; both default to enabled
    private boolean isDataCollectionDefaultEnabled() {
        boolean enabled = true;
        if (this.preferences.contains("firebase_data_collection_default_enabled")) {
            enabled = this.preferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = this.context.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is GET_META_DATA, needed for metaData to be filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), 128);
                    if (applicationInfo != null) {
                        Bundle metaData = applicationInfo.metaData;
                        // The value is read only when the meta-data holds the key, so an absent
                        // entry keeps the true default.
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // keep the default
            }
        }
        return enabled;
    }
}
