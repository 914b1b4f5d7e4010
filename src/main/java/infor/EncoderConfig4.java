/*
 * Exposes one shared TypedCallback instance, CONFIG. The static block builds protobuf field-tag
 * annotations numbered 1 to 4 with default integer encoding. Only the fourth tag and its map reach
 * another method, AnnotationMapBuilder.putAnnotation. write expects its arguments to be a
 * Constants4 value and a ValueWriter context.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EncoderConfig4 implements TypedCallback {
    public static final EncoderConfig4 CONFIG;

    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        CONFIG = new EncoderConfig4();
        // Field tags 1 to 4; the annotation maps built here are not kept
        Annotation firstTag = new AnnotationImpl(1, encoding);
        Map firstMap = new HashMap<>();
        firstMap.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation secondTag = new AnnotationImpl(2, encoding);
        Map secondMap = new HashMap<>();
        secondMap.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        Annotation thirdTag = new AnnotationImpl(3, encoding);
        Map thirdMap = new HashMap<>();
        thirdMap.put(thirdTag.annotationType(), thirdTag);
        Collections.unmodifiableMap(new HashMap<>(thirdMap));
        AnnotationImpl fourthTag = new AnnotationImpl(4, encoding);
        HashMap fourthMap = new HashMap<>();
        // The same annotation and map are passed in both argument pairs, so any effect depends
        // entirely on putAnnotation.
        AnnotationMapBuilder.putAnnotation(fourthTag, fourthMap, fourthTag, fourthMap);
    }

    @Override
    public final void write(final Object value, final Object context) {
        // An argument of any other type fails here with ClassCastException before anything is
        // written.
        final Constants4 columnConfig = (Constants4) value;
        final ValueWriter valueEncoderContext = (ValueWriter) context;
        throw null;
    }
}
