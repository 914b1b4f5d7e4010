/*
 * Acts both as an object encoder for events and as a typed callback. Its static block builds
 * protobuf property maps for tag 1, twice, and for tag 2, all with default integer encoding.
 */
package infor;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventEncoder implements ObjectEncoder, TypedCallback {

    public static final EventEncoder INSTANCE = new EventEncoder();

    static {
        Protobuf.IntEncoding kind = Protobuf.IntEncoding.DEFAULT;
        AnnotationImpl tag1 = new AnnotationImpl(1, kind);
        HashMap tag1Properties = new HashMap<>();
        // Tag 1 is built here through the helper, and again inline below using the same tag
        // number.
        AnnotationMapBuilder.putAnnotation(tag1, tag1Properties, tag1, tag1Properties);
        Protobuf.IntEncoding annotationValueBuildAnnotationValue = Protobuf.IntEncoding.DEFAULT;
        Annotation annotationValue = new AnnotationImpl(1, annotationValueBuildAnnotationValue);
        Map map = new HashMap<>();
        map.put(annotationValue.annotationType(), annotationValue);
        Collections.unmodifiableMap(new HashMap<>(map));
        AnnotationImpl annotationValue2 = new AnnotationImpl(2, annotationValueBuildAnnotationValue);
        HashMap map2 = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(annotationValue2, map2, annotationValue2, map2);
    }

    @Override
    public final void encode(Object value, Object context) {
        // Both casts run first, so a value that is not an Event or a context that is not a
        // ValueWriter fails with ClassCastException.
        Event event = (Event) value;
        ValueWriter ctx = (ValueWriter) context;
        throw new NullPointerException();
    }

    @Override
    public final void write(Object obj, Object obj2) {
        // As in encode, the casts run first, so an argument of the wrong type fails with
        // ClassCastException.
        EmptyHolderThree emptyHolderThree = (EmptyHolderThree) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
