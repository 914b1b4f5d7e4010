/*
 * Writes an error code as a single protobuf integer field, tag 1 named "errorCode", with default
 * integer encoding.
 */
package infor;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

/** {@link ObjectEncoder} for {@link ErrorCode}. */
public final class ErrorCodeEncoder implements ObjectEncoder {

    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    public static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

    static {
        Protobuf.IntEncoding kind = Protobuf.IntEncoding.DEFAULT;
        Annotation property = new AnnotationImpl(1, kind);
        HashMap properties = new HashMap<>();
        properties.put(property.annotationType(), property);
        // The descriptor pairs the field name with an unmodifiable copy of its one-entry property
        // map. It is built once and reused for every encode call.
        ERROR_CODE_DESCRIPTOR = new FieldDescriptor("errorCode", MapUtils3.unmodifiableCopy(properties), null);
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        // A value that is not an ErrorCode, or a context that is not a ValueWriter, fails with
        // ClassCastException before anything is written.
        ErrorCode errorCode = (ErrorCode) value;
        ((ValueWriter) ctx).writeInt(ERROR_CODE_DESCRIPTOR, errorCode.code_);
    }
}
