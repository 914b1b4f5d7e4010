package infor;

import java.util.Map;

/**
 * A named field of an encoded object, with its properties keyed by annotation type (the field's
 * Protobuf tag). The third constructor argument is unused.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties, Object unused) {
        this.name = name;
        this.properties = properties;
    }
}
