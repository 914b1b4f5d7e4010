package infor;

import java.lang.reflect.Type;

/**
 * typeOfSrc carries the declared type, which may be generic.
 */
public interface JsonSerializer<T> {
    JsonElement serialize(T src, Type typeOfSrc, SerializationContext context);
}
