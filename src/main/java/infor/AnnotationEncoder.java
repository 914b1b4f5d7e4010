/*
 * Class initialization creates the shared INSTANCE and builds three AnnotationImpl values numbered
 * 1, 2 and 3, all with the default protobuf integer encoding. The first two are each put in a map
 * keyed by their annotation type and wrapped as an unmodifiable copy; the third goes with a fresh
 * map to AnnotationMapBuilder.putAnnotation. write casts its two arguments to EncoderRecord and
 * ValueWriter.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationEncoder implements TypedCallback {
    public static final AnnotationEncoder INSTANCE;

    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new AnnotationEncoder();
        Annotation firstField = new AnnotationImpl(1, encoding);
        Map firstMap = new HashMap<>();
        firstMap.put(firstField.annotationType(), firstField);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation secondField = new AnnotationImpl(2, encoding);
        Map secondMap = new HashMap<>();
        secondMap.put(secondField.annotationType(), secondField);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        AnnotationImpl thirdField = new AnnotationImpl(3, encoding);
        HashMap thirdMap = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(thirdField, thirdMap, thirdField, thirdMap);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        EncoderRecord record = (EncoderRecord) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
