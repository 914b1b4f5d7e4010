package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * a is the single shared instance, assigned first in the static block.
 */
public final class y83 implements g91 {
    public static final y83 a;

    static {
        zs2 defaultEncoding = zs2.DEFAULT;
        a = new y83();

        // The maps built here are not kept
        Annotation v1 = new ks2(1, defaultEncoding);
        Map defaultAnnotations = new HashMap<>();
        defaultAnnotations.put(v1.annotationType(), v1);
        Collections.unmodifiableMap(new HashMap<>(defaultAnnotations));

        Annotation v2 = new ks2(2, defaultEncoding);
        Map defaultAnnotations2 = new HashMap<>();
        defaultAnnotations2.put(v2.annotationType(), v2);
        Collections.unmodifiableMap(new HashMap<>(defaultAnnotations2));

        Annotation v3 = new ks2(3, defaultEncoding);
        Map defaultAnnotations3 = new HashMap<>();
        defaultAnnotations3.put(v3.annotationType(), v3);
        Collections.unmodifiableMap(new HashMap<>(defaultAnnotations3));

        Annotation v4 = new ks2(4, defaultEncoding);
        Map defaultAnnotations4 = new HashMap<>();
        defaultAnnotations4.put(v4.annotationType(), v4);
        Collections.unmodifiableMap(new HashMap<>(defaultAnnotations4));

        // The tags run 1 to 5 in order. Only the last one reaches my2.a, passed twice with the
        // same map.
        ks2 v5 = new ks2(5, defaultEncoding);
        HashMap typeMapping = new HashMap<>();
        my2.a(v5, typeMapping, v5, typeMapping);
    }

    @Override
    public final void a(Object value, Object writer) {
        ki3 message = (ki3) value;
        h91 context = (h91) writer;
        // Always fails after the argument casts
        throw null;
    }
}
