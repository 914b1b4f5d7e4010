package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton whose static block builds annotation values 1 to 3, all with RetentionPolicy2.DEFAULT;
 * only value 3 goes through AnnotationMaps.put.
 */
public final class ThreeQualifierDefaults implements TypedCallback {
    public static final ThreeQualifierDefaults INSTANCE;

    static {
        RetentionPolicy2 retentionPolicy2 = RetentionPolicy2.DEFAULT;
        // INSTANCE is assigned before the annotation values are built, and this block runs once.
        INSTANCE = new ThreeQualifierDefaults();
        Annotation annotationValue = new AnnotationValue(1, retentionPolicy2);
        Map map = new HashMap<>();
        map.put(annotationValue.annotationType(), annotationValue);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotationValue2 = new AnnotationValue(2, retentionPolicy2);
        Map map2 = new HashMap<>();
        map2.put(annotationValue2.annotationType(), annotationValue2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        AnnotationValue annotationValue3 = new AnnotationValue(3, retentionPolicy2);
        HashMap map3 = new HashMap<>();
        AnnotationMaps.put(annotationValue3, map3, annotationValue3, map3);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        ThreeValue threeValue = (ThreeValue) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw new NullPointerException();
    }
}
