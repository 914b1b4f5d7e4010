/*
 * Singleton TypedCallback whose static initializer builds a protobuf field annotation for each tag
 * from 1 to 4, all with the default integer encoding, and passes the tag 4 annotation to
 * AnnotationMapBuilder.putAnnotation. Its write method takes untyped arguments and casts them to
 * EmptyMarker15 and ValueWriter.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FourEntryAnnotationRegistry implements TypedCallback {
    public static final FourEntryAnnotationRegistry INSTANCE;

    // Builds the annotation maps for field tags 1 to 4; only the last one is handed on.
    static {
        // One encoding value is shared by all four annotations, so only the tag number differs
        // between them.
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new FourEntryAnnotationRegistry();
        // Each AnnotationImpl carries a tag and Protobuf.IntEncoding.DEFAULT, one map entry per annotation
        // type.
        Annotation annotation = new AnnotationImpl(1, encoding);
        Map<Class<? extends Annotation>, Annotation> map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation2 = new AnnotationImpl(2, encoding);
        Map<Class<? extends Annotation>, Annotation> map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation3 = new AnnotationImpl(3, encoding);
        Map<Class<? extends Annotation>, Annotation> map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        AnnotationImpl annotation4 = new AnnotationImpl(4, encoding);
        HashMap map4 = new HashMap<>();
        // The tag 4 annotation and its map are each passed twice, filling both argument pairs.
        AnnotationMapBuilder.putAnnotation(annotation4, map4, annotation4, map4);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        // Arguments of any other type fail here with ClassCastException.
        EmptyMarker15 value = (EmptyMarker15) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
