package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationEncoder3 implements TypedCallback {
    /**
     * Shared instance. The class has no fields, so one object serves every caller.
     */
    public static final AnnotationEncoder3 INSTANCE = new AnnotationEncoder3();

    @Override
    public final void write(Object obj, Object obj2) {
        // Both casts run first, so arguments of the wrong type fail with ClassCastException.
        AnnotatedObject annotated = (AnnotatedObject) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }


    static {
        // Every tag below is built with this same strategy.
        final EncodingStrategy strategy = EncodingStrategy.DEFAULT;
        // Tag annotations for the fields 1 to 3.
        Annotation firstTag = new ProtobufTag(1, strategy);
        Map firstMap = new HashMap<>();
        firstMap.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstMap));

        Annotation secondTag = new ProtobufTag(2, strategy);
        Map secondMap = new HashMap<>();
        secondMap.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondMap));

        ProtobufTag thirdTag = new ProtobufTag(3, strategy);
        HashMap thirdMap = new HashMap<>();
        AnnotationMaps.store(thirdTag, thirdMap, thirdTag, thirdMap);
    }
}
