package infor;

import java.util.HashMap;

public final class ProtoConfigEncoder implements ObjectEncoder {
    public static final ProtoConfigEncoder INSTANCE = new ProtoConfigEncoder();

    static {
        RetentionPolicy2 encoding = RetentionPolicy2.DEFAULT;
        AnnotationValue proto = new AnnotationValue(1, encoding);
        HashMap map = new HashMap<>();
        AnnotationMaps.store(proto, map, proto, map);
    }

    @Override
    public final void encode(Object object, Object encoderObj) {
        ProtoConfig config = (ProtoConfig)object;
        ObjectEncoderContext encoder = (ObjectEncoderContext)encoderObj;
        throw null;
    }
}
