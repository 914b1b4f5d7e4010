/*
 * Reads one JSON value from a Gson JsonReader into a JsonElement tree, using Gson's built-in
 * element adapter. Reader failures become Gson's unchecked exceptions: malformed text and bad
 * numbers become JsonParseException, and other I/O errors become JsonIOException.
 */
package infor;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.EOFException;
import java.io.IOException;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonNull;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

public final class JsonElementReader {
    public static JsonElement parse(JsonReader reader) {
        boolean isEmpty = true;
        try {
            reader.peek();
            // This is set only after peek succeeds, so an end of input before any token gives
            // JsonNull, while an end of input inside a value is a parse error.
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException e) {
            // An empty document reads as a JSON null
            if (!isEmpty) {
                throw new JsonParseException(e);
            }
            return JsonNull.INSTANCE;
        } catch (MalformedJsonException e) {
            throw new JsonParseException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonParseException(e);
        }
    }
}
