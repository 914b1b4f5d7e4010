/*
 * Holds one shared encoder instance whose static initializer creates field annotations for tags 1
 * through 7, all with the default integer encoding. Tags 1 to 6 each go into a single-entry map
 * keyed by their annotation type, which is then copied into an unmodifiable map. Tag 7 is instead
 * handed to AnnotationMapBuilder.putAnnotation together with a fresh HashMap. The encode method
 * casts its two arguments to EncodedRecord and ValueWriter.
 */
package infor;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationMapEncoder implements ObjectEncoder {
  public static final AnnotationMapEncoder INSTANCE;

  // builds the per-field annotation maps; the results are not kept
  static {
    // Every tag below shares this one encoding value, so changing it changes all seven annotations
    // at once.
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    INSTANCE = new AnnotationMapEncoder();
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
    Annotation tag4 = new AnnotationImpl(4, encoding);
    Map map4 = new HashMap<>();
    map4.put(tag4.annotationType(), tag4);
    Collections.unmodifiableMap(new HashMap<>(map4));
    Annotation tag5 = new AnnotationImpl(5, encoding);
    Map map5 = new HashMap<>();
    map5.put(tag5.annotationType(), tag5);
    Collections.unmodifiableMap(new HashMap<>(map5));
    Annotation tag6 = new AnnotationImpl(6, encoding);
    Map map6 = new HashMap<>();
    map6.put(tag6.annotationType(), tag6);
    Collections.unmodifiableMap(new HashMap<>(map6));
    AnnotationImpl tag7 = new AnnotationImpl(7, encoding);
    HashMap map7 = new HashMap<>();
    // Tag 7 goes through the builder helper, which gets the annotation and the map twice each,
    // rather than the inline put-and-copy used for tags 1 to 6.
    AnnotationMapBuilder.putAnnotation(tag7, map7, tag7, map7);
  }

  @Override
  public final void encode(Object value, Object context) {
    // A value that is not an EncodedRecord fails here with ClassCastException, before the context
    // is cast.
    EncodedRecord record = (EncodedRecord) value;
    ValueWriter encoderContext = (ValueWriter) context;
    throw null;
  }
}
