/*
 * Parses one JSON value from a reader in lenient mode and restores the reader's previous leniency
 * afterwards, even on failure.
 */
package infor;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonParseException;

public final class JsonParser {
    public static JsonElement parse(JsonReader json) {
        boolean lenient = json.isLenient();
        json.setLenient(true);
        try {
            try {
                return JsonElementReader.parse(json);
            } catch (StackOverflowError e) {
                // Deep nesting or very large input surfaces as JsonParseException rather than as
                // an Error.
                throw new JsonParseException("Failed parsing JSON source: " + json + " to Json", e);
            } catch (OutOfMemoryError e2) {
                throw new JsonParseException("Failed parsing JSON source: " + json + " to Json", e2);
            }
        } finally {
            json.setLenient(lenient);
        }
    }
}
