package infor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reading of optional values from Gson trees.
 */
public final class OtherKt {
    private OtherKt() {
    }

    /** The string value of key in obj; null when obj or the value is missing or JSON null. */
    public static String readStringConfig(JsonObject obj, String key) {
        if (obj == null) {
            return null;
        }
        JsonElement value = obj.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
