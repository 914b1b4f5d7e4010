/*
 * Singleton typed callback meant to write protobuf values. Its static block builds field
 * annotations for tags 1, 2 and 3 with default integer encoding when the class loads.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufEncoder implements TypedCallback
{

    public static final ProtobufEncoder INSTANCE;

    // field descriptors for tags 1 to 3
    static {
        // All three tags use the default integer encoding; only the third annotation goes through
        // the annotation map builder.
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new ProtobufEncoder();
        Annotation first = new AnnotationImpl(1, encoding);
        Map<Class<? extends Annotation>, Annotation> firstMap = new HashMap<>();
        firstMap.put(first.annotationType(), first);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation second = new AnnotationImpl(2, encoding);
        Map<Class<? extends Annotation>, Annotation> secondMap = new HashMap<>();
        secondMap.put(second.annotationType(), second);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        AnnotationImpl third = new AnnotationImpl(3, encoding);
        HashMap hashMap = new HashMap();
        AnnotationMapBuilder.putAnnotation(third, hashMap, third, hashMap);
    }
    
    @Override
    public final void write(Object tracingMode, Object codec) {
        Holder2 holder0 = (Holder2)tracingMode;
        ValueWriter writer0 = (ValueWriter)codec;
        throw null;
    }

}
