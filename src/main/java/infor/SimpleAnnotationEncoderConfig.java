package infor;

import com.google.firebase.encoders.proto.Protobuf;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Encoder config whose static setup builds the annotation map for field number 1.
 *
 * @see TypedCallback
 */
public final class SimpleAnnotationEncoderConfig implements TypedCallback<EmptyHolder10> {

  /**
   * Single shared instance; the class has no per-instance state.
   */
  public static final SimpleAnnotationEncoderConfig INSTANCE = new SimpleAnnotationEncoderConfig();

  static {
    Protobuf.IntEncoding policy = Protobuf.IntEncoding.DEFAULT;
    // Same steps as the fifth entry in MultiAnnotationEncoderConfig, here for field number 1 only.
    AnnotationImpl annotation = new AnnotationImpl(1, policy);
    HashMap map = new HashMap<>();
    AnnotationMapBuilder.putAnnotation(annotation, map, annotation, map);
  }

  @Override
  public final void write(@NonNull EmptyHolder10 value, @NonNull ValueWriter writer) {
    // Always throws a NullPointerException.
    throw null;
  }
}
