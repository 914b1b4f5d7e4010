package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stateless encoder shared through INSTANCE. Its field tags 1, 2 and 3 are all built with the
 * default integer encoding.
 */
public final class MessageEncoder implements ValueEncoder {
    public static final MessageEncoder INSTANCE;

    @Override
    public final void encode(Object holder, Object writer) {
        EncodedMessage message = (EncodedMessage) holder;
        EncoderContext context = (EncoderContext) writer;
        throw null;
    }

    static {
        IntEncoding encoding = IntEncoding.DEFAULT;
        INSTANCE = new MessageEncoder();
        Annotation firstTag = new ProtoFieldTag(1, encoding);
        Map firstMap = new HashMap<>();
        firstMap.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation secondTag = new ProtoFieldTag(2, encoding);
        Map secondMap = new HashMap<>();
        secondMap.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        ProtoFieldTag thirdTag = new ProtoFieldTag(3, encoding);
        HashMap thirdMap = new HashMap<>();
        // The third tag is registered together with its map, unlike the first two.
        AnnotationMaps.register(thirdTag, thirdMap, thirdTag, thirdMap);
    }
}
