/*
 * Keeps a process-wide JSON object of string settings in memory, stored in preferences through the
 * PreferenceCollection helpers. load fills sSettings, getCollection builds a ConnectionList from
 * an entry in it, and save writes it back when sDirty is set. All three are static synchronized,
 * so they share one class lock over sSettings and sDirty.
 */
package infor;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsStore extends PreferenceCollection {

    public final static String cacheKey            = createKey("offCocoCollection");

    public static JSONObject sSettings = null;
    public static boolean sDirty = false;

    public static synchronized void load(boolean force) {
        // Without force, an object already loaded is kept; with force, entries held in memory are
        // discarded and read again.
        if (force || sSettings == null) {
            sSettings = new JSONObject();
            int level = LogSettings.level;
            String settingsJSON = getPreferences().getString(createKey(cacheKey), "");
            // When the stored value is empty, sSettings stays as the empty object created above.
            if (settingsJSON.equals("")) {
                return;
            }
            try {
                JSONObject jObj = new JSONObject(settingsJSON);
                Iterator<String> it = jObj.keys();
                String key;
                while (it.hasNext()) {
                    key = it.next();
                    sSettings.put(key, jObj.getString(key));
                }
            } catch (JSONException ex) {
                // a malformed cached value leaves the settings empty
            }
        }
    }

    public static synchronized void save() {
        if (sDirty) {
            int level = LogSettings.level;
            // Nothing is written unless sDirty is true; clearing it here makes a second save with
            // no change in between do nothing.
            sDirty = false;
            putString(cacheKey, sSettings.toString());
        }
    }

    /**
     * load must run first, because sSettings starts as null. A stored entry is parsed into the
     * list; a missing key gives a list built from the key alone, and a JSONException returns null.
     * Every list returned has ConnectionListObserver.INSTANCE added as an observer.
     */
    public static synchronized ConnectionList getCollection(String key) {
        String cacheJSON = null;
        try {
            ConnectionList collection;
            if (sSettings.has(key)) {
                cacheJSON = sSettings.getString(key);
                collection = new ConnectionList(key, cacheJSON);
            } else {
                collection = new ConnectionList(key);
            }
            collection.addObserver(ConnectionListObserver.INSTANCE);
            return collection;
        } catch (JSONException ex) {
            return null;
        }
    }

}
