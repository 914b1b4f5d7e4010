/*
 * Holds one shared instance used as a TypedCallback. Its static initializer builds AnnotationImpl
 * values tagged 1 to 4, all with Protobuf.IntEncoding.DEFAULT, and files each one in a map under
 * its own annotationType(). The fourth goes through AnnotationMapBuilder.putAnnotation with a new
 * HashMap.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationConfigurator implements TypedCallback {
    public static final AnnotationConfigurator INSTANCE;

    static {
        Protobuf.IntEncoding encodingStrategy = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new AnnotationConfigurator();
        Annotation annotationImpl = new AnnotationImpl(1, encodingStrategy);
        Map hashMap = new HashMap();
        hashMap.put(annotationImpl.annotationType(), annotationImpl);
        Collections.unmodifiableMap(new HashMap(hashMap));
        Annotation annotationImpl2 = new AnnotationImpl(2, encodingStrategy);
        Map hashMap2 = new HashMap();
        hashMap2.put(annotationImpl2.annotationType(), annotationImpl2);
        Collections.unmodifiableMap(new HashMap(hashMap2));
        Annotation annotationImpl3 = new AnnotationImpl(3, encodingStrategy);
        Map hashMap3 = new HashMap();
        hashMap3.put(annotationImpl3.annotationType(), annotationImpl3);
        Collections.unmodifiableMap(new HashMap(hashMap3));
        AnnotationImpl annotationImpl4 = new AnnotationImpl(4, encodingStrategy);
        HashMap hashMap4 = new HashMap();
        AnnotationMapBuilder.putAnnotation(annotationImpl4, hashMap4, annotationImpl4, hashMap4);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        // The arguments are cast to MetricsRecord and ValueWriter first, so an argument of any
        // other type fails here with ClassCastException.
        MetricsRecord metricsRecord = (MetricsRecord) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
