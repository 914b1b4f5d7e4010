/*
 * Builds a single shared instance at class load and prepares three annotation entries carrying the
 * numbers 1, 2 and 3, each with Protobuf's DEFAULT IntEncoding. The first two are copied into
 * unmodifiable one-entry maps, and the third goes through AnnotationMapBuilder.putAnnotation.
 * write takes its arguments as plain Objects and casts them to Constants and ValueWriter.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationEncoderRegistry implements TypedCallback {
    public static final AnnotationEncoderRegistry INSTANCE;
    static {
        Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new AnnotationEncoderRegistry();
        AnnotationImpl annotation = new AnnotationImpl(1,strategy);
        // Entries are keyed by annotationType(), so each map holds at most one annotation per
        // annotation type.
        Map<Class<? extends Annotation>, Annotation> linkedHashMap = new HashMap<>();
        linkedHashMap.put((Class)annotation.annotationType(),(Annotation)annotation);
        Collections.unmodifiableMap(new HashMap<>(linkedHashMap));
        annotation = new AnnotationImpl(2,strategy);
        linkedHashMap = new HashMap<>();
        linkedHashMap.put((Class)annotation.annotationType(),(Annotation)annotation);
        Collections.unmodifiableMap(new HashMap<>(linkedHashMap));
        AnnotationImpl annotation2 = new AnnotationImpl(3,strategy);
        HashMap linkedHashMap2 = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(annotation2, linkedHashMap2, (Annotation)annotation2, linkedHashMap2);
    }
    @Override
    public final void write(Object obj, Object obj2) {
        // A caller passing other argument types gets a ClassCastException here, before anything
        // else runs.
        Constants adapterMap = (Constants)obj;
        ValueWriter objectEncoderContext = (ValueWriter)obj2;
        throw null;
    }
}
