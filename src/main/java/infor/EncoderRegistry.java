/*
 * Exposes one shared TypedCallback instance; its static initializer builds three AnnotationImpl
 * objects numbered 1, 2 and 3 with the default Protobuf integer encoding, each keyed by its
 * annotation type in a fresh map.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry
implements TypedCallback {
    public static final EncoderRegistry INSTANCE;

    static {
        Protobuf.IntEncoding encodingStrategy = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new EncoderRegistry();
        Annotation annotation = new AnnotationImpl(1, encodingStrategy);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation2 = new AnnotationImpl(2, encodingStrategy);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        AnnotationImpl annotation3 = new AnnotationImpl(3, encodingStrategy);
        HashMap map3 = new HashMap<>();
        // The third annotation is stored through AnnotationMapBuilder.putAnnotation rather than a
        // direct put.
        AnnotationMapBuilder.putAnnotation(annotation3, map3, annotation3, map3);
    }

    @Override
    public final void write(Object object, Object object2) {
        // write requires an EmptyHolder4 and a ValueWriter; other argument types fail these casts
        // with ClassCastException.
        EmptyHolder4 emptyHolder4 = (EmptyHolder4) object;
        ValueWriter valueWriter = (ValueWriter) object2;
        throw null;
    }
}
