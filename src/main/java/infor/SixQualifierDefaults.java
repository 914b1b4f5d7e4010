package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton whose static block builds annotation values 1 to 6, all with RetentionPolicy2.DEFAULT;
 * only value 6 goes through AnnotationMaps.put.
 */
public final class SixQualifierDefaults implements TypedCallback {
    public static final SixQualifierDefaults INSTANCE;

    static {
        RetentionPolicy2 retentionPolicy2 = RetentionPolicy2.DEFAULT;
        // INSTANCE is assigned before the annotation values are built, and class initialisation
        // runs this block once.
        INSTANCE = new SixQualifierDefaults();
        // Values 1 to 5 each go into a single-entry map keyed by their own annotation type.
        Annotation annotationValue = new AnnotationValue(1, retentionPolicy2);
        Map map = new HashMap<>();
        map.put(annotationValue.annotationType(), annotationValue);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotationValue2 = new AnnotationValue(2, retentionPolicy2);
        Map map2 = new HashMap<>();
        map2.put(annotationValue2.annotationType(), annotationValue2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotationValue3 = new AnnotationValue(3, retentionPolicy2);
        Map map3 = new HashMap<>();
        map3.put(annotationValue3.annotationType(), annotationValue3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        Annotation annotationValue4 = new AnnotationValue(4, retentionPolicy2);
        Map map4 = new HashMap<>();
        map4.put(annotationValue4.annotationType(), annotationValue4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        Annotation annotationValue5 = new AnnotationValue(5, retentionPolicy2);
        Map map5 = new HashMap<>();
        map5.put(annotationValue5.annotationType(), annotationValue5);
        Collections.unmodifiableMap(new HashMap<>(map5));
        AnnotationValue annotationValue6 = new AnnotationValue(6, retentionPolicy2);
        HashMap map6 = new HashMap<>();
        AnnotationMaps.put(annotationValue6, map6, annotationValue6, map6);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        EmptyHolder15 em = (EmptyHolder15) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw new NullPointerException();
    }
}
