/*
 * Singleton ObjectEncoder for ProtoConfig values. Its static initializer builds a protobuf field
 * annotation from the value 1 and the default integer encoding. It then passes that annotation,
 * with a new empty HashMap, to AnnotationMapBuilder.putAnnotation.
 */
package infor;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;

import java.util.HashMap;

public final class ProtoConfigEncoder implements ObjectEncoder {
    public static final ProtoConfigEncoder INSTANCE = new ProtoConfigEncoder();

    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        AnnotationImpl proto = new AnnotationImpl(1, encoding);
        HashMap map = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(proto, map, proto, map);
    }

    @Override
    public final void encode(Object object, Object encoderObj) {
        ProtoConfig config = (ProtoConfig)object;
        ObjectEncoderContext encoder = (ObjectEncoderContext)encoderObj;
        throw null;
    }
}
