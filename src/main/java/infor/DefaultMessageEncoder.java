/*
 * Singleton TypedCallback whose write method takes NoEqualityValue2 messages together with a
 * ValueWriter context. Its static initializer builds Protobuf tag annotations numbered 1 to 3, all
 * using the default int encoding. Each tag is put into a map keyed by its annotation type.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DefaultMessageEncoder implements TypedCallback {
    public static final DefaultMessageEncoder INSTANCE;

    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new DefaultMessageEncoder();
        // Each AnnotationImpl carries a field number and encoding, and is keyed by
        // annotationType() as an annotation map expects.
        Annotation firstTag = new AnnotationImpl(1, encoding);
        Map firstAnnotations = new HashMap<>();
        firstAnnotations.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstAnnotations));
        Annotation secondTag = new AnnotationImpl(2, encoding);
        Map secondAnnotations = new HashMap<>();
        secondAnnotations.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondAnnotations));
        AnnotationImpl thirdTag = new AnnotationImpl(3, encoding);
        HashMap thirdAnnotations = new HashMap<>();
        // The third tag is placed through AnnotationMapBuilder.putAnnotation instead of an inline
        // put.
        AnnotationMapBuilder.putAnnotation(thirdTag, thirdAnnotations, thirdTag, thirdAnnotations);
    }

    @Override
    public final void write(Object value, Object context) {
        NoEqualityValue2 message = (NoEqualityValue2) value;
        ValueWriter writer = (ValueWriter) context;
        throw null;
    }

}
