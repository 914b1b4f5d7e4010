package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationCacheFactory implements TypedCallback {
    public static final AnnotationCacheFactory INSTANCE;

    static {
        EncodingStrategy strategy = EncodingStrategy.DEFAULT;
        INSTANCE = new AnnotationCacheFactory();
        Annotation annotation = new TagAnnotation(1, strategy);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation2 = new TagAnnotation(2, strategy);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation3 = new TagAnnotation(3, strategy);
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        TagAnnotation tagAnnotation = new TagAnnotation(4, strategy);
        HashMap map4 = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(tagAnnotation, map4, tagAnnotation, map4);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodableValue value = (EncodableValue) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }
}
