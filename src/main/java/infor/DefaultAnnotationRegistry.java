/*
 * Singleton encoder callback whose static block, run once when the class is initialized, builds
 * Protobuf field annotations numbered 1 to 8, all with the default int encoding. Numbers 1 to 7
 * each go into a one-entry map, which is copied into an unmodifiable wrapper. Number 8 is passed
 * with its map to AnnotationMapBuilder.putAnnotation. write takes an Encodable value and a
 * ValueWriter context.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.util.Collections;
import java.util.HashMap;

public final class DefaultAnnotationRegistry implements TypedCallback {
    public static final DefaultAnnotationRegistry INSTANCE;

    // Builds a single-entry annotation map per field; the maps themselves are not kept.
    static {
        // One encoding object shared by all eight annotations, so they differ only in field
        // number.
        Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new DefaultAnnotationRegistry();
        AnnotationImpl annotation1 = new AnnotationImpl(1, strategy);
        HashMap map1 = new HashMap();
        // Each map is keyed by annotationType(), so a map holds at most one annotation of each
        // annotation type.
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap(map1));

        AnnotationImpl annotation2 = new AnnotationImpl(2, strategy);
        HashMap map2 = new HashMap();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap(map2));

        AnnotationImpl annotation3 = new AnnotationImpl(3, strategy);
        HashMap map3 = new HashMap();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap(map3));

        AnnotationImpl annotation4 = new AnnotationImpl(4, strategy);
        HashMap map4 = new HashMap();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap(map4));

        AnnotationImpl annotation5 = new AnnotationImpl(5, strategy);
        HashMap map5 = new HashMap();
        map5.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap(map5));

        AnnotationImpl annotation6 = new AnnotationImpl(6, strategy);
        HashMap map6 = new HashMap();
        map6.put(annotation6.annotationType(), annotation6);
        Collections.unmodifiableMap(new HashMap(map6));

        AnnotationImpl annotation7 = new AnnotationImpl(7, strategy);
        HashMap map7 = new HashMap();
        map7.put(annotation7.annotationType(), annotation7);
        Collections.unmodifiableMap(new HashMap(map7));

        AnnotationImpl annotation8 = new AnnotationImpl(8, strategy);
        HashMap map8 = new HashMap();
        // The eighth annotation goes through AnnotationMapBuilder.putAnnotation rather than a
        // direct put and unmodifiable copy.
        AnnotationMapBuilder.putAnnotation(annotation8, map8, annotation8, map8);
    }

    @Override
    public final void write(Object value, Object context) {
        // value must be an Encodable and context a ValueWriter; any other type fails here with
        // ClassCastException.
        Encodable encodable = (Encodable) value;
        ValueWriter writer = (ValueWriter) context;
        throw null;
    }
}
