/*
 * Loading this class runs its setup once. The shared INSTANCE is created first and the annotation
 * values are built afterwards. write receives its value and writer as plain Objects.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton whose static block builds annotation values 1 to 5, all with Protobuf.IntEncoding.DEFAULT;
 * only value 5 goes through AnnotationMaps.put.
 */
public final class FiveQualifierDefaults implements TypedCallback {
    public static final FiveQualifierDefaults INSTANCE;

    static {
        Protobuf.IntEncoding retentionPolicy2 = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new FiveQualifierDefaults();
        // Each value goes into a fresh HashMap under its own annotationType(), so that map holds
        // exactly one entry. An unmodifiable copy is then built from it.
        Annotation annotationValue = new AnnotationImpl(1, retentionPolicy2);
        Map map = new HashMap<>();
        map.put(annotationValue.annotationType(), annotationValue);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotationValue2 = new AnnotationImpl(2, retentionPolicy2);
        Map map2 = new HashMap<>();
        map2.put(annotationValue2.annotationType(), annotationValue2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotationValue3 = new AnnotationImpl(3, retentionPolicy2);
        Map map3 = new HashMap<>();
        map3.put(annotationValue3.annotationType(), annotationValue3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        Annotation annotationValue4 = new AnnotationImpl(4, retentionPolicy2);
        Map map4 = new HashMap<>();
        map4.put(annotationValue4.annotationType(), annotationValue4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        AnnotationImpl annotationValue5 = new AnnotationImpl(5, retentionPolicy2);
        HashMap map5 = new HashMap<>();
        // Value 5 and its empty map are each passed twice, filling both the first and the second
        // argument pair.
        AnnotationMapBuilder.putAnnotation(annotationValue5, map5, annotationValue5, map5);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        // Both casts run first, so an argument of another type fails with a ClassCastException.
        FiveValue fiveValue = (FiveValue) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw new NullPointerException();
    }
}
