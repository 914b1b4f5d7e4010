/*
 * Singleton TypedCallback for EmptyMarker4 entities. The static initializer creates AnnotationImpl
 * values for field numbers 1 to 3: the first two are put in single-entry maps keyed by
 * annotationType, and the third goes to AnnotationMapBuilder.putAnnotation. write casts its
 * arguments to EmptyMarker4 and ValueWriter.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EncoderConfig3 implements TypedCallback {
    public static final EncoderConfig3 INSTANCE;

    static {
        // All three annotations use the DEFAULT integer encoding and differ only in field number.
        Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;

        INSTANCE = new EncoderConfig3();
        Annotation a = new AnnotationImpl(1, strategy);

        Map<Class<? extends Annotation>, Annotation> _temp = new HashMap();
        _temp.put(a.annotationType(), a);
        Collections.unmodifiableMap(new HashMap(_temp));

        a = new AnnotationImpl(2, strategy);
        _temp = new HashMap();
        _temp.put(a.annotationType(), a);
        Collections.unmodifiableMap(new HashMap(_temp));

        AnnotationImpl last = new AnnotationImpl(3, strategy);
        HashMap lastMap = new HashMap();
        AnnotationMapBuilder.putAnnotation(last, lastMap, last, lastMap);
    }


    @Override
    public final void write(Object entityObj, Object valueWriterObj) {
        EmptyMarker4 entity = (EmptyMarker4) entityObj;
        ValueWriter out = (ValueWriter) valueWriterObj;
        throw null;
    }
}
