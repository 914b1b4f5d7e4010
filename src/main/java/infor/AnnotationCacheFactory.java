/*
 * Holds a singleton TypedCallback for EncodableValue. Its static block builds Protobuf tag
 * annotations 1 to 4, all using IntEncoding.DEFAULT, puts each of the first three into its own
 * single-entry map keyed by annotation type, and passes the fourth, with a fresh map, to
 * AnnotationMapBuilder.putAnnotation. write takes its value and writer as plain Objects and casts
 * them.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationCacheFactory implements TypedCallback {
    public static final AnnotationCacheFactory INSTANCE;

    static {
        Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new AnnotationCacheFactory();
        Annotation annotation = new AnnotationImpl(1, strategy);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation2 = new AnnotationImpl(2, strategy);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation3 = new AnnotationImpl(3, strategy);
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        AnnotationImpl tagAnnotation = new AnnotationImpl(4, strategy);
        HashMap map4 = new HashMap<>();
        // Tag 4 goes through AnnotationMapBuilder rather than the inline single-entry map pattern
        // used for tags 1 to 3.
        AnnotationMapBuilder.putAnnotation(tagAnnotation, map4, tagAnnotation, map4);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        // A value that is not an EncodableValue, or a writer that is not a ValueWriter, fails here
        // with ClassCastException.
        EncodableValue value = (EncodableValue) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }
}
