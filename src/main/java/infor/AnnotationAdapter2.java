package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationAdapter2 implements TypedCallback {

    public static final AnnotationAdapter2 INSTANCE;

    static {
        // All five field tags, numbered 1 to 5, share the DEFAULT integer encoding.
        IntEncodingMode encoding = IntEncodingMode.DEFAULT;
        INSTANCE = new AnnotationAdapter2();
        Annotation annotation1 = new ProtoFieldTag(1, encoding);
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        Annotation annotation2 = new ProtoFieldTag(2, encoding);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation3 = new ProtoFieldTag(3, encoding);
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        Annotation annotation4 = new ProtoFieldTag(4, encoding);
        Map map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        // Only tag 5 is passed to FieldDescriptorHelper.register.
        ProtoFieldTag tag5 = new ProtoFieldTag(5, encoding);
        HashMap map5 = new HashMap<>();
        FieldDescriptorHelper.register(tag5, map5, tag5, map5);
    }

    @Override
    public final void encode(Object value, Object context) {
        // Both casts run first, so a value or context of the wrong type throws ClassCastException.
        EncodableMessage message = (EncodableMessage) value;
        ValueWriter valueWriter = (ValueWriter) context;
        throw null;
    }
}
