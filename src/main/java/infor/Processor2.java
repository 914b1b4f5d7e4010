package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Processor2 implements TypedCallback {
    public final static Processor2 INSTANCE;

    static {
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        INSTANCE = new Processor2();
        // Annotation maps for field tags 1 to 3; the built maps are not kept
        Annotation firstTag = new TagAnnotation(1, encoding);
        Map firstProperties = new HashMap<>();
        firstProperties.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstProperties));
        Annotation secondTag = new TagAnnotation(2, encoding);
        Map secondProperties = new HashMap<>();
        secondProperties.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondProperties));
        TagAnnotation thirdTag = new TagAnnotation(3, encoding);
        HashMap thirdProperties = new HashMap<>();
        AnnotationMaps.register(thirdTag, thirdProperties, thirdTag, thirdProperties);
    }

    @Override
    public final void write(Object o, Object o1) {
        Request request = (Request) o;
        ValueWriter writer = (ValueWriter) o1;
        throw null;
    }
}
