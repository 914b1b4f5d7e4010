package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigEncoder2 implements TypedCallback {
   public static final ConfigEncoder2 instance;

   static {
      // Builds tag annotations 1 and 2 with the default encoding; only the second is registered,
      // and the first map is built and discarded.
      EncodingStrategy encoding = EncodingStrategy.DEFAULT;
      instance = new ConfigEncoder2();

      Annotation firstTag = new TagAnnotation(1, encoding);
      Map firstMap = new HashMap();
      firstMap.put(firstTag.annotationType(), firstTag);
      Collections.unmodifiableMap(new HashMap(firstMap));

      TagAnnotation secondTag = new TagAnnotation(2, encoding);
      HashMap secondMap = new HashMap();
      AnnotationRegistry.add(secondTag, secondMap, secondTag, secondMap);
   }

   @Override
   public final void write(Object value, Object context) {
      EmptyMarkerA message = (EmptyMarkerA) value;
      ValueWriter writer = (ValueWriter) context;
      // Always throws NullPointerException, after the casts have run.
      throw null;
   }
}
