/*
 * Singleton TypedCallback whose class initializer makes Protobuf annotation objects for field tags
 * 1 to 4, all with the default integer encoding. Each annotation is placed in a map keyed by its
 * own annotationType().
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoAnnotations implements TypedCallback {
    public static final ProtoAnnotations INSTANCE;

    // Builds the annotation maps for the field tags 1 to 4.
    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new ProtoAnnotations();
        Annotation tag1 = new AnnotationImpl(1, encoding);
        Map tag1Annotations = new HashMap<>();
        tag1Annotations.put(tag1.annotationType(), tag1);
        Collections.unmodifiableMap(new HashMap<>(tag1Annotations));
        Annotation tag2 = new AnnotationImpl(2, encoding);
        Map tag2Annotations = new HashMap<>();
        tag2Annotations.put(tag2.annotationType(), tag2);
        Collections.unmodifiableMap(new HashMap<>(tag2Annotations));
        Annotation tag3 = new AnnotationImpl(3, encoding);
        Map tag3Annotations = new HashMap<>();
        tag3Annotations.put(tag3.annotationType(), tag3);
        Collections.unmodifiableMap(new HashMap<>(tag3Annotations));
        AnnotationImpl tag4 = new AnnotationImpl(4, encoding);
        HashMap tag4Annotations = new HashMap<>();
        // Tag 4 goes through AnnotationMapBuilder.putAnnotation, which receives the annotation and
        // its map twice each.
        AnnotationMapBuilder.putAnnotation(tag4, tag4Annotations, tag4, tag4Annotations);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        // Both casts throw ClassCastException when write gets arguments of other types.
        ProtoMessage message = (ProtoMessage) obj;
        ValueWriter context = (ValueWriter) obj2;
        throw null;
    }
}
