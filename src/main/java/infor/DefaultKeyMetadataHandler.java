package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DefaultKeyMetadataHandler implements g91 {
    public static final DefaultKeyMetadataHandler INSTANCE;

    static {
        // INSTANCE is assigned before the annotation values are built. The three values use ids 1,
        // 2 and 3 and all share the DEFAULT encoding.
        final RetentionPolicy2 encoding = RetentionPolicy2.DEFAULT;
        INSTANCE = new DefaultKeyMetadataHandler();

        // Field annotations are built here; the resulting maps are not kept
        Annotation annotationValue = new AnnotationValue(1, encoding);
        Map<Class<? extends Annotation>, Annotation> properties = new HashMap<>();
        properties.put(annotationValue.annotationType(), annotationValue);
        Collections.unmodifiableMap(new HashMap<>(properties));

        Annotation annotationValue1 = new AnnotationValue(2, encoding);
        Map<Class<? extends Annotation>, Annotation> properties1 = new HashMap<>();
        properties1.put(annotationValue1.annotationType(), annotationValue1);
        Collections.unmodifiableMap(new HashMap<>(properties1));

        AnnotationValue annotationValue2 = new AnnotationValue(3, encoding);
        HashMap properties2 = new HashMap<>();
        AnnotationMapHelper.putAnnotation(annotationValue2, properties2, annotationValue2, properties2);
    }

    @Override
    public final void a(Object value, Object context) {
        // Both casts run first, so an argument of the wrong type surfaces as a ClassCastException.
        Holder holder = (Holder) value;
        h91 encoderContext = (h91) context;
        throw null;
    }
}
