/*
 * Singleton callback whose write casts its two arguments to a value and a writer, then throws. The
 * static block creates the instance and builds annotation maps for tags 1, 2 and 3, each with
 * default int encoding.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class NoOpEncoder implements TypedCallback {

  public static final NoOpEncoder INSTANCE;

  @Override
  public final void write(java.lang.Object obj, java.lang.Object obj2) {
    EncodableValue value = (EncodableValue) obj;
    ValueWriter valueWriter = (ValueWriter) obj2;
    // This encoder always fails
    throw null;
  }

  static {
    INSTANCE = new NoOpEncoder();
    // Each map holds one entry keyed by its annotation's type; the first two are wrapped as
    // unmodifiable copies, and the third is filled through AnnotationMapBuilder.
    Annotation annot1 = new AnnotationImpl(1, Protobuf.IntEncoding.DEFAULT);

    Map annotationsByType = new HashMap();
    annotationsByType.put(annot1.annotationType(), annot1);
    Map parametersEncoding = Collections.unmodifiableMap(
            new HashMap(annotationsByType));
    Annotation annot2 = new AnnotationImpl(2, Protobuf.IntEncoding.DEFAULT);

    Map annotationsByType2 = new HashMap();
    annotationsByType2.put(annot2.annotationType(), annot2);
    Map parametersEncoding2 = Collections.unmodifiableMap(
            new HashMap(annotationsByType2));

    AnnotationImpl annot3 = new AnnotationImpl(3, Protobuf.IntEncoding.DEFAULT);

    Map<Class<? extends Annotation>, Annotation> annotationsByType3 =
            new HashMap();
    AnnotationMapBuilder.putAnnotation(annot3, annotationsByType3, annot3, annotationsByType3);

  }
}
