/*
 * Exposes one shared TypedCallback whose write casts its arguments to SessionPayload and
 * ValueWriter. When the class loads, the static block builds protobuf annotations with the default
 * integer encoding.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SessionEncoderConfig implements TypedCallback {
    public static final SessionEncoderConfig INSTANCE = new SessionEncoderConfig();

    static {
        Protobuf.IntEncoding encodingStrategy = Protobuf.IntEncoding.DEFAULT;
        Map<Class<? extends Annotation>, Annotation> tempMap = new HashMap<>();
        Annotation annotation = new AnnotationImpl(1, encodingStrategy);
        tempMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(tempMap));
        // This second annotation, built from 2, is the one passed to AnnotationMapBuilder. The
        // first only fills a temporary map keyed by its annotation type.
        AnnotationImpl annotation2 = new AnnotationImpl(2, encodingStrategy);
        HashMap hashMap = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(annotation2, hashMap, annotation2, hashMap);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        SessionPayload payload = (SessionPayload) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
