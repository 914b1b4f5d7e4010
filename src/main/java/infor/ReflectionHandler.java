/*
 * Creates the shared INSTANCE, then builds annotation values numbered 1 to 4 with default integer
 * encoding. Each of the first three goes into its own map keyed by annotation type. The fourth
 * value, with a fresh map, goes to AnnotationMapBuilder.putAnnotation. write casts its arguments
 * to EncodableRecord and ValueWriter, so arguments of any other type fail with ClassCastException.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Same pattern as AnnotationRegistry2, with annotation maps tagged 1 to 4, all using
 * Protobuf.IntEncoding.DEFAULT.
 */
public final class ReflectionHandler implements TypedCallback {

    public static final ReflectionHandler INSTANCE;
    static {
        final Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new ReflectionHandler();
        final Annotation annotation = new AnnotationImpl(1, strategy);
        final Map<Object, Annotation> map = new HashMap<Object, Annotation>();
        // Keying by annotationType lets a map hold at most one annotation per annotation class.
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        final Annotation annotation2 = new AnnotationImpl(2, strategy);
        final Map<Object, Annotation> map2 = new HashMap<Object, Annotation>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        final Annotation annotation3 = new AnnotationImpl(3, strategy);
        final Map<Object, Annotation> map3 = new HashMap<Object, Annotation>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        final AnnotationImpl annotation4 = new AnnotationImpl(4, strategy);
        final HashMap map4 = new HashMap<>();
        // The same annotation and the same map are passed twice, once in each pair of argument
        // positions.
        AnnotationMapBuilder.putAnnotation(annotation4, map4, annotation4, map4);
    }

    @Override
    public void write(final Object o, final Object o2) {
        final EncodableRecord record = (EncodableRecord)o;
        final ValueWriter valueWriter = (ValueWriter)o2;
        throw null;
    }
}
