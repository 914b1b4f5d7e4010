/*
 * Stores an annotation in a caller-supplied map under the AnnotationImpl class key, after first
 * checking that the context argument is non-null.
 */
package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class AnnotationMapBuilder {

    public static void putAnnotation(
            AnnotationImpl context,
            Map mapBuffer,
            Annotation annotation,
            Map valuesBuffer) {

        // A null context throws NullPointerException before mapBuffer is touched.
        Objects.requireNonNull(context);
        mapBuffer.put(AnnotationImpl.class, annotation);

        Collections.unmodifiableMap(new HashMap<>(valuesBuffer));
    }
}
