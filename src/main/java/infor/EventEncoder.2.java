/*
 * Holds one shared EventEncoder instance, created in the static initializer. The same initializer
 * builds two AnnotationValue objects from the numbers 1 and 2 and the default RetentionPolicy2,
 * and passes the second one with a new map to MapUtils.registerClassMapping.
 */
package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventEncoder implements TypedCallback {
    public static final EventEncoder INSTANCE;

    static {
        RetentionPolicy2 annotationValueBuildAnnotationValue = RetentionPolicy2.DEFAULT;
        INSTANCE = new EventEncoder();
        Annotation annotationValue = new AnnotationValue(1, (RetentionPolicy2) annotationValueBuildAnnotationValue);
        Map map = new HashMap<>();
        map.put(annotationValue.annotationType(), annotationValue);
        Collections.unmodifiableMap(new HashMap<>(map));
        AnnotationValue annotationValue2 = new AnnotationValue(2, (RetentionPolicy2) annotationValueBuildAnnotationValue);
        HashMap map2 = new HashMap<>();
        // The same value and map are passed twice, as two argument pairs.
        MapUtils.registerClassMapping(annotationValue2, map2, annotationValue2, map2);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EmptyHolderThree emptyHolderThree = (EmptyHolderThree) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
