/*
 * Singleton encoder callback whose static setup builds protobuf field-tag annotations numbered 1,
 * 2 and 3 with the default integer encoding.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PassthroughCodec implements TypedCallback {
    public static final PassthroughCodec INSTANCE;

    static {
        Protobuf.IntEncoding mode = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new PassthroughCodec();
        // Tags 1 and 2 are each put into a single-entry map keyed by annotation type, and that map
        // is copied into an unmodifiable map. Tag 3 goes through
        // AnnotationMapBuilder.putAnnotation instead.
        Annotation annotation = new AnnotationImpl(1, mode);
        Map<Class<? extends Annotation>, Annotation> map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation1 = new AnnotationImpl(2, mode);
        Map<Class<? extends Annotation>, Annotation> map2 = new HashMap<>();
        map2.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map2));
        AnnotationImpl fieldTag = new AnnotationImpl(3, mode);
        HashMap map4 = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(fieldTag, map4, fieldTag, map4);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        ItemData itemData = (ItemData) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
