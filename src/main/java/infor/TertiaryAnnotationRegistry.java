package infor;

import java.util.Collections;
import java.util.HashMap;

/**
 * There is one shared INSTANCE. Loading the class also builds annotation values numbered 1 to 5,
 * all with the DEFAULT policy.
 */
public final class TertiaryAnnotationRegistry implements TypedCallback {
    public static final TertiaryAnnotationRegistry INSTANCE;

    // Builds a single-entry annotation map per field; the maps themselves are not kept.
    static {
        RetentionPolicy2 policy = RetentionPolicy2.DEFAULT;
        INSTANCE = new TertiaryAnnotationRegistry();
        // Each map is keyed by the value's own annotationType(), so it holds exactly one entry.
        AnnotationValue annotation1 = new AnnotationValue(1, policy);
        HashMap map1 = new HashMap();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap(map1));

        AnnotationValue annotation2 = new AnnotationValue(2, policy);
        HashMap map2 = new HashMap();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap(map2));

        AnnotationValue annotation3 = new AnnotationValue(3, policy);
        HashMap map3 = new HashMap();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap(map3));

        AnnotationValue annotation4 = new AnnotationValue(4, policy);
        HashMap map4 = new HashMap();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap(map4));

        AnnotationValue annotation5 = new AnnotationValue(5, policy);
        HashMap map5 = new HashMap();
        // The fifth value skips the put and goes through AnnotationValueMaps.register, with the
        // same value and map passed twice.
        AnnotationValueMaps.register(annotation5, map5, annotation5, map5);
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value that is not a Record, or a context that is not a ValueWriter, fails here with
        // ClassCastException.
        Record record = (Record) value;
        ValueWriter writer = (ValueWriter) context;
        throw null;
    }
}
