/*
 * Singleton TypedCallback whose class initialisation builds protobuf field annotations numbered 1
 * to 3, all with the default integer encoding, before it publishes INSTANCE. Each of the first two
 * is put in a single-entry map keyed by its annotation type and copied into an unmodifiable map.
 * The third goes through AnnotationMapBuilder.putAnnotation.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoAnnotationRegistry implements TypedCallback {

    public static final ProtoAnnotationRegistry INSTANCE;

    static {

        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;

        ProtoAnnotationRegistry registry = new ProtoAnnotationRegistry();

        {
            Annotation annotation = new AnnotationImpl(1, encoding);
            Map<Class<?>, Annotation> map = new HashMap<>();
            map.put(annotation.annotationType(), annotation);
            Collections.unmodifiableMap(new HashMap<>(map));

            Annotation anna2 = new AnnotationImpl(2, encoding);
            Map<Class<?>, Annotation> map2 = new HashMap<>();
            map2.put(anna2.annotationType(), anna2);
            Collections.unmodifiableMap(new HashMap<>(map2));

            AnnotationImpl annotation6 = new AnnotationImpl(3, encoding);
            HashMap map6 = new HashMap<>();
            AnnotationMapBuilder.putAnnotation(annotation6, map6, annotation6, map6);
        }

        INSTANCE = registry;
    }

    @Override
    public final void write(Object record, Object output) {
        // Casting first means that a record or output of the wrong type fails here with
        // ClassCastException.
        EncodedRecord encodedRecord = (EncodedRecord) record;
        ValueWriter writer = (ValueWriter) output;
        throw null;
    }
}
