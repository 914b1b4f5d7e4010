/*
 * Singleton TypedCallback whose write casts its arguments to EncodedObject and ValueWriter and
 * then throws. Because the thrown value is null, Java raises a NullPointerException, so every call
 * fails, with a ClassCastException first if the arguments have other types. The static initializer
 * creates the instance and builds annotation objects from the numbers 1 and 2 with the default
 * Protobuf integer encoding.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class NullSafeEncoder implements TypedCallback {
  public static final NullSafeEncoder INSTANCE;

  static {
    final Protobuf.IntEncoding kind = Protobuf.IntEncoding.DEFAULT;
    INSTANCE = new NullSafeEncoder();
    final Annotation first = new AnnotationImpl(1, kind);
    final Map<Class<? extends Annotation>, Annotation> map = new HashMap<>();
    map.put(first.annotationType(), first);
    Collections.unmodifiableMap(new HashMap<>(map));
    final AnnotationImpl second = new AnnotationImpl(2, kind);
    final HashMap secondMap = new HashMap<>();
    AnnotationMapBuilder.putAnnotation(second, secondMap, second, secondMap);
  }

  @Override public final void write(Object value, Object context) {
    final EncodedObject object = (EncodedObject) value;
    final ValueWriter writer = (ValueWriter) context;

    // This type cannot be written.
    throw null;
  }

}
