/*
 * Static setup for an encoder callback. It creates the shared INSTANCE and builds protobuf field
 * annotations for tags 1 to 3, all with the default int encoding. Tags 1 and 2 each go into a
 * single-entry map keyed by annotation type, and tag 3 is handed to
 * AnnotationMapBuilder.putAnnotation.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoderConfig implements TypedCallback {
    public static final ProtoEncoderConfig INSTANCE;

    static {
        Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new ProtoEncoderConfig();
        Annotation annotation1 = new AnnotationImpl(1, strategy);
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        Annotation annotation2 = new AnnotationImpl(2, strategy);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        AnnotationImpl annotation3 = new AnnotationImpl(3, strategy);
        HashMap map3 = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(annotation3, map3, annotation3, map3);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        EncodableMessage message = (EncodableMessage) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }
}
