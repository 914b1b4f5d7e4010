package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton whose static block builds annotation values 1 to 5, all with RetentionPolicy2.DEFAULT;
 * only value 5 goes through AnnotationMaps.put.
 */
public final class FiveQualifierDefaults implements TypedCallback {
    public static final FiveQualifierDefaults INSTANCE;

    static {
        RetentionPolicy2 retentionPolicy2 = RetentionPolicy2.DEFAULT;
        // INSTANCE is assigned before the annotation values are built, and class initialisation
        // runs this block once.
        INSTANCE = new FiveQualifierDefaults();
        // Values 1 to 4 each go into a single-entry map keyed by their own annotation type.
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
        AnnotationValue annotationValue5 = new AnnotationValue(5, retentionPolicy2);
        HashMap map5 = new HashMap<>();
        AnnotationMaps.put(annotationValue5, map5, annotationValue5, map5);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        FiveValue fiveValue = (FiveValue) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw new NullPointerException();
    }
}
