package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Single shared instance; field tags 1, 2 and 3 are all built with the default encoding mode.
 */
public final class PassthroughCodec implements TypedCallback {
    public static final PassthroughCodec INSTANCE;

    static {
        EncodingMode mode = EncodingMode.DEFAULT;
        INSTANCE = new PassthroughCodec();
        Annotation annotation = new FieldTag(1, mode);
        Map<Class<? extends Annotation>, Annotation> map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation1 = new FieldTag(2, mode);
        Map<Class<? extends Annotation>, Annotation> map2 = new HashMap<>();
        map2.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map2));
        FieldTag fieldTag = new FieldTag(3, mode);
        HashMap map4 = new HashMap<>();
        // Tag 3 is registered with the same tag and map given for both pairs.
        AnnotationMaps.register(fieldTag, map4, fieldTag, map4);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ItemData itemData = (ItemData) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
