package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Encoder for values with field tags 1 to 3, all using the DEFAULT integer encoding.
 */
public final class DefaultMessageEncoder implements TypedCallback {
    public static final DefaultMessageEncoder INSTANCE;

    static {
        IntEncoding encoding = IntEncoding.DEFAULT;
        INSTANCE = new DefaultMessageEncoder();
        Annotation firstTag = new ProtoFieldAnnotation(1, encoding);
        Map firstAnnotations = new HashMap<>();
        firstAnnotations.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstAnnotations));
        Annotation secondTag = new ProtoFieldAnnotation(2, encoding);
        Map secondAnnotations = new HashMap<>();
        secondAnnotations.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondAnnotations));
        ProtoFieldAnnotation thirdTag = new ProtoFieldAnnotation(3, encoding);
        HashMap thirdAnnotations = new HashMap<>();
        FieldAnnotationMaps.store(thirdTag, thirdAnnotations, thirdTag, thirdAnnotations);
    }

    @Override
    public final void encode(Object value, Object context) {
        NoEqualityValue2 message = (NoEqualityValue2) value;
        ValueWriter writer = (ValueWriter) context;
        throw null;
    }

}
