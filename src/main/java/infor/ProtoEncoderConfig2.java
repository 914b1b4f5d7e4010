/*
 * Gives one shared typed-callback instance. It builds annotation values for tags 1, 2 and 3 with
 * the default int encoding when the class loads. Its write method always ends in an exception.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoderConfig2 implements TypedCallback {
    public static final ProtoEncoderConfig2 INSTANCE;

    static {
        Protobuf.IntEncoding retentionPolicy2 = Protobuf.IntEncoding.DEFAULT;
        // The singleton is assigned first. Apart from INSTANCE, the static block only produces
        // values that are dropped.
        INSTANCE = new ProtoEncoderConfig2();
        // annotation maps for tags 1 to 3; the results are not kept
        Annotation annotation = new AnnotationImpl(1, retentionPolicy2);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation2 = new AnnotationImpl(2, retentionPolicy2);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        AnnotationImpl annotation3 = new AnnotationImpl(3, retentionPolicy2);
        HashMap map3 = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(annotation3, map3, annotation3, map3);
    }

    @Override
    public void write(Object obj, Object obj2) {
        // A non-ActionKind or non-ValueWriter argument fails here with ClassCastException. Any
        // other call reaches throw null and fails with NullPointerException.
        ActionKind actionKind = (ActionKind) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
