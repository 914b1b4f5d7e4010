package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationEncoder6 implements TypedCallback {
    public static final AnnotationEncoder6 INSTANCE;

    static {
        RetentionPolicy2 kind = RetentionPolicy2.DEFAULT;
        INSTANCE = new AnnotationEncoder6();
        Annotation firstField = new ProtoField(1, kind);
        Map firstMap = new HashMap<>();
        firstMap.put(firstField.annotationType(), firstField);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation secondField = new ProtoField(2, kind);
        Map secondMap = new HashMap<>();
        secondMap.put(secondField.annotationType(), secondField);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        ProtoField thirdField = new ProtoField(3, kind);
        HashMap thirdMap = new HashMap<>();
        AnnotationMaps.register(thirdField, thirdMap, thirdField, thirdMap);
    }

    @Override
    public final void write(Object value, Object writerContext) {
        EncodedEvent event = (EncodedEvent) value;
        ValueWriter writer = (ValueWriter) writerContext;
        throw null;
    }

}
