package infor;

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
public final class MultiAnnotationEncoderConfig implements TypedCallback<LayoutHelper, ValueWriter> {

  /**
   * Single shared instance; the class has no per-instance state.
   */
  public static final MultiAnnotationEncoderConfig INSTANCE = new MultiAnnotationEncoderConfig();

  static {
    // All five annotation values share the default policy and differ only in field number.
    RetentionPolicy2 policy = RetentionPolicy2.DEFAULT;
    Annotation first = new AnnotationValue(1, policy);
    Map<Class<? extends Annotation>, Annotation> firstMap = new HashMap<>();
    // Each map is keyed by the annotation's own type, so it holds exactly one entry.
    firstMap.put(first.annotationType(), first);
    Collections.unmodifiableMap(new HashMap<>(firstMap));
    Annotation second = new AnnotationValue(2, policy);
    Map<Class<? extends Annotation>, Annotation> secondMap = new HashMap<>();
    secondMap.put(second.annotationType(), second);
    Collections.unmodifiableMap(new HashMap<>(secondMap));
    Annotation third = new AnnotationValue(3, policy);
    Map<Class<? extends Annotation>, Annotation> thirdMap = new HashMap<>();
    thirdMap.put(third.annotationType(), third);
    Collections.unmodifiableMap(new HashMap<>(thirdMap));
    Annotation fourth = new AnnotationValue(4, policy);
    Map<Class<? extends Annotation>, Annotation> fourthMap = new HashMap<>();
    fourthMap.put(fourth.annotationType(), fourth);
    Collections.unmodifiableMap(new HashMap<>(fourthMap));
    AnnotationValue fifth = new AnnotationValue(5, policy);
    HashMap fifthMap = new HashMap<>();
    // The fifth entry goes through AnnotationMaps.add instead of the inline map steps above.
    AnnotationMaps.add(fifth, fifthMap, fifth, fifthMap);
  }

  @Override
  public final void encode(@NonNull LayoutHelper value, @NonNull ValueWriter writer) {
    // Always throws a NullPointerException.
    throw null;
  }
}
