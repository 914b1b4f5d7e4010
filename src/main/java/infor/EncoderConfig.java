/*
 * Builds one shared TypedCallback instance. While the class initializes, it also creates four
 * annotation objects with AnnotationImpl, one for each tag from 1 to 4 and all with the same
 * integer encoding. Each object goes into its own map keyed by its annotation type.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * INSTANCE is built once in the static block. All four AnnotationValue tags, 1 to 4, use
 * Protobuf.IntEncoding.DEFAULT.
 */
public final class EncoderConfig implements TypedCallback {
    public static final EncoderConfig INSTANCE;

    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new EncoderConfig();
        Annotation first = new AnnotationImpl(1, encoding);
        Map<Class<? extends Annotation>, Annotation> firstProperties = new HashMap<>();
        firstProperties.put(first.annotationType(), first);
        Collections.unmodifiableMap(new HashMap<>(firstProperties));
        Annotation second = new AnnotationImpl(2, encoding);
        Map<Class<? extends Annotation>, Annotation> secondProperties = new HashMap<>();
        secondProperties.put(second.annotationType(), second);
        Collections.unmodifiableMap(new HashMap<>(secondProperties));
        Annotation third = new AnnotationImpl(3, encoding);
        Map<Class<? extends Annotation>, Annotation> thirdProperties = new HashMap<>();
        thirdProperties.put(third.annotationType(), third);
        Collections.unmodifiableMap(new HashMap<>(thirdProperties));
        // The fourth annotation and its map go through AnnotationMapBuilder.putAnnotation, with
        // each passed twice, instead of being put into the map directly like the first three.
        AnnotationImpl fourth = new AnnotationImpl(4, encoding);
        HashMap<Class<? extends Annotation>, Annotation> fourthProperties = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(fourth, fourthProperties, fourth, fourthProperties);
    }

    /**
     * Both arguments are cast before anything else runs, so an argument of another type fails with
     * ClassCastException; otherwise throw null raises a NullPointerException.
     */
    @Override
    public final void write(Object o, Object o1) {
        NonComparable2 value = (NonComparable2) o;
        ValueWriter writer = (ValueWriter) o1;
        throw null;
    }
}
