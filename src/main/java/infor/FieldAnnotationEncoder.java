/*
 * Holds one shared TypedCallback instance and, in its static initializer, builds protobuf
 * field-tag annotations numbered 1 to 4, each using the default integer encoding. Each annotation
 * goes into its own HashMap, keyed by its annotation type. The fourth is passed to
 * AnnotationMapBuilder.putAnnotation together with its map.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldAnnotationEncoder implements TypedCallback {
    public static final FieldAnnotationEncoder INSTANCE;

    static {
        // All four annotations share this encoding; only the tag number differs.
        Protobuf.IntEncoding kind = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new FieldAnnotationEncoder();
        Annotation annotation = new AnnotationImpl(1, kind);
        Map map = new HashMap<>();
        // Because the map is keyed by annotationType, it can hold at most one annotation of each
        // annotation type.
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation1 = new AnnotationImpl(2, kind);
        Map map2 = new HashMap<>();
        map2.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation2 = new AnnotationImpl(3, kind);
        Map map4 = new HashMap<>();
        map4.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map4));
        AnnotationImpl tag = new AnnotationImpl(4, kind);
        HashMap map6 = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(tag, map6, tag, map6);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        StubKey stubKey = (StubKey) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
