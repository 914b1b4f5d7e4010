/*
 * Singleton encoder callback whose static block builds Protobuf field annotations numbered 1 to 6,
 * all with the default int encoding. Numbers 1 to 5 each go into a one-entry map that is copied
 * into an unmodifiable wrapper; number 6 goes with its map to AnnotationMapBuilder.putAnnotation.
 * write takes a SentinelKey value and a ValueWriter context.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.util.Collections;
import java.util.HashMap;

public final class SecondaryAnnotationRegistry implements TypedCallback {
    public static final SecondaryAnnotationRegistry INSTANCE;

    // Builds a single-entry annotation map per field; the maps themselves are not kept.
    static {
        // One encoding object shared by all six annotations, so only the field number differs.
        Protobuf.IntEncoding policy = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new SecondaryAnnotationRegistry();
        AnnotationImpl annotation1 = new AnnotationImpl(1, policy);
        HashMap map1 = new HashMap();
        map1.put(annotation1.annotationType(), annotation1);

        Collections.unmodifiableMap(new HashMap(map1));

        AnnotationImpl annotation2 = new AnnotationImpl(2, policy);
        HashMap map2 = new HashMap();
        map2.put(annotation2.annotationType(), annotation2);

        Collections.unmodifiableMap(new HashMap(map2));

        AnnotationImpl annotation3 = new AnnotationImpl(3, policy);
        HashMap map3 = new HashMap();
        map3.put(annotation3.annotationType(), annotation3);

        Collections.unmodifiableMap(new HashMap(map3));

        AnnotationImpl annotation4 = new AnnotationImpl(4, policy);
        HashMap map4 = new HashMap();
        map4.put(annotation4.annotationType(), annotation4);

        Collections.unmodifiableMap(new HashMap(map4));

        AnnotationImpl annotation5 = new AnnotationImpl(5, policy);
        HashMap map5 = new HashMap();
        map5.put(annotation5.annotationType(), annotation5);

        Collections.unmodifiableMap(new HashMap(map5));

        AnnotationImpl annotation6 = new AnnotationImpl(6, policy);
        HashMap map6 = new HashMap();
        // The sixth annotation goes through AnnotationMapBuilder.putAnnotation rather than a
        // direct put.
        AnnotationMapBuilder.putAnnotation(annotation6, map6, annotation6, map6);
    }

    @Override
    public final void write(Object value, Object context) {
        // value must be a SentinelKey and context a ValueWriter, or the cast fails with
        // ClassCastException.
        SentinelKey key = (SentinelKey) value;
        ValueWriter writer = (ValueWriter) context;
        throw null;
    }
}
