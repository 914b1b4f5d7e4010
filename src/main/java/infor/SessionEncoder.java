/*
 * A singleton TypedCallback for SessionData values written through a ValueWriter. Class
 * initialization prepares protobuf field-tag annotations for field numbers 1 and 2. write casts
 * its value to SessionData and its context to ValueWriter, so other types fail with
 * ClassCastException.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SessionEncoder implements infor.TypedCallback {
    public static final infor.SessionEncoder INSTANCE;

    static {
        // Each AnnotationImpl pairs a field number with DEFAULT integer encoding. Tag 2 is passed
        // to AnnotationMapBuilder.putAnnotation, with the same tag and map given for both argument
        // pairs.
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new infor.SessionEncoder();
        Annotation annotation = new AnnotationImpl(1, encoding);
        Map<Class<? extends Annotation>, Annotation> annotations = new HashMap<>();
        annotations.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(annotations));
        AnnotationImpl fieldTag = new AnnotationImpl(2, encoding);
        HashMap annotationMap = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(fieldTag, annotationMap, fieldTag, annotationMap);
    }

    @Override
    public final void write(Object _value, Object _context) {
        infor.SessionData _item = (infor.SessionData) _value;
        infor.ValueWriter _context1 = (infor.ValueWriter) _context;
        throw null;
    }
}
