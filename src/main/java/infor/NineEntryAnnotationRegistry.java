/*
 * Singleton TypedCallback whose static initializer creates a protobuf field annotation for each
 * tag from 1 to 9, all with the default integer encoding, and passes only the tag 9 annotation to
 * AnnotationMapBuilder.putAnnotation. Its write method accepts untyped arguments and casts them to
 * UnsupportedIdentity2 and ValueWriter.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class NineEntryAnnotationRegistry implements TypedCallback {
    public static final NineEntryAnnotationRegistry INSTANCE;

    // Builds the annotation maps for field tags 1 to 9; only the last one is handed on.
    static {
        // A single encoding value is shared by all nine annotations, so they differ only in their
        // tag.
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        // INSTANCE is assigned before any annotation is built, and no other instance is created in
        // this class.
        INSTANCE = new NineEntryAnnotationRegistry();
        // Each AnnotationImpl carries a tag and Protobuf.IntEncoding.DEFAULT. Keying by annotationType allows
        // one entry per annotation type.
        Annotation annotation = new AnnotationImpl(1, encoding);
        // Each tag gets a new map, so every map holds exactly one entry and no map is shared
        // between tags.
        Map<Class<? extends Annotation>, Annotation> map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation2 = new AnnotationImpl(2, encoding);
        Map<Class<? extends Annotation>, Annotation> map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation3 = new AnnotationImpl(3, encoding);
        Map<Class<? extends Annotation>, Annotation> map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        Annotation annotation4 = new AnnotationImpl(4, encoding);
        Map<Class<? extends Annotation>, Annotation> map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        Annotation annotation5 = new AnnotationImpl(5, encoding);
        Map<Class<? extends Annotation>, Annotation> map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap<>(map5));
        Annotation annotation6 = new AnnotationImpl(6, encoding);
        Map<Class<? extends Annotation>, Annotation> map6 = new HashMap<>();
        map6.put(annotation6.annotationType(), annotation6);
        Collections.unmodifiableMap(new HashMap<>(map6));
        Annotation annotation7 = new AnnotationImpl(7, encoding);
        Map<Class<? extends Annotation>, Annotation> map7 = new HashMap<>();
        map7.put(annotation7.annotationType(), annotation7);
        Collections.unmodifiableMap(new HashMap<>(map7));
        Annotation annotation8 = new AnnotationImpl(8, encoding);
        Map<Class<? extends Annotation>, Annotation> map8 = new HashMap<>();
        map8.put(annotation8.annotationType(), annotation8);
        Collections.unmodifiableMap(new HashMap<>(map8));
        AnnotationImpl annotation9 = new AnnotationImpl(9, encoding);
        HashMap map9 = new HashMap<>();
        // The tag 9 annotation and the raw map are each passed twice, filling both argument pairs
        // of the call.
        AnnotationMapBuilder.putAnnotation(annotation9, map9, annotation9, map9);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        // Passing anything other than an UnsupportedIdentity2 and a ValueWriter fails here with
        // ClassCastException.
        UnsupportedIdentity2 value = (UnsupportedIdentity2) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
