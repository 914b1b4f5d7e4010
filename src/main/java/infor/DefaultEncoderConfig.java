/*
 * Singleton callback whose static setup creates INSTANCE and builds Protobuf field annotations for
 * tags 1, 2 and 3, all with default integer encoding. Each annotation is stored in a map keyed by
 * its annotation type.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DefaultEncoderConfig implements TypedCallback {
    public static final DefaultEncoderConfig INSTANCE;

    @Override
    public final void write(Object obj, Object obj2) {
        EmptyMarker emptyMarker = (EmptyMarker) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }

    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;

        INSTANCE = new DefaultEncoderConfig();
        final Annotation annotation = new AnnotationImpl(1, encoding);
        final Map hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        final Annotation annotation2 = new AnnotationImpl(2, encoding);
        final Map hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap(hashMap2));
        final AnnotationImpl annotation3 = new AnnotationImpl(3, encoding);
        final HashMap hashMap3 = new HashMap();
        // The third annotation and its map go to AnnotationMapBuilder.putAnnotation, instead of
        // being wrapped in an unmodifiable copy like the first two.
        AnnotationMapBuilder.putAnnotation(annotation3, hashMap3, annotation3, hashMap3);
    }

}
