/*
 * Provides the shared INSTANCE. Its static initializer creates three AnnotationValue objects under
 * RetentionPolicy2.DEFAULT. The first two are each put into a map keyed by their annotation type.
 * The third is passed, together with a fresh map, to MapUtils.registerClassMapping.
 */
package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SettingsRegistry2 implements TypedCallback {

  public static final SettingsRegistry2 INSTANCE;

  static {
    INSTANCE = new SettingsRegistry2();

    Annotation annotation = new AnnotationValue(1, RetentionPolicy2.DEFAULT);
    Map map = new HashMap();
    map.put(annotation.annotationType(), annotation);
    Collections.unmodifiableMap(new HashMap(map));

    Annotation annotation2 = new AnnotationValue(2, RetentionPolicy2.DEFAULT);
    Map map2 = new HashMap();
    map2.put(annotation2.annotationType(), annotation2);
    Collections.unmodifiableMap(new HashMap(map2));

    AnnotationValue annotation3 = new AnnotationValue(3, RetentionPolicy2.DEFAULT);
    HashMap hashMap = new HashMap();
    MapUtils.registerClassMapping(annotation3, hashMap, annotation3, hashMap);
  }

  @Override
  public final void write(Object obj, Object obj2) {
    EncodedValue item = (EncodedValue) obj;
    ValueWriter jsonWriter = (ValueWriter) obj2;
    throw null;
  }
}
