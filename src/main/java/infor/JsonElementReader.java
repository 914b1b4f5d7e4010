package infor;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.EOFException;
import java.io.IOException;

public final class JsonElementReader {
    public static JsonElement parse(JsonReader reader) {
        boolean isEmpty = true;
        // EOFException must be caught before IOException, since it is a subclass.
        try {
            reader.H();
            isEmpty = false;
            return TypeAdapters.C.b(reader);
        } catch (EOFException e) {
            // An empty document reads as a JSON null
            if (!isEmpty) {
                throw new JsonParseException(e);
            }
            return JsonNull.INSTANCE;
        } catch (MalformedJsonException e) {
            throw new JsonParseException(e);
        } catch (IOException e) {
            // Other read failures become JsonIOException, while malformed input and bad numbers
            // become JsonParseException.
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonParseException(e);
        }
    }
}
