package infor;

import java.lang.reflect.Type;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

/**
 * Turns a value of type T into a Gson JsonElement, given its declared type and a context for
 * serializing nested values.
 */
public interface JsonSerializer<T> {
    JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);
}
