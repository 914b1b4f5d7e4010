/*
 * Builds three one-entry annotation maps when the class loads, and exposes a single shared
 * instance for use as a TypedCallback. Each map holds an AnnotationImpl made from 1, 2 or 3 with
 * the default IntEncoding, keyed by that annotation's type. The first two maps are wrapped as
 * unmodifiable copies and then dropped. The third is handed to AnnotationMapBuilder.putAnnotation.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationMapper implements TypedCallback {
   /**
    * Set in the static initializer before any of the maps are built, so it is available as soon as
    * the class is loaded.
    */
   public static final AnnotationMapper INSTANCE;

   // Builds the field annotation maps; the results are not kept.
   static {
      Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
      INSTANCE = new AnnotationMapper();
      Annotation firstTag = new AnnotationImpl(1, encoding);
      Map firstMap = new HashMap<>();
      // Keying by annotationType means a later annotation of the same type would replace this one,
      // so each map holds at most one entry per type.
      firstMap.put(firstTag.annotationType(), firstTag);
      Collections.unmodifiableMap(new HashMap<>(firstMap));
      Annotation secondTag = new AnnotationImpl(2, encoding);
      Map secondMap = new HashMap<>();
      secondMap.put(secondTag.annotationType(), secondTag);
      Collections.unmodifiableMap(new HashMap<>(secondMap));
      AnnotationImpl thirdTag = new AnnotationImpl(3, encoding);
      HashMap thirdMap = new HashMap<>();
      AnnotationMapBuilder.putAnnotation(thirdTag, thirdMap, thirdTag, thirdMap);
   }

   public final void write(Object value, Object context) {
      AnnotationValue annotationValue = (AnnotationValue)value;
      ValueWriter writer = (ValueWriter)context;
      // Always fails with a NullPointerException.
      throw null;
   }
}
