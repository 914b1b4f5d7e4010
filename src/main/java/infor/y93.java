/*
 * Holds one shared TypedCallback whose write accepts an EncodedValue93 message with a ValueWriter.
 * Its static setup builds eight protobuf field annotations, with tags 1 to 8 and the default
 * integer encoding, and registers the last one through AnnotationMapBuilder.putAnnotation.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class y93 implements TypedCallback {
    public static final y93 a;

    static {
        // Every tag below uses this same DEFAULT integer encoding.
        Protobuf.IntEncoding defaultEncoding = Protobuf.IntEncoding.DEFAULT;
        // The instance is assigned first, before any of the annotation setup in class
        // initialization.
        a = new y93();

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

        // Tags 5, 6 and 7 repeat the same build-and-copy pattern as tags 1 to 4.
        Annotation v5 = new AnnotationImpl(5, defaultEncoding);
        Map defaultAnnotations5 = new HashMap<>();
        defaultAnnotations5.put(v5.annotationType(), v5);
        Collections.unmodifiableMap(new HashMap<>(defaultAnnotations5));

        Annotation v6 = new AnnotationImpl(6, defaultEncoding);
        Map defaultAnnotations6 = new HashMap<>();
        defaultAnnotations6.put(v6.annotationType(), v6);
        Collections.unmodifiableMap(new HashMap<>(defaultAnnotations6));

        Annotation v7 = new AnnotationImpl(7, defaultEncoding);
        Map defaultAnnotations7 = new HashMap<>();
        defaultAnnotations7.put(v7.annotationType(), v7);
        Collections.unmodifiableMap(new HashMap<>(defaultAnnotations7));

        // The tags run 1 to 8 in order. Only the last one reaches AnnotationMapBuilder.putAnnotation, passed twice with the
        // same map. Adding a tag means moving that call to the new last one.
        AnnotationImpl v8 = new AnnotationImpl(8, defaultEncoding);
        HashMap typeMapping = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(v8, typeMapping, v8, typeMapping);
    }

    @Override
    public final void write(Object data, Object writer) {
        // A value of any other type throws ClassCastException at this cast.
        EncodedValue93 message = (EncodedValue93) data;
        ValueWriter context = (ValueWriter) writer;
        // Always fails after the argument casts
        throw null;
    }
}
