package infor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function1;

/**
 * Maps the raw outcome of a STANDALONE_DIALOG_EXISTS request (SessionDataSource) to what
 * ContentJumpObserver reads: a success (code 2, the whole response) becomes a Tagged2 whose value
 * is the response's "data" object (null when the server found no such dialog, data null); the
 * waiting (3) and error (1) outcomes pass through with their code and no value.
 */
public final class ValueMapper implements Function1<Tagged2<?>, Tagged2<JsonObject>> {
    public static final ValueMapper INSTANCE = new ValueMapper();

    @Override
    public Tagged2<JsonObject> invoke(Tagged2<?> result) {
        if (result == null) {
            return null;
        }
        JsonObject data = null;
        if (result.code == 2 && result.value instanceof JsonObject) {
            JsonElement element = ((JsonObject) result.value).get("data");
            if (element != null && element.isJsonObject()) {
                data = element.getAsJsonObject();
            }
        }
        return new Tagged2<JsonObject>(result.code, data, null);
    }
}
