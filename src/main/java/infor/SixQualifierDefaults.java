/*
 * Loading the class runs its setup once and creates INSTANCE before any annotation value. write
 * takes an EmptyHolder15 value together with a ValueWriter.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton whose static block builds annotation values 1 to 6, all with Protobuf.IntEncoding.DEFAULT;
 * only value 6 goes through AnnotationMaps.put.
 */
public final class SixQualifierDefaults implements TypedCallback {
    public static final SixQualifierDefaults INSTANCE;

    static {
        Protobuf.IntEncoding retentionPolicy2 = Protobuf.IntEncoding.DEFAULT;
        // Assigned inside the static block rather than by an initializer: after the encoding is
        // read and before the first AnnotationImpl is built.
        INSTANCE = new SixQualifierDefaults();
        // Values 1 to 5 follow the same steps: a fresh HashMap receives only that value under its
        // annotationType(), and an unmodifiable copy is built from it.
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
        Annotation annotationValue5 = new AnnotationImpl(5, retentionPolicy2);
        Map map5 = new HashMap<>();
        map5.put(annotationValue5.annotationType(), annotationValue5);
        Collections.unmodifiableMap(new HashMap<>(map5));
        AnnotationImpl annotationValue6 = new AnnotationImpl(6, retentionPolicy2);
        HashMap map6 = new HashMap<>();
        // Value 6 and its empty map are each passed twice, filling both argument pairs.
        AnnotationMapBuilder.putAnnotation(annotationValue6, map6, annotationValue6, map6);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        // The casts run before anything else, so an object of another type gives a
        // ClassCastException.
        EmptyHolder15 em = (EmptyHolder15) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw new NullPointerException();
    }
}
