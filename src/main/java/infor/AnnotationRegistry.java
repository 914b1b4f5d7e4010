package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Callback used through the shared INSTANCE, which is created at class initialization.
 */
public final class AnnotationRegistry implements TypedCallback {
    public static final AnnotationRegistry INSTANCE;

    static {
        // All three field descriptors share the DEFAULT encoding and differ only in their field
        // numbers 1, 2 and 3.
        FieldEncoding encoding = FieldEncoding.DEFAULT;
        INSTANCE = new AnnotationRegistry();
        Annotation firstField = new ProtoField(1, encoding);
        Map firstMap = new HashMap<>();
        firstMap.put(firstField.annotationType(), firstField);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation secondField = new ProtoField(2, encoding);
        Map secondMap = new HashMap<>();
        secondMap.put(secondField.annotationType(), secondField);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        ProtoField thirdField = new ProtoField(3, encoding);
        HashMap thirdMap = new HashMap<>();
        // The third field and its map are passed twice, as both pairs of arguments.
        FieldDescriptors.register(thirdField, thirdMap, thirdField, thirdMap);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        RegistryRecord record = (RegistryRecord) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
