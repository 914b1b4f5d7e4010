/*
 * Exposes one shared encoder for EncodedMessage values. When the class loads, it also builds
 * Protobuf field-tag annotations numbered 1, 2 and 3, each with the default integer encoding and
 * each placed in a map keyed by its annotation type.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MessageEncoder implements ValueEncoder {
    public static final MessageEncoder INSTANCE;

    @Override
    public final void write(Object holder, Object writer) {
        EncodedMessage message = (EncodedMessage) holder;
        ValueWriter context = (ValueWriter) writer;
        throw null;
    }

    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new MessageEncoder();
        // Keying by annotationType() means each map holds at most one annotation of a given type.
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
}
