package infor;

public final class JsonParser {
    public static JsonElement parse(JsonReader json) {
        boolean lenient = json.lenient;
        // Parsing is forced to lenient mode; the finally block restores the caller's setting even
        // on failure.
        json.lenient = true;
        try {
            try {
                return JsonElementReader.parse(json);
            } catch (StackOverflowError e) {
                throw new JsonParsingException("Failed parsing JSON source: " + json + " to Json", e, 1);
            } catch (OutOfMemoryError e2) {
                throw new JsonParsingException("Failed parsing JSON source: " + json + " to Json", e2, 1);
            }
        } finally {
            json.lenient = lenient;
        }
    }
}
