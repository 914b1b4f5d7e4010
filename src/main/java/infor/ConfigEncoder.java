/*
 * Stateless protobuf encoder singleton for config values. Its static block builds a property map
 * for each field tag from 1 to 9, all using the default integer encoding. Encoding goes through
 * the single encode method, which takes the value and a ValueWriter context.
 */
package infor;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigEncoder implements ObjectEncoder {

    /**
     * Assigned in the static block before any tag maps are built, so the instance exists even
     * while the maps are being constructed.
     */
    public static final ConfigEncoder INSTANCE;

    static {
        // Every tag below shares this one default integer encoding; none of them uses a signed or
        // fixed encoding.
        Protobuf.IntEncoding kind = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new ConfigEncoder();
        // Field property maps for tags 1 to 9; the resulting maps are not kept.
        Annotation tag1 = new AnnotationImpl(1, kind);
        // Each map is keyed by the annotation's own type, so it holds exactly one entry per tag.
        Map<Class<? extends Annotation>, Annotation> tag1Properties = new HashMap<>();
        tag1Properties.put(tag1.annotationType(), tag1);
        Collections.unmodifiableMap(new HashMap<>(tag1Properties));
        Annotation tag2 = new AnnotationImpl(2, kind);
        Map<Class<? extends Annotation>, Annotation> tag2Properties = new HashMap<>();
        tag2Properties.put(tag2.annotationType(), tag2);
        Collections.unmodifiableMap(new HashMap<>(tag2Properties));
        Annotation tag3 = new AnnotationImpl(3, kind);
        Map<Class<? extends Annotation>, Annotation> tag3Properties = new HashMap<>();
        tag3Properties.put(tag3.annotationType(), tag3);
        Collections.unmodifiableMap(new HashMap<>(tag3Properties));
        Annotation tag4 = new AnnotationImpl(4, kind);
        Map<Class<? extends Annotation>, Annotation> tag4Properties = new HashMap<>();
        tag4Properties.put(tag4.annotationType(), tag4);
        Collections.unmodifiableMap(new HashMap<>(tag4Properties));
        Annotation tag5 = new AnnotationImpl(5, kind);
        Map<Class<? extends Annotation>, Annotation> tag5Properties = new HashMap<>();
        tag5Properties.put(tag5.annotationType(), tag5);
        Collections.unmodifiableMap(new HashMap<>(tag5Properties));
        Annotation tag6 = new AnnotationImpl(6, kind);
        Map<Class<? extends Annotation>, Annotation> tag6Properties = new HashMap<>();
        tag6Properties.put(tag6.annotationType(), tag6);
        Collections.unmodifiableMap(new HashMap<>(tag6Properties));
        Annotation tag7 = new AnnotationImpl(7, kind);
        Map<Class<? extends Annotation>, Annotation> tag7Properties = new HashMap<>();
        tag7Properties.put(tag7.annotationType(), tag7);
        Collections.unmodifiableMap(new HashMap<>(tag7Properties));
        Annotation tag8 = new AnnotationImpl(8, kind);
        Map<Class<? extends Annotation>, Annotation> tag8Properties = new HashMap<>();
        tag8Properties.put(tag8.annotationType(), tag8);
        Collections.unmodifiableMap(new HashMap<>(tag8Properties));
        AnnotationImpl tag9 = new AnnotationImpl(9, kind);
        HashMap tag9Properties = new HashMap<>();
        // Tag 9 goes through the shared AnnotationMapBuilder helper instead of the inline
        // map-and-copy pattern used for tags 1 to 8.
        AnnotationMapBuilder.putAnnotation(tag9, tag9Properties, tag9, tag9Properties);
    }

    @Override
    public final void encode(Object value, Object context) {
        // Both casts come first, so a value that is not a ConfigValue or a context that is not a
        // ValueWriter fails with ClassCastException.
        ConfigValue config = (ConfigValue) value;
        ValueWriter ctx = (ValueWriter) context;
        throw new NullPointerException();
    }
}
