package infor;

import android.content.Context;
import android.content.SharedPreferences;

import com.branerix.dashboards.application_state.ApplicationState;

/**
 * Base of the JSON collections the app keeps in its shared preferences (ApplicationCollection,
 * SettingsStore): the preferences file and the keys under which a collection is stored.
 */
public abstract class PreferenceCollection {
    public static final String PREFERENCES_NAME = "Dashboards preferences";

    public static SharedPreferences getPreferences() {
        return ApplicationState.appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** The preference key for a collection name. */
    public static String createKey(String name) {
        return "collection." + name;
    }

    /** Stores value under the collection key for key. */
    public static void putString(String key, String value) {
        getPreferences().edit().putString(createKey(key), value).apply();
    }
}
