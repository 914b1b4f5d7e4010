/*
 * Exposes one shared TypedCallback through INSTANCE and, while the class initializes, builds
 * protobuf tag annotations and hands the fourth to AnnotationMapBuilder.putAnnotation. The write
 * method expects its value to be an AnnotatedValue and its target to be a ValueWriter.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationEncoder4 implements TypedCallback {

    /**
     * Assigned in the static initializer before any tag annotation is built, so it is set by the
     * time class initialization finishes.
     */
    public static final AnnotationEncoder4 INSTANCE;

    static {
        Protobuf.IntEncoding mode = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new AnnotationEncoder4();
        // Property maps for tags 1 to 3 are built but not kept
        Annotation firstTag = new AnnotationImpl(1, mode);
        Map<Class<? extends Annotation>, Annotation> firstProperties = new HashMap<>();
        firstProperties.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstProperties));
        Annotation secondTag = new AnnotationImpl(2, mode);
        Map<Class<? extends Annotation>, Annotation> secondProperties = new HashMap<>();
        secondProperties.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondProperties));
        Annotation thirdTag = new AnnotationImpl(3, mode);
        Map<Class<? extends Annotation>, Annotation> thirdProperties = new HashMap<>();
        thirdProperties.put(thirdTag.annotationType(), thirdTag);
        Collections.unmodifiableMap(new HashMap<>(thirdProperties));
        // Only tag 4 reaches AnnotationEncoder4's registry, and it is passed with an empty
        // property map twice. All four tags use Protobuf.IntEncoding.DEFAULT.
        AnnotationImpl fourthTag = new AnnotationImpl(4, mode);
        HashMap<Class<? extends Annotation>, Annotation> fourthProperties = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(fourthTag, fourthProperties, fourthTag, fourthProperties);
    }

    @Override
    public final void write(Object value, Object target) {
        // Both casts run first, so an argument of any other type fails here with
        // ClassCastException.
        AnnotatedValue item = (AnnotatedValue) value;
        ValueWriter writer = (ValueWriter) target;
        throw null;
    }
}
