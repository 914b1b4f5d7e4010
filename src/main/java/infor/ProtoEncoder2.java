package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton encoder whose static block builds field tag annotations 1 to 3 with the default
 * encoding.
 */
public final class ProtoEncoder2 implements TypedCallback {

    public static final ProtoEncoder2 INSTANCE;

    static {
        FieldEncoding encoding = FieldEncoding.DEFAULT;
        INSTANCE = new ProtoEncoder2();
        Annotation firstTag = new FieldTag(1, encoding);
        Map firstMap = new HashMap<>();
        firstMap.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation secondTag = new FieldTag(2, encoding);
        Map secondMap = new HashMap<>();
        secondMap.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        FieldTag thirdTag = new FieldTag(3, encoding);
        HashMap thirdMap = new HashMap<>();
        AnnotationMaps.putTag(thirdTag, thirdMap, thirdTag, thirdMap);
    }

    @Override
    public final void encode(Object obj, Object ctx) {
        ProtoMessage message = (ProtoMessage) obj;
        ValueWriter writer = (ValueWriter) ctx;
        throw null;
    }
}
