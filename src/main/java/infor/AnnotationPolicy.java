/*
 * Provides one shared encoder meant for EncodedMessage values written through a ValueWriter. Its
 * static initializer also builds annotation objects numbered 1, 2 and 3 with the default integer
 * encoding. The first two are each placed in a map keyed by annotation type, and the third is
 * handed to AnnotationMapBuilder.
 */
package infor;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Encoder whose single shared INSTANCE is created in the static initializer, before the Versioned
 * values 1, 2 and 3 are built with Protobuf.IntEncoding.DEFAULT.
 */
public final class AnnotationPolicy implements ObjectEncoder {
    public static final AnnotationPolicy INSTANCE;

    @Override
    public final void encode(Object o, Object o1) {
        // The casts fix the argument types, so any other argument types raise ClassCastException
        // before anything else happens.
        EncodedMessage message = (EncodedMessage) o;
        ValueWriter context = (ValueWriter) o1;
        throw null;
    }

    static {
        Protobuf.IntEncoding kind = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new AnnotationPolicy();
        Annotation first = new AnnotationImpl(1, kind);
        Map firstMap = new HashMap<>();
        // Keying by annotationType means each map holds one entry per annotation type.
        firstMap.put(first.annotationType(), first);
        Collections.unmodifiableMap(new HashMap<>(firstMap));

        Annotation second = new AnnotationImpl(2, kind);
        Map secondMap = new HashMap<>();
        secondMap.put(second.annotationType(), second);
        Collections.unmodifiableMap(new HashMap<>(secondMap));

        AnnotationImpl third = new AnnotationImpl(3, kind);
        HashMap thirdMap = new HashMap<>();
        // The third annotation goes through AnnotationMapBuilder instead of a direct put.
        AnnotationMapBuilder.putAnnotation(third, thirdMap, third, thirdMap);
    }
}
