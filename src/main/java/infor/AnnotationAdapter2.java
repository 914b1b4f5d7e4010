/*
 * Keeps one shared TypedCallback instance whose write step receives an EncodableMessage value and
 * a ValueWriter context. The static block builds annotations numbered 1 to 5, each an
 * AnnotationImpl with the default protobuf integer encoding and each keyed in a map by its
 * annotation type. Annotation 5 and its map are handed to AnnotationMapBuilder.putAnnotation.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationAdapter2 implements TypedCallback {

    public static final AnnotationAdapter2 INSTANCE;

    static {
        // The same DEFAULT integer encoding is used by every numbered annotation below.
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new AnnotationAdapter2();
        Annotation annotation1 = new AnnotationImpl(1, encoding);
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        Annotation annotation2 = new AnnotationImpl(2, encoding);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation3 = new AnnotationImpl(3, encoding);
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        Annotation annotation4 = new AnnotationImpl(4, encoding);
        Map map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        AnnotationImpl tag5 = new AnnotationImpl(5, encoding);
        HashMap map5 = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(tag5, map5, tag5, map5);
    }

    @Override
    public final void write(Object value, Object context) {
        // A value that is not an EncodableMessage, or a context that is not a ValueWriter, fails
        // at these casts with ClassCastException.
        EncodableMessage message = (EncodableMessage) value;
        ValueWriter valueWriter = (ValueWriter) context;
        throw null;
    }
}
