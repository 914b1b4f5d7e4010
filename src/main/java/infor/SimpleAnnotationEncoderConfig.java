package infor;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Encoder config whose static setup builds the annotation map for field number 1.
 *
 * @see TypedCallback
 */
public final class SimpleAnnotationEncoderConfig implements TypedCallback<EmptyHolder10, ValueWriter> {

  /**
   * Single shared instance; the class has no per-instance state.
   */
  public static final SimpleAnnotationEncoderConfig INSTANCE = new SimpleAnnotationEncoderConfig();

  static {
    RetentionPolicy2 policy = RetentionPolicy2.DEFAULT;
    // Same steps as the fifth entry in MultiAnnotationEncoderConfig, here for field number 1 only.
    AnnotationValue annotation = new AnnotationValue(1, policy);
    HashMap map = new HashMap<>();
    AnnotationMaps.add(annotation, map, annotation, map);
  }

  @Override
  public final void encode(@NonNull EmptyHolder10 value, @NonNull ValueWriter writer) {
    // Always throws a NullPointerException.
    throw null;
  }
}
