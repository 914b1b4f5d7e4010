/*
 * Gson object constructor that creates an empty EnumSet for a declared EnumSet type, taking the
 * enum class from the first type argument; any other shape of type is rejected with
 * JsonIOException.
 */
package infor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

public class EnumSetInstanceCreator implements ObjectConstructor<Object> {
    public final Type type;

    public EnumSetInstanceCreator(UnsafeAllocator unsafeAllocator, Type type) {
        this.type = type;
    }

    @Override
    public Object construct() {
        Type elementType;
        // A raw EnumSet has no type argument, so it cannot name its enum. For example,
        // EnumSet<Color> yields EnumSet.noneOf(Color.class).
        if (this.type instanceof ParameterizedType) {
            elementType = ((ParameterizedType) this.type).getActualTypeArguments()[0];
            // A wildcard or type variable is not a Class, so it is rejected as well.
            if (elementType instanceof Class) {
                return EnumSet.noneOf((Class) elementType);
            } else {
                throw new JsonIOException(StringBuilders.create("Invalid EnumSet type: ").append(this.type.toString()).toString());
            }
        } else {
            throw new JsonIOException(StringBuilders.create("Invalid EnumSet type: ").append(this.type.toString()).toString());
        }
    }
}
