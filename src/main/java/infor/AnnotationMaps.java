/*
 * Provides a singleton callback whose static initializer builds five numbered annotation
 * instances, all using the default integer encoding. Each instance is filed in a map keyed by its
 * annotation type. The write method casts its two arguments before it throws.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationMaps implements TypedCallback {
    /**
     * Assigned in the static block before any annotation is built, and never reassigned
     * afterwards.
     */
    public static final AnnotationMaps INSTANCE;

    static {
        Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new AnnotationMaps();
        Annotation annotation1 = new AnnotationImpl(1, strategy);
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));

        Annotation annotation2 = new AnnotationImpl(2, strategy);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation3 = new AnnotationImpl(3, strategy);
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        Annotation annotation4 = new AnnotationImpl(4, strategy);
        Map map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        AnnotationImpl annotation5 = new AnnotationImpl(5, strategy);
        HashMap map5 = new HashMap<>();
        // The fifth annotation goes through the builder helper with map5 supplied twice, while the
        // first four are put into their maps directly.
        AnnotationMapBuilder.putAnnotation(annotation5, map5, annotation5, map5);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        // The casts run first, so an argument of the wrong type fails with ClassCastException
        // before the throw is reached.
        EncodedRecord record = (EncodedRecord) obj;
        ValueWriter context = (ValueWriter) obj2;
        // always fails with a NullPointerException
        throw null;
    }
}
