package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Encoder whose single shared INSTANCE is created in the static initializer, before the Versioned
 * values 1, 2 and 3 are built with ValueKind.DEFAULT.
 */
public final class AnnotationPolicy implements ObjectEncoder {
    public static final AnnotationPolicy INSTANCE;

    @Override
    public final void encode(Object o, Object o1) {
        EncodedMessage message = (EncodedMessage) o;
        EncoderContext context = (EncoderContext) o1;
        throw null;
    }

    static {
        ValueKind kind = ValueKind.DEFAULT;
        INSTANCE = new AnnotationPolicy();
        Annotation first = new Versioned(1, kind);
        Map firstMap = new HashMap<>();
        firstMap.put(first.annotationType(), first);
        Collections.unmodifiableMap(new HashMap<>(firstMap));

        Annotation second = new Versioned(2, kind);
        Map secondMap = new HashMap<>();
        secondMap.put(second.annotationType(), second);
        Collections.unmodifiableMap(new HashMap<>(secondMap));

        Versioned third = new Versioned(3, kind);
        HashMap thirdMap = new HashMap<>();
        MapUtils.registerClassMapping(third, thirdMap, third, thirdMap);
    }
}
