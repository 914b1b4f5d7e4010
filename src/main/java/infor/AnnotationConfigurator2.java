/*
 * Holds one shared TypedCallback for AppInfoRecord values; loading the class builds protobuf tag
 * annotations 1 to 3 with the DEFAULT integer encoding. The write method casts its value to
 * AppInfoRecord and its context to ValueWriter, so arguments of other types fail with
 * ClassCastException.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationConfigurator2 implements TypedCallback {

  public static final AnnotationConfigurator2 INSTANCE;

  static {
    Protobuf.IntEncoding mode = Protobuf.IntEncoding.DEFAULT;
    INSTANCE = new AnnotationConfigurator2();
    // Builds the annotations for tags 1 to 3; the copied maps are not kept.
    Annotation first = new AnnotationImpl(1, mode);
    Map firstMap = new HashMap<>();
    firstMap.put(first.annotationType(), first);
    Collections.unmodifiableMap(new HashMap<>(firstMap));
    Annotation second = new AnnotationImpl(2, mode);
    Map secondMap = new HashMap<>();
    secondMap.put(second.annotationType(), second);
    Collections.unmodifiableMap(new HashMap<>(secondMap));
    AnnotationImpl third = new AnnotationImpl(3, mode);
    HashMap thirdMap = new HashMap<>();
    // Unlike tags 1 and 2, tag 3 goes through AnnotationMapBuilder.putAnnotation, with the same
    // annotation and map each passed twice.
    AnnotationMapBuilder.putAnnotation(third, thirdMap, third, thirdMap);
  }

  @Override
  public final void write(Object value, Object context) {
    AppInfoRecord applicationInfo = (AppInfoRecord) value;
    ValueWriter objectEncoderContext = (ValueWriter) context;
    throw null;
  }

}
