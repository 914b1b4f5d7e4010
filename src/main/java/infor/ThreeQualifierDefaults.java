/*
 * Loading the class creates INSTANCE first and then runs its annotation setup once. write expects
 * a ThreeValue and a ValueWriter.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton whose static block builds annotation values 1 to 3, all with Protobuf.IntEncoding.DEFAULT;
 * only value 3 goes through AnnotationMaps.put.
 */
public final class ThreeQualifierDefaults implements TypedCallback {
    public static final ThreeQualifierDefaults INSTANCE;

    static {
        Protobuf.IntEncoding retentionPolicy2 = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new ThreeQualifierDefaults();
        // Values 1 and 2 each get a fresh HashMap that holds only that value under its
        // annotationType(), plus an unmodifiable copy of it.
        Annotation annotationValue = new AnnotationImpl(1, retentionPolicy2);
        Map map = new HashMap<>();
        map.put(annotationValue.annotationType(), annotationValue);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotationValue2 = new AnnotationImpl(2, retentionPolicy2);
        Map map2 = new HashMap<>();
        map2.put(annotationValue2.annotationType(), annotationValue2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        AnnotationImpl annotationValue3 = new AnnotationImpl(3, retentionPolicy2);
        HashMap map3 = new HashMap<>();
        // Value 3 and its empty map are each passed twice, filling both argument pairs.
        AnnotationMapBuilder.putAnnotation(annotationValue3, map3, annotationValue3, map3);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        // The casts come first, so a wrong argument type fails with a ClassCastException.
        ThreeValue threeValue = (ThreeValue) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw new NullPointerException();
    }
}
