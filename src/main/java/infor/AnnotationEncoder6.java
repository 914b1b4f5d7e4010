/*
 * A singleton TypedCallback. Its static setup builds protobuf field annotations numbered 1, 2 and
 * 3, all using the default integer encoding. Each annotation is placed in a HashMap keyed by its
 * annotation type, and the third map is handed to AnnotationMapBuilder.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationEncoder6 implements TypedCallback {
    public static final AnnotationEncoder6 INSTANCE;

    static {
        Protobuf.IntEncoding kind = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new AnnotationEncoder6();
        Annotation firstField = new AnnotationImpl(1, kind);
        Map firstMap = new HashMap<>();
        firstMap.put(firstField.annotationType(), firstField);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation secondField = new AnnotationImpl(2, kind);
        Map secondMap = new HashMap<>();
        secondMap.put(secondField.annotationType(), secondField);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        AnnotationImpl thirdField = new AnnotationImpl(3, kind);
        HashMap thirdMap = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(thirdField, thirdMap, thirdField, thirdMap);
    }

    @Override
    public final void write(Object value, Object writerContext) {
        // Both arguments are cast before anything else runs, so a value that is not an
        // EncodedEvent, or a context that is not a ValueWriter, fails here with
        // ClassCastException.
        EncodedEvent event = (EncodedEvent) value;
        ValueWriter writer = (ValueWriter) writerContext;
        throw null;
    }

}
