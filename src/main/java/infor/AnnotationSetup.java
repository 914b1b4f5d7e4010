/*
 * Builds a singleton Firebase ObjectEncoder whose encode method receives an EncodableMessage and a
 * ValueWriter. While the class initializes, it creates tag annotations for field numbers 1 and 2,
 * both with the default Protobuf integer encoding, and files each under its annotation type.
 */
package infor;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationSetup implements ObjectEncoder {

    public static final AnnotationSetup instance;

    static {
        // The singleton is assigned before the annotation maps are built, so it exists even while
        // the rest of this block is still running.
        final Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        instance = new AnnotationSetup();
        final Annotation annotation1 = new AnnotationImpl(1, encoding);
        final Map result1 = new HashMap();
        result1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap(result1));
        final AnnotationImpl annotation2 = new AnnotationImpl(2, encoding);
        final HashMap result2 = new HashMap();
        // The same annotation and map are passed twice, so the builder both reads from and writes
        // to result2.
        AnnotationMapBuilder.putAnnotation(annotation2, result2, annotation2, result2);
    }

    @Override
    public final void encode(final Object onjObj, final Object ctxObj) {
        final EncodableMessage obj = (EncodableMessage) onjObj;
        final ValueWriter ctx = (ValueWriter) ctxObj;
        throw null;
    }
}
