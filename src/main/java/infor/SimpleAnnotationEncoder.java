/*
 * Holds one shared encoder instance whose static initializer creates default-encoding field
 * annotations for tags 1 to 4. Tags 1 to 3 go into single-entry maps keyed by annotation type that
 * are copied into unmodifiable maps, and tag 4 is handed to AnnotationMapBuilder.putAnnotation.
 * encode casts its arguments to LogValue and ValueWriter.
 */
package infor;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SimpleAnnotationEncoder implements ObjectEncoder {
  public static final SimpleAnnotationEncoder INSTANCE;

  // builds the per-field annotation maps; the results are not kept
  static {
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    INSTANCE = new SimpleAnnotationEncoder();
    Annotation tag1 = new AnnotationImpl(1, encoding);
    Map map1 = new HashMap<>();
    map1.put(tag1.annotationType(), tag1);
    Collections.unmodifiableMap(new HashMap<>(map1));
    Annotation tag2 = new AnnotationImpl(2, encoding);
    Map map2 = new HashMap<>();
    map2.put(tag2.annotationType(), tag2);
    Collections.unmodifiableMap(new HashMap<>(map2));
    Annotation tag3 = new AnnotationImpl(3, encoding);
    Map map3 = new HashMap<>();
    map3.put(tag3.annotationType(), tag3);
    Collections.unmodifiableMap(new HashMap<>(map3));
    AnnotationImpl tag4 = new AnnotationImpl(4, encoding);
    HashMap map4 = new HashMap<>();
    AnnotationMapBuilder.putAnnotation(tag4, map4, tag4, map4);
  }

  @Override
  public final void encode(Object value, Object context) {
    // A value that is not a LogValue fails here with ClassCastException, before the context is
    // cast.
    LogValue logValue = (LogValue) value;
    ValueWriter encoderContext = (ValueWriter) context;
    throw null;
  }
}
