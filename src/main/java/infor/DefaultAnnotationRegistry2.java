/*
 * Provides one shared TypedCallback instance. Its static initializer builds AnnotationImpl values
 * that use the default integer encoding and files them in maps. write receives a message and an
 * encoder context as plain Objects.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DefaultAnnotationRegistry2 implements TypedCallback {
  public static final DefaultAnnotationRegistry2 DEFAULT_INSTANCE;

  static {
    Protobuf.IntEncoding requiredAnnotation = Protobuf.IntEncoding.DEFAULT;
    DEFAULT_INSTANCE = new DefaultAnnotationRegistry2();
    Annotation intAnnotation = new AnnotationImpl(1, requiredAnnotation);
    Map intMap = new HashMap<>();
    intMap.put(intAnnotation.annotationType(), intAnnotation);
    Collections.unmodifiableMap(new HashMap<>(intMap));
    Annotation longAnnotation = new AnnotationImpl(2, requiredAnnotation);
    Map longMap = new HashMap<>();
    longMap.put(longAnnotation.annotationType(), longAnnotation);
    Collections.unmodifiableMap(new HashMap<>(longMap));
    AnnotationImpl empty = new AnnotationImpl(3, requiredAnnotation);
    HashMap emptyMap = new HashMap<>();
    // The same map serves as both the target and the values argument, so after the call it holds
    // the third annotation under the AnnotationImpl class key.
    AnnotationMapBuilder.putAnnotation(empty, emptyMap, empty, emptyMap);
  }

  @Override
  public final void write(Object messageType, Object objectEncoderContext) {
    // The casts fail with ClassCastException when the arguments are not a PlaceholderHolder4 and a
    // ValueWriter.
    PlaceholderHolder4 message = (PlaceholderHolder4) messageType;
    ValueWriter writer = (ValueWriter) objectEncoderContext;
    throw null;
  }
}
