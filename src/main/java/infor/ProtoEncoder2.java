/*
 * Singleton TypedCallback whose write method casts its arguments to a protobuf message and a value
 * writer. The static initializer creates the instance and builds Protobuf field annotations for
 * tags 1, 2 and 3, all with default integer encoding. Each annotation goes into its own map keyed
 * by annotation type, and the third is handed to AnnotationMapBuilder.putAnnotation.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoder2 implements TypedCallback {

    public static final ProtoEncoder2 INSTANCE;

    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new ProtoEncoder2();
        // Each tag number is paired with the default integer encoding taken above.
        Annotation firstTag = new AnnotationImpl(1, encoding);
        Map firstMap = new HashMap<>();
        firstMap.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation secondTag = new AnnotationImpl(2, encoding);
        Map secondMap = new HashMap<>();
        secondMap.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        AnnotationImpl thirdTag = new AnnotationImpl(3, encoding);
        HashMap thirdMap = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(thirdTag, thirdMap, thirdTag, thirdMap);
    }

    @Override
    public final void write(Object obj, Object ctx) {
        ProtoMessage message = (ProtoMessage) obj;
        ValueWriter writer = (ValueWriter) ctx;
        throw null;
    }
}
