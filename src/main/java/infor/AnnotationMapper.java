package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton callback whose write method never returns normally.
 */
public final class AnnotationMapper implements TypedCallback {
   public static final AnnotationMapper INSTANCE;

   // Builds the field annotation maps; the results are not kept.
   static {
      EncodingStrategy encoding = EncodingStrategy.DEFAULT;
      INSTANCE = new AnnotationMapper();
      // All three tags use the default encoding strategy.
      Annotation firstTag = new KeyValueAnnotation(1, encoding);
      Map firstMap = new HashMap<>();
      // Each map is keyed by the annotation's own type, so it holds at most one entry per
      // annotation kind.
      firstMap.put(firstTag.annotationType(), firstTag);
      Collections.unmodifiableMap(new HashMap<>(firstMap));
      Annotation secondTag = new KeyValueAnnotation(2, encoding);
      Map secondMap = new HashMap<>();
      secondMap.put(secondTag.annotationType(), secondTag);
      Collections.unmodifiableMap(new HashMap<>(secondMap));
      KeyValueAnnotation thirdTag = new KeyValueAnnotation(3, encoding);
      HashMap thirdMap = new HashMap<>();
      // The third tag goes through the builder rather than being wrapped inline.
      AnnotationMapBuilder.putAnnotation(thirdTag, thirdMap, thirdTag, thirdMap);
   }

   public final void write(Object value, Object context) {
      AnnotationValue annotationValue = (AnnotationValue)value;
      ValueWriter writer = (ValueWriter)context;
      // Always fails with a NullPointerException.
      throw null;
   }
}
