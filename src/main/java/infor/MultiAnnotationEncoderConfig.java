/*
 * Singleton TypedCallback for LayoutHelper values. Its class initializer runs once and creates
 * AnnotationImpl instances for field numbers 1 to 5, all using the default Protobuf int encoding.
 * Numbers 1 to 4 each go into a HashMap keyed by annotation type, which is then wrapped as an
 * unmodifiable copy. Number 5 is passed with its map to AnnotationMapBuilder.putAnnotation.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Encoder config whose static setup builds annotation maps for the field numbers 1 to 5.
 *
 * @see TypedCallback
 */
public final class MultiAnnotationEncoderConfig implements TypedCallback<LayoutHelper> {

  /**
   * Static initializers run in source order, so INSTANCE exists before the annotation maps below
   * are built.
   */
  public static final MultiAnnotationEncoderConfig INSTANCE = new MultiAnnotationEncoderConfig();

  static {
    // This single DEFAULT policy is shared by all five annotations.
    Protobuf.IntEncoding policy = Protobuf.IntEncoding.DEFAULT;
    Annotation first = new AnnotationImpl(1, policy);
    Map<Class<? extends Annotation>, Annotation> firstMap = new HashMap<>();
    // Keying by annotationType() allows at most one annotation of each type per map.
    firstMap.put(first.annotationType(), first);
    Collections.unmodifiableMap(new HashMap<>(firstMap));
    Annotation second = new AnnotationImpl(2, policy);
    Map<Class<? extends Annotation>, Annotation> secondMap = new HashMap<>();
    secondMap.put(second.annotationType(), second);
    Collections.unmodifiableMap(new HashMap<>(secondMap));
    Annotation third = new AnnotationImpl(3, policy);
    Map<Class<? extends Annotation>, Annotation> thirdMap = new HashMap<>();
    thirdMap.put(third.annotationType(), third);
    Collections.unmodifiableMap(new HashMap<>(thirdMap));
    Annotation fourth = new AnnotationImpl(4, policy);
    Map<Class<? extends Annotation>, Annotation> fourthMap = new HashMap<>();
    fourthMap.put(fourth.annotationType(), fourth);
    Collections.unmodifiableMap(new HashMap<>(fourthMap));
    AnnotationImpl fifth = new AnnotationImpl(5, policy);
    HashMap fifthMap = new HashMap<>();
    AnnotationMapBuilder.putAnnotation(fifth, fifthMap, fifth, fifthMap);
  }

  @Override
  public final void write(@NonNull LayoutHelper value, @NonNull ValueWriter writer) {
    // Always throws a NullPointerException.
    throw null;
  }
}
