/*
 * Exposes one shared encoder instance. Its static initializer builds Protobuf tag annotations for
 * field numbers 1 and 2 with default integer encoding, keys each by its annotation type, and
 * registers the second through AnnotationMapBuilder.putAnnotation.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigEncoder2 implements TypedCallback {
   public static final ConfigEncoder2 instance;

   static {
      Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
      instance = new ConfigEncoder2();

      Annotation firstTag = new AnnotationImpl(1, encoding);
      Map firstMap = new HashMap();
      firstMap.put(firstTag.annotationType(), firstTag);
      Collections.unmodifiableMap(new HashMap(firstMap));

      AnnotationImpl secondTag = new AnnotationImpl(2, encoding);
      HashMap secondMap = new HashMap();
      AnnotationMapBuilder.putAnnotation(secondTag, secondMap, secondTag, secondMap);
   }

   @Override
   public final void write(Object value, Object context) {
      // The casts require value to be an EmptyMarkerA and context a ValueWriter; otherwise a
      // ClassCastException is thrown here.
      EmptyMarkerA message = (EmptyMarkerA) value;
      ValueWriter writer = (ValueWriter) context;
      throw null;
   }
}
