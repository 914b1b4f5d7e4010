/*
 * Static setup for an encoder callback. It creates the shared INSTANCE and builds protobuf field
 * annotations numbered 1 through 7, all with the default int encoding. Tags 1 to 6 are each placed
 * in a map keyed by annotation type, and tag 7 goes through AnnotationMapBuilder.putAnnotation.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MetadataEncoderConfig implements TypedCallback {
    public static final MetadataEncoderConfig INSTANCE;

    static {
        // All seven annotations share this one strategy value.
        Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new MetadataEncoderConfig();
        Annotation annotation1 = new AnnotationImpl(1, strategy);
        Map map1 = new HashMap<>();
        // The key is annotationType(), so each of these maps holds exactly one entry.
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        Annotation annotation2 = new AnnotationImpl(2, strategy);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation3 = new AnnotationImpl(3, strategy);
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        Annotation annotation4 = new AnnotationImpl(4, strategy);
        Map map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        Annotation annotation5 = new AnnotationImpl(5, strategy);
        Map map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap<>(map5));
        Annotation annotation6 = new AnnotationImpl(6, strategy);
        Map map6 = new HashMap<>();
        map6.put(annotation6.annotationType(), annotation6);
        Collections.unmodifiableMap(new HashMap<>(map6));
        AnnotationImpl annotation7 = new AnnotationImpl(7, strategy);
        HashMap map7 = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(annotation7, map7, annotation7, map7);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        EventMetadata metadata = (EventMetadata) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }
}
