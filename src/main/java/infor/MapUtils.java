package infor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public final class MapUtils {
    public static void registerClassMapping(AnnotationValue annotationValue, HashMap hashMap, AnnotationValue mappedValue, HashMap sourceMap) {
        Objects.requireNonNull(annotationValue);
        // The key is always AnnotationValue.class, so each call replaces the previous mapping in
        // hashMap.
        hashMap.put(AnnotationValue.class, mappedValue);
        Collections.unmodifiableMap(new HashMap(sourceMap));
    }
}
