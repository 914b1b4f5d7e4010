/*
 * Singleton typed callback over a Placeholder12 value and a ValueWriter. Its static initializer
 * creates the shared INSTANCE and builds field annotations tagged 1, 2 and 3, each with the
 * default integer encoding. The first two are keyed by annotation type into single-entry maps that
 * are wrapped read-only, and the third is handed with its map to
 * AnnotationMapBuilder.putAnnotation.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationEncoder7 implements TypedCallback {
    public static final AnnotationEncoder7 INSTANCE;

    @Override
    public final void write(Object obj, Object obj2) {
        Placeholder12 placeholder = (Placeholder12) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }

    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new AnnotationEncoder7();
        Annotation annotation = new AnnotationImpl(1, encoding);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation2 = new AnnotationImpl(2, encoding);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        AnnotationImpl tag3 = new AnnotationImpl(3, encoding);
        HashMap map3 = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(tag3, map3, tag3, map3);
    }
}
