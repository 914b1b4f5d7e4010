package infor;

import org.json.JSONObject;

/**
 * Reads values from the app's stored JSON collections.
 */
public final class JsonUtils {
    /** The string stored under key, or null when the key is missing or holds JSON null. */
    public static String getJsonString(JSONObject object, String key) {
        if (object == null || !object.has(key) || object.isNull(key)) {
            return null;
        }
        return object.optString(key, null);
    }
}
