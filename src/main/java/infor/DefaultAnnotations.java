/*
 * Supplies one shared TypedCallback whose write method casts its two arguments to MessageData and
 * ValueWriter and then throws. Loading the class also builds one annotation map per value, all
 * using the default integer encoding.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DefaultAnnotations implements TypedCallback {

    /**
     * Created in the static initializer before any annotation is built, so it exists as soon as
     * the class has loaded.
     */
    public static final DefaultAnnotations INSTANCE;

    // Builds the annotation maps for the values 1 to 5; the resulting maps are not kept.
    static {
        // All five AnnotationImpl objects share this DEFAULT encoding and differ only in the
        // number passed first.
        Protobuf.IntEncoding policy = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new DefaultAnnotations();
        Annotation annotation1 = new AnnotationImpl(1, policy);
        Map<Class<? extends Annotation>, Annotation> map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        Annotation annotation2 = new AnnotationImpl(2, policy);
        Map<Class<? extends Annotation>, Annotation> map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation3 = new AnnotationImpl(3, policy);
        Map<Class<? extends Annotation>, Annotation> map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        Annotation annotation4 = new AnnotationImpl(4, policy);
        Map<Class<? extends Annotation>, Annotation> map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        AnnotationImpl annotation5 = new AnnotationImpl(5, policy);
        HashMap<Class<? extends Annotation>, Annotation> map5 = new HashMap<>();
        // The fifth map is filled through AnnotationMapBuilder.putAnnotation, which receives the
        // annotation and the map twice each, instead of the inline put used above.
        AnnotationMapBuilder.putAnnotation(annotation5, map5, annotation5, map5);
    }

    @Override
    public final void write(Object o, Object o1) {
        // The casts run before the throw, so an argument of another type ends the call with a
        // ClassCastException instead.
        MessageData message = (MessageData) o;
        ValueWriter valueWriter = (ValueWriter) o1;
        // Always fails with a NullPointerException.
        throw null;
    }
}
