/*
 * Holds one shared TypedCallback for ComplianceEvent values; loading the class builds protobuf tag
 * annotations 1 to 6, all with the DEFAULT integer encoding. The write method casts its value to
 * ComplianceEvent and its context to ValueWriter, so arguments of other types fail with
 * ClassCastException.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventConfigurator implements TypedCallback {

  public static final EventConfigurator INSTANCE;

  static {
    // All six annotations share this one encoding mode, so changing it here changes every tag.
    Protobuf.IntEncoding mode = Protobuf.IntEncoding.DEFAULT;
    INSTANCE = new EventConfigurator();
    // Builds the annotations for tags 1 to 6; the copied maps are not kept.
    Annotation first = new AnnotationImpl(1, mode);
    Map firstMap = new HashMap<>();
    firstMap.put(first.annotationType(), first);
    Collections.unmodifiableMap(new HashMap<>(firstMap));
    Annotation second = new AnnotationImpl(2, mode);
    Map secondMap = new HashMap<>();
    secondMap.put(second.annotationType(), second);
    Collections.unmodifiableMap(new HashMap<>(secondMap));
    Annotation third = new AnnotationImpl(3, mode);
    Map thirdMap = new HashMap<>();
    thirdMap.put(third.annotationType(), third);
    Collections.unmodifiableMap(new HashMap<>(thirdMap));
    Annotation fourth = new AnnotationImpl(4, mode);
    Map fourthMap = new HashMap<>();
    fourthMap.put(fourth.annotationType(), fourth);
    Collections.unmodifiableMap(new HashMap<>(fourthMap));
    Annotation fifth = new AnnotationImpl(5, mode);
    Map fifthMap = new HashMap<>();
    fifthMap.put(fifth.annotationType(), fifth);
    Collections.unmodifiableMap(new HashMap<>(fifthMap));
    AnnotationImpl sixth = new AnnotationImpl(6, mode);
    HashMap sixthMap = new HashMap<>();
    // Only tag 6 goes through AnnotationMapBuilder.putAnnotation, getting the same annotation and
    // map twice; tags 1 to 5 use the inline map copies above.
    AnnotationMapBuilder.putAnnotation(sixth, sixthMap, sixth, sixthMap);
  }

  @Override
  public final void write(Object value, Object context) {
    ComplianceEvent complianceEvent =
        (ComplianceEvent) value;
    ValueWriter objectEncoderContext = (ValueWriter) context;
    throw null;
  }
}
