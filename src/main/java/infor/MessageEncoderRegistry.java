/*
 * Singleton TypedCallback whose write method takes TypedValue messages together with a ValueWriter
 * context. Its static initializer builds Protobuf tag annotations numbered 1 to 4, all using the
 * default int encoding. Each tag is put into a map keyed by its annotation type, which is how
 * annotation maps look up entries.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MessageEncoderRegistry implements TypedCallback {
    public static final MessageEncoderRegistry INSTANCE;

    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new MessageEncoderRegistry();
        // Each AnnotationImpl carries a field number and the shared encoding.
        Annotation firstTag = new AnnotationImpl(1, encoding);
        Map firstAnnotations = new HashMap<>();
        firstAnnotations.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstAnnotations));
        Annotation secondTag = new AnnotationImpl(2, encoding);
        Map secondAnnotations = new HashMap<>();
        secondAnnotations.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondAnnotations));
        Annotation thirdTag = new AnnotationImpl(3, encoding);
        Map thirdAnnotations = new HashMap<>();
        thirdAnnotations.put(thirdTag.annotationType(), thirdTag);
        Collections.unmodifiableMap(new HashMap<>(thirdAnnotations));
        AnnotationImpl fourthTag = new AnnotationImpl(4, encoding);
        HashMap fourthAnnotations = new HashMap<>();
        // The fourth tag is placed through AnnotationMapBuilder.putAnnotation instead of an inline
        // put.
        AnnotationMapBuilder.putAnnotation(fourthTag, fourthAnnotations, fourthTag, fourthAnnotations);
    }

    @Override
    public final void write(Object value, Object context) {
        TypedValue message = (TypedValue) value;
        ValueWriter writer = (ValueWriter) context;
        throw null;
    }


}
