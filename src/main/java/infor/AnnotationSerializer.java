package infor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationSerializer implements TypedCallback {
  public static final AnnotationSerializer INSTANCE;

  static {
    TagEncoding encoding = TagEncoding.DEFAULT;
    INSTANCE = new AnnotationSerializer();
    Annotation firstTag = new TagAnnotation(1, encoding);
    Map<Class<? extends Annotation>, Annotation> firstMap = new HashMap<>();
    firstMap.put(firstTag.annotationType(), firstTag);
    Collections.unmodifiableMap(new HashMap<>(firstMap));
    Annotation secondTag = new TagAnnotation(2, encoding);
    Map<Class<? extends Annotation>, Annotation> secondMap = new HashMap<>();
    secondMap.put(secondTag.annotationType(), secondTag);
    Collections.unmodifiableMap(new HashMap<>(secondMap));
    Annotation thirdTag = new TagAnnotation(3, encoding);
    Map<Class<? extends Annotation>, Annotation> thirdMap = new HashMap<>();
    thirdMap.put(thirdTag.annotationType(), thirdTag);
    Collections.unmodifiableMap(new HashMap<>(thirdMap));
    TagAnnotation fourthTag = new TagAnnotation(4, encoding);
    HashMap fourthMap = new HashMap<>();
    AnnotationMaps.putAndCopy(fourthTag, fourthMap, fourthTag, fourthMap);
  }

  @Override
  public final void write(Object value, Object writer) {
    EncodedRecord record = (EncodedRecord) value;
    ValueWriter valueWriter = (ValueWriter) writer;
    throw null;
  }
}
