package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared singleton; use INSTANCE.
 */
public final class DefaultEncoderConfig implements AccountSettings {
    public static final DefaultEncoderConfig INSTANCE;

    @Override
    public final void encode(Object obj, Object obj2) {
        EmptyMarker emptyMarker = (EmptyMarker) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        // Any call throws NullPointerException. A wrong argument type fails earlier, with
        // ClassCastException.
        throw null;
    }

    static {
        ModeDef encoding = ModeDef.DEFAULT;

        INSTANCE = new DefaultEncoderConfig();
        // Three annotations, numbered 1 to 3, share the DEFAULT mode. Each map is keyed by
        // annotationType and holds a single entry.
        final Annotation annotation = new Transition2(1, (ModeDef) encoding);
        final Map hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap(hashMap));
        final Annotation annotation2 = new Transition2(2, (ModeDef) encoding);
        final Map hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap(hashMap2));
        final Transition2 annotation3 = new Transition2(3, (ModeDef) encoding);
        final HashMap hashMap3 = new HashMap();
        MapUtils.put(annotation3, hashMap3, annotation3, hashMap3);
    }

}
