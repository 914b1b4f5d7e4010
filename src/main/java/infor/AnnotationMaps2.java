package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationMaps2 implements TypedCallback {
   public static final AnnotationMaps2 INSTANCE;

   static {
      RetentionPolicy2 policy = RetentionPolicy2.DEFAULT;
      // The shared instance is created before any annotation value is built.
      INSTANCE = new AnnotationMaps2();
      Annotation first = new AnnotationValue(1, policy);
      Map firstMap = new HashMap<>();
      // Each map is keyed by its value's own annotationType(); all four values share the DEFAULT
      // policy.
      firstMap.put(first.annotationType(), first);
      Collections.unmodifiableMap(new HashMap<>(firstMap));
      Annotation second = new AnnotationValue(2, policy);
      Map secondMap = new HashMap<>();
      secondMap.put(second.annotationType(), second);
      Collections.unmodifiableMap(new HashMap<>(secondMap));
      Annotation third = new AnnotationValue(3, policy);
      Map thirdMap = new HashMap<>();
      thirdMap.put(third.annotationType(), third);
      Collections.unmodifiableMap(new HashMap<>(thirdMap));
      AnnotationValue fourth = new AnnotationValue(4, policy);
      HashMap fourthMap = new HashMap<>();
      // The fourth value and its map are each passed twice to registerClassMapping.
      MapUtils.registerClassMapping(fourth, fourthMap, fourth, fourthMap);
   }

   @Override
   public final void encode(Object value, Object context) {
      EncodedMessage message = (EncodedMessage) value;
      ValueWriter writer = (ValueWriter) context;
      throw null;
   }
}
