/*
 * Offers one shared TypedCallback instance, created in the static initializer. Its write method
 * casts its two arguments to Request and ValueWriter. The same initializer builds annotation-keyed
 * maps for tags 1 to 3 with the default integer encoding.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Processor2 implements TypedCallback {
    /**
     * Assigned once in the static block, before the tag maps are built.
     */
    public final static Processor2 INSTANCE;

    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new Processor2();
        // Annotation maps for field tags 1 to 3; the built maps are not kept
        Annotation firstTag = new AnnotationImpl(1, encoding);
        Map firstProperties = new HashMap<>();
        // Keys the map by the annotation's own annotationType(), so each map holds exactly one
        // entry.
        firstProperties.put(firstTag.annotationType(), firstTag);
        Collections.unmodifiableMap(new HashMap<>(firstProperties));
        Annotation secondTag = new AnnotationImpl(2, encoding);
        Map secondProperties = new HashMap<>();
        secondProperties.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondProperties));
        AnnotationImpl thirdTag = new AnnotationImpl(3, encoding);
        HashMap thirdProperties = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(thirdTag, thirdProperties, thirdTag, thirdProperties);
    }

    @Override
    public final void write(Object o, Object o1) {
        // Arguments of other types fail here with ClassCastException.
        Request request = (Request) o;
        ValueWriter writer = (ValueWriter) o1;
        throw null;
    }
}
