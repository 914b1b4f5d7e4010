/*
 * Holds one shared TypedCallback whose write casts its value to AnnotatedObject and its context to
 * ValueWriter. The static initializer creates INSTANCE, then builds three AnnotationImpl values
 * numbered 1, 2 and 3. All three use the default protobuf int encoding, and each goes into its own
 * map keyed by its annotation type, so a map holds at most one annotation per type.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationEncoder5 implements TypedCallback {
    public static final AnnotationEncoder5 INSTANCE;

    @Override
    public final void write(final Object value, final Object context) {
        final AnnotatedObject annotatedObject = (AnnotatedObject)value;
        final ValueWriter valueWriter = (ValueWriter)context;
        throw null;
    }

    static {
        final Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new AnnotationEncoder5();
        final Annotation annotationImpl = new AnnotationImpl(1, strategy);
        final Map<Class<? extends Annotation>, Annotation> hashMap = new HashMap<>();
        hashMap.put(annotationImpl.annotationType(), annotationImpl);
        Collections.unmodifiableMap(new HashMap<>(hashMap));
        final Annotation annotationImpl2 = new AnnotationImpl(2, strategy);
        final Map<Class<? extends Annotation>, Annotation> hashMap2 = new HashMap<>();
        hashMap2.put(annotationImpl2.annotationType(), annotationImpl2);
        Collections.unmodifiableMap(new HashMap<>(hashMap2));
        final AnnotationImpl annotationImpl3 = new AnnotationImpl(3, strategy);
        final HashMap hashMap3 = new HashMap<>();
        // The third annotation and its map are each passed to AnnotationMapBuilder.putAnnotation
        // twice, in the order annotation, map, annotation, map.
        AnnotationMapBuilder.putAnnotation(annotationImpl3, hashMap3, annotationImpl3, hashMap3);
    }
}
