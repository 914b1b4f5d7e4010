package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationSetup implements ObjectEncoder {

    /**
     * Created once when the class loads and shared by all callers.
     */
    public static final AnnotationSetup instance;

    static {
        final NumberEncoding encoding = NumberEncoding.DEFAULT;
        instance = new AnnotationSetup();
        // Both annotations use the DEFAULT number encoding and differ only in their tag numbers, 1
        // and 2.
        final Annotation annotation1 = new Versioned(1, encoding);
        final Map result1 = new HashMap();
        result1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap(result1));
        final Versioned annotation2 = new Versioned(2, encoding);
        final HashMap result2 = new HashMap();
        MapUtils.registerClassMapping(annotation2, result2, annotation2, result2);
    }

    @Override
    public final void a(final Object onjObj, final Object ctxObj) {
        final EncodableMessage obj = (EncodableMessage) onjObj;
        final EncoderContext ctx = (EncoderContext) ctxObj;
        throw null;
    }
}
