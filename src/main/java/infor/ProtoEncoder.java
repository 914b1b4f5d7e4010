/*
 * Holds one shared encoder instance for EmptyMarkerC values written through a ValueWriter. Its
 * static initializer builds two AnnotationImpl instances, numbered 1 and 2, both with the default
 * integer encoding. Each one is placed in a map keyed by its annotation type.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoder implements TypedCallback {
    public static final ProtoEncoder INSTANCE;

    static {
        Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new ProtoEncoder();
        Annotation firstAnnotation = new AnnotationImpl(1, strategy);
        Map annotations = new HashMap<>();
        annotations.put(firstAnnotation.annotationType(), firstAnnotation);
        Collections.unmodifiableMap(new HashMap<>(annotations));
        AnnotationImpl secondAnnotation = new AnnotationImpl(2, strategy);
        HashMap secondAnnotations = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(secondAnnotation, secondAnnotations, secondAnnotation, secondAnnotations);
    }

    @Override
    public final void write(Object obj, Object context) {
        // write casts its arguments to EmptyMarkerC and ValueWriter, so arguments of any other
        // type fail with ClassCastException.
        EmptyMarkerC value = (EmptyMarkerC) obj;
        ValueWriter valueWriter = (ValueWriter) context;
        throw null;
    }
}
