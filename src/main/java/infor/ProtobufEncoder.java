package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufEncoder implements TypedCallback
{

    /**
     * The only instance. It is created in the static initializer before the field descriptors are
     * built.
     */
    public static final ProtobufEncoder INSTANCE;

    // field descriptors for tags 1 to 3
    static {
        // All three descriptors share this default encoding. Only tag 3 is passed to
        // MapUtils.registerClassMapping.
        RetentionPolicy2 encoding = RetentionPolicy2.DEFAULT;
        INSTANCE = new ProtobufEncoder();
        Annotation first = new AnnotationValue(1, encoding);
        Map<Class<? extends Annotation>, Annotation> firstMap = new HashMap<>();
        firstMap.put(first.annotationType(), first);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation second = new AnnotationValue(2, encoding);
        Map<Class<? extends Annotation>, Annotation> secondMap = new HashMap<>();
        secondMap.put(second.annotationType(), second);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        AnnotationValue third = new AnnotationValue(3, encoding);
        HashMap hashMap = new HashMap();
        MapUtils.registerClassMapping(third, hashMap, third, hashMap);
    }
    
    @Override
    public final void encode(Object tracingMode, Object codec) {
        Holder2 holder0 = (Holder2)tracingMode;
        ValueWriter writer0 = (ValueWriter)codec;
        throw null;
    }

}
