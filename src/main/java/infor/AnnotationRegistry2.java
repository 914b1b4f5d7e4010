/*
 * Creates the shared INSTANCE, then builds annotation values numbered 1, 2 and 3 with default
 * integer encoding, putting each into a map keyed by its annotation type. The third value and its
 * map go to AnnotationMapBuilder.putAnnotation. write casts its two arguments to EncodablePayload
 * and ValueWriter, so arguments of any other type fail with ClassCastException.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * TypedCallback whose static block builds annotation maps tagged 1 to 3, all with
 * Protobuf.IntEncoding.DEFAULT.
 */
public final class AnnotationRegistry2 implements TypedCallback {

    public static final AnnotationRegistry2 INSTANCE;
    static {
        final Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
        // INSTANCE is assigned before any annotation is built, so it is already set while the rest
        // of the block runs.
        INSTANCE = new AnnotationRegistry2();
        final Annotation annotation = new AnnotationImpl(1, strategy);
        final Map<Object, Annotation> map = new HashMap<Object, Annotation>();
        // Keying by annotationType means a map holds at most one annotation of each annotation
        // class.
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        final Annotation annotation2 = new AnnotationImpl(2, strategy);
        final Map<Object, Annotation> map2 = new HashMap<Object, Annotation>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        final AnnotationImpl annotation3 = new AnnotationImpl(3, strategy);
        final HashMap map3 = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(annotation3, map3, annotation3, map3);
    }

    @Override
    public void write(final Object o, final Object o2) {
        final EncodablePayload payload = (EncodablePayload)o;
        final ValueWriter valueWriter = (ValueWriter)o2;
        throw null;
    }
}
