/*
 * Singleton TypedCallback whose class initialisation builds protobuf field annotations numbered 1
 * through 6 before it publishes INSTANCE. Each of the first five is put in a single-entry map
 * keyed by its annotation type, and that map is copied into an unmodifiable map. The sixth goes
 * through AnnotationMapBuilder.putAnnotation instead.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationRegistry3 implements TypedCallback {
    public static final AnnotationRegistry3 INSTANCE;

    static {
        // All six annotations share this default integer encoding and differ only in their
        // numbers.
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;

        AnnotationRegistry3 registry = new AnnotationRegistry3();

        {
            Annotation annotation = new AnnotationImpl(1, encoding);
            Map<Class<?>, Annotation> map = new HashMap<>();
            map.put(annotation.annotationType(), annotation);
            Collections.unmodifiableMap(new HashMap<>(map));

            Annotation that = new AnnotationImpl(2, encoding);
            Map<Class<?>, Annotation> map_2 = new HashMap<>();
            map_2.put(that.annotationType(), that);
            Collections.unmodifiableMap(new HashMap<>(map_2));

            Annotation annotation3a = new AnnotationImpl(3, encoding);
            Map<Class<?>, Annotation> map3 = new HashMap<>();
            map3.put(annotation3a.annotationType(), annotation3a);
            Collections.unmodifiableMap(new HashMap<>(map3));

            Annotation annotation4a = new AnnotationImpl(4, encoding);
            Map<Class<?>, Annotation> map4 = new HashMap<>();
            map4.put(annotation4a.annotationType(), annotation4a);
            Collections.unmodifiableMap(new HashMap<>(map4));

            Annotation annotation5a = new AnnotationImpl(5, encoding);
            Map<Class<?>, Annotation> map5 = new HashMap<>();
            map5.put(annotation5a.annotationType(), annotation5a);
            Collections.unmodifiableMap(new HashMap<>(map5));

            AnnotationImpl annotation6 = new AnnotationImpl(6, encoding);
            HashMap map6 = new HashMap<>();
            AnnotationMapBuilder.putAnnotation(annotation6, map6, annotation6, map6);
        }

        // Assigned after the annotation block, so an exception while building the annotations
        // fails class initialisation and no instance is ever published.
        INSTANCE = registry;
    }

    @Override
    public final void write(Object obj, Object obj2) {
        // Casting first means that an event or writer of the wrong type fails here with
        // ClassCastException.
        EncodedEvent event = (EncodedEvent) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }
}
