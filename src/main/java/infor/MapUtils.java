package infor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public final class MapUtils {
    /** A map holding the pairs in their order; a later pair replaces an earlier one of the same key. */
    @SafeVarargs
    public static <K, V> java.util.Map<K, V> mapOf(Pair2<? extends K, ? extends V>... pairs) {
        java.util.Map<K, V> map = new java.util.LinkedHashMap<>();
        for (Pair2<? extends K, ? extends V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static void registerClassMapping(AnnotationValue annotationValue, HashMap hashMap, AnnotationValue mappedValue, HashMap sourceMap) {
        Objects.requireNonNull(annotationValue);
        // The key is always AnnotationValue.class, so each call replaces the previous mapping in
        // hashMap.
        hashMap.put(AnnotationValue.class, mappedValue);
        Collections.unmodifiableMap(new HashMap(sourceMap));
    }
}
