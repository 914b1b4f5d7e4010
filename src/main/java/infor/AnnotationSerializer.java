/*
 * Holds one shared TypedCallback instance. Its static setup builds protobuf field-tag annotations
 * numbered 1 to 4, all with default integer encoding. Its write method casts its two arguments to
 * an EncodedRecord and a ValueWriter.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationSerializer implements TypedCallback {
  public static final AnnotationSerializer INSTANCE;

  static {
    // All four tags below share this default integer encoding.
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    INSTANCE = new AnnotationSerializer();
    Annotation firstTag = new AnnotationImpl(1, encoding);
    Map<Class<? extends Annotation>, Annotation> firstMap = new HashMap<>();
    firstMap.put(firstTag.annotationType(), firstTag);
    Collections.unmodifiableMap(new HashMap<>(firstMap));
    Annotation secondTag = new AnnotationImpl(2, encoding);
    Map<Class<? extends Annotation>, Annotation> secondMap = new HashMap<>();
    secondMap.put(secondTag.annotationType(), secondTag);
    Collections.unmodifiableMap(new HashMap<>(secondMap));
    Annotation thirdTag = new AnnotationImpl(3, encoding);
    Map<Class<? extends Annotation>, Annotation> thirdMap = new HashMap<>();
    thirdMap.put(thirdTag.annotationType(), thirdTag);
    Collections.unmodifiableMap(new HashMap<>(thirdMap));
    AnnotationImpl fourthTag = new AnnotationImpl(4, encoding);
    HashMap fourthMap = new HashMap<>();
    // Only the fourth tag is handed, together with its map, to AnnotationMapBuilder.putAnnotation;
    // the first three are copied into unmodifiable maps instead.
    AnnotationMapBuilder.putAnnotation(fourthTag, fourthMap, fourthTag, fourthMap);
  }

  @Override
  public final void write(Object value, Object writer) {
    // The value must be an EncodedRecord and the writer a ValueWriter; any other type fails here
    // with ClassCastException.
    EncodedRecord record = (EncodedRecord) value;
    ValueWriter valueWriter = (ValueWriter) writer;
    throw null;
  }
}
