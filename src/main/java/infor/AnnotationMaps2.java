/*
 * Creates a shared TypedCallback singleton. The static initializer also builds annotation
 * instances numbered 1 to 4, all with the default integer encoding, and keys each one by its
 * annotation type in a map.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationMaps2 implements TypedCallback {
   public static final AnnotationMaps2 INSTANCE;

   static {
      Protobuf.IntEncoding policy = Protobuf.IntEncoding.DEFAULT;
      INSTANCE = new AnnotationMaps2();
      Annotation first = new AnnotationImpl(1, policy);
      Map firstMap = new HashMap<>();
      firstMap.put(first.annotationType(), first);
      Collections.unmodifiableMap(new HashMap<>(firstMap));
      Annotation second = new AnnotationImpl(2, policy);
      Map secondMap = new HashMap<>();
      secondMap.put(second.annotationType(), second);
      Collections.unmodifiableMap(new HashMap<>(secondMap));
      Annotation third = new AnnotationImpl(3, policy);
      Map thirdMap = new HashMap<>();
      thirdMap.put(third.annotationType(), third);
      Collections.unmodifiableMap(new HashMap<>(thirdMap));
      AnnotationImpl fourth = new AnnotationImpl(4, policy);
      HashMap fourthMap = new HashMap<>();
      // The fourth instance and its map go to AnnotationMapBuilder.putAnnotation, which takes the
      // annotation and the map twice each.
      AnnotationMapBuilder.putAnnotation(fourth, fourthMap, fourth, fourthMap);
   }

   @Override
   public final void write(Object value, Object context) {
      EncodedMessage message = (EncodedMessage) value;
      ValueWriter writer = (ValueWriter) context;
      throw null;
   }
}
