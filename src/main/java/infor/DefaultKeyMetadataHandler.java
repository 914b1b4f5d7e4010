/*
 * Provides one shared TypedCallback instance, created in the static initializer. The same
 * initializer builds field annotation values numbered 1, 2 and 3, each with the default protobuf
 * integer encoding. For the third value it hands the annotation and its map to
 * AnnotationMapBuilder.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DefaultKeyMetadataHandler implements TypedCallback {
    public static final DefaultKeyMetadataHandler INSTANCE;

    static {
        final Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new DefaultKeyMetadataHandler();

        // Field annotations are built here; the resulting maps are not kept
        Annotation annotationValue = new AnnotationImpl(1, encoding);
        Map<Class<? extends Annotation>, Annotation> properties = new HashMap<>();
        // The map is keyed by annotationType(), so it holds at most one annotation per annotation
        // type.
        properties.put(annotationValue.annotationType(), annotationValue);
        Collections.unmodifiableMap(new HashMap<>(properties));

        Annotation annotationValue1 = new AnnotationImpl(2, encoding);
        Map<Class<? extends Annotation>, Annotation> properties1 = new HashMap<>();
        properties1.put(annotationValue1.annotationType(), annotationValue1);
        Collections.unmodifiableMap(new HashMap<>(properties1));

        AnnotationImpl annotationValue2 = new AnnotationImpl(3, encoding);
        HashMap properties2 = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(annotationValue2, properties2, annotationValue2, properties2);
    }

    @Override
    public final void write(Object value, Object context) {
        // Both casts throw ClassCastException if the caller passes anything other than a Holder
        // and a ValueWriter.
        Holder holder = (Holder) value;
        ValueWriter encoderContext = (ValueWriter) context;
        throw null;
    }
}
