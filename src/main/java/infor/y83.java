/*
 * Holds one shared TypedCallback whose write accepts an EncodedValue83 message with a ValueWriter.
 * Its static setup builds five protobuf field annotations, with tags 1 to 5 and the default
 * integer encoding, and registers the last one through AnnotationMapBuilder.putAnnotation.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class y83 implements TypedCallback {
    public static final y83 a;

    static {
        // Every tag below uses this same DEFAULT integer encoding.
        Protobuf.IntEncoding defaultEncoding = Protobuf.IntEncoding.DEFAULT;
        // The instance is assigned first, before any of the annotation setup in class
        // initialization.
        a = new y83();

        // The maps built here are not kept
        Annotation v1 = new AnnotationImpl(1, defaultEncoding);
        Map defaultAnnotations = new HashMap<>();
        defaultAnnotations.put(v1.annotationType(), v1);
        Collections.unmodifiableMap(new HashMap<>(defaultAnnotations));

        Annotation v2 = new AnnotationImpl(2, defaultEncoding);
        Map defaultAnnotations2 = new HashMap<>();
        defaultAnnotations2.put(v2.annotationType(), v2);
        Collections.unmodifiableMap(new HashMap<>(defaultAnnotations2));

        Annotation v3 = new AnnotationImpl(3, defaultEncoding);
        Map defaultAnnotations3 = new HashMap<>();
        defaultAnnotations3.put(v3.annotationType(), v3);
        Collections.unmodifiableMap(new HashMap<>(defaultAnnotations3));

        Annotation v4 = new AnnotationImpl(4, defaultEncoding);
        Map defaultAnnotations4 = new HashMap<>();
        defaultAnnotations4.put(v4.annotationType(), v4);
        Collections.unmodifiableMap(new HashMap<>(defaultAnnotations4));

        // The tags run 1 to 5 in order. Only the last one reaches AnnotationMapBuilder.putAnnotation, passed twice with the
        // same map.
        AnnotationImpl v5 = new AnnotationImpl(5, defaultEncoding);
        HashMap typeMapping = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(v5, typeMapping, v5, typeMapping);
    }

    @Override
    public final void write(Object value, Object writer) {
        // A value of any other type throws ClassCastException at this cast.
        EncodedValue83 message = (EncodedValue83) value;
        ValueWriter context = (ValueWriter) writer;
        // Always fails after the argument casts
        throw null;
    }
}
