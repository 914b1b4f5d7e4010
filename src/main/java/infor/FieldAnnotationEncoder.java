package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton. Its static initializer builds a tag annotation with DEFAULT encoding for each of the
 * tags 1 to 4.
 */
public final class FieldAnnotationEncoder implements TypedCallback {
    public static final FieldAnnotationEncoder INSTANCE;

    static {
        FieldEncoding kind = FieldEncoding.DEFAULT;
        INSTANCE = new FieldAnnotationEncoder();
        Annotation annotation = new FieldTagAnnotation(1, (FieldEncoding) kind);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation1 = new FieldTagAnnotation(2, (FieldEncoding) kind);
        Map map2 = new HashMap<>();
        map2.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation2 = new FieldTagAnnotation(3, (FieldEncoding) kind);
        Map map4 = new HashMap<>();
        map4.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map4));
        // Only tag 4 is registered with AnnotationMaps. The same tag and map are passed for both
        // argument pairs.
        FieldTagAnnotation tag = new FieldTagAnnotation(4, (FieldEncoding) kind);
        HashMap map6 = new HashMap<>();
        AnnotationMaps.register(tag, map6, tag, map6);
    }

    @Override
    public final void invoke(Object obj, Object obj2) {
        StubKey stubKey = (StubKey) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
