/*
 * A singleton TypedCallback for MetricData values written through a ValueWriter. Like the other
 * encoders here, it sets up protobuf field-tag annotations during class initialization, in this
 * case for field numbers 1 through 5. write casts its value to MetricData and its context to
 * ValueWriter, so arguments of any other type fail with ClassCastException.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MetricEncoder implements infor.TypedCallback {
    public static final infor.MetricEncoder INSTANCE;

    static {
        // Each AnnotationImpl pairs a field number with DEFAULT integer encoding. Tags 1 to 4 are
        // each placed in their own map keyed by annotation type. Tag 5, the last, goes to
        // AnnotationMapBuilder.putAnnotation, with the same tag and map given for both argument
        // pairs.
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new infor.MetricEncoder();
        Annotation annotation = new AnnotationImpl(1, encoding);
        Map<Class<? extends Annotation>, Annotation> annotations = new HashMap<>();
        annotations.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(annotations));
        Annotation annotationA = new AnnotationImpl(2, encoding);
        Map<Class<? extends Annotation>, Annotation> annotationsA = new HashMap<>();
        annotationsA.put(annotationA.annotationType(), annotationA);
        Collections.unmodifiableMap(new HashMap<>(annotationsA));
        Annotation annotationB = new AnnotationImpl(3, encoding);
        Map<Class<? extends Annotation>, Annotation> annotationsB = new HashMap<>();
        annotationsB.put(annotationB.annotationType(), annotationB);
        Collections.unmodifiableMap(new HashMap<>(annotationsB));
        Annotation annotationC = new AnnotationImpl(4, encoding);
        Map<Class<? extends Annotation>, Annotation> annotationsC = new HashMap<>();
        annotationsC.put(annotationC.annotationType(), annotationC);
        Collections.unmodifiableMap(new HashMap<>(annotationsC));
        AnnotationImpl fieldTag = new AnnotationImpl(5, encoding);
        HashMap annotationMap = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(fieldTag, annotationMap, fieldTag, annotationMap);
    }

    @Override
    public final void write(Object _value, Object _context) {
        infor.MetricData _item = (infor.MetricData) _value;
        infor.ValueWriter _context1 = (infor.ValueWriter) _context;
        throw null;
    }
}
