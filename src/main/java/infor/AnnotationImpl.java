package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;

/**
 * A {@link Protobuf} field annotation made at run time: the field's tag and how its integers are
 * encoded. The encoders' static blocks build one per field.
 */
public final class AnnotationImpl implements Protobuf {
    public final int tag;
    public final Protobuf.IntEncoding intEncoding;

    public AnnotationImpl(int tag, Protobuf.IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Protobuf.IntEncoding intEncoding() {
        return intEncoding;
    }
}
