/*
 * Singleton TypedCallback for AnnotatedMessage entities. The static initializer sets INSTANCE
 * first, then creates AnnotationImpl values for field numbers 1 to 5. Each of the first four is
 * keyed by its annotationType in a single-entry map, and the fifth goes with a fresh map to
 * AnnotationMapBuilder.putAnnotation. write casts its arguments to AnnotatedMessage and
 * ValueWriter, so any other type fails with ClassCastException.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationEncoderConfig implements TypedCallback {
    public static final AnnotationEncoderConfig INSTANCE;

    static {
        // Every annotation below shares this default integer encoding; only the field number
        // differs.
        Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;

        INSTANCE = new AnnotationEncoderConfig();
        Annotation a = new AnnotationImpl(1, strategy);

        Map<Class<? extends Annotation>, Annotation> _temp = new HashMap<>();
        _temp.put(a.annotationType(), a);
        Collections.unmodifiableMap(new HashMap(_temp));

        a = new AnnotationImpl( 2, strategy);
        _temp = new HashMap<>();
        _temp.put(a.annotationType(), a);
        Collections.unmodifiableMap(new HashMap(_temp));

        a = new AnnotationImpl(3, strategy);
        _temp = new HashMap<>();
        _temp.put(a.annotationType(), a);
        Collections.unmodifiableMap(new HashMap(_temp));

        a = new AnnotationImpl(4, strategy);
        _temp = new HashMap<>();
        _temp.put(a.annotationType(), a);
        Collections.unmodifiableMap(new HashMap(_temp));

        AnnotationImpl last = new AnnotationImpl(5, strategy);
        HashMap lastMap = new HashMap();
        AnnotationMapBuilder.putAnnotation(last, lastMap, last, lastMap);
    }


    @Override
    public final void write(Object entityObj, Object valueWriterObj) {
        AnnotatedMessage entity = (AnnotatedMessage) entityObj;
        ValueWriter out = (ValueWriter) valueWriterObj;
        throw null;
    }
}
