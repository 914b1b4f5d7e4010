/*
 * Deserializer whose a converts a JsonElement of the given type into T, using Gson's
 * deserialization context.
 */
package infor;

import java.lang.reflect.Type;
import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializationContext;

public interface jw0<T> {
  public T a(JsonElement json, Type typeOfT, JsonDeserializationContext context);
}
