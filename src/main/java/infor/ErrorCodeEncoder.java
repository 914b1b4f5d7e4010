package infor;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

/** {@link ObjectEncoder} for {@link ErrorCode}. */
public final class ErrorCodeEncoder implements ObjectEncoder {

    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    /**
     * Single descriptor named errorCode with tag 1, built once in the static block.
     */
    public static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

    static {
        ValueKind kind = ValueKind.DEFAULT;
        Annotation property = new Versioned(1, kind);
        HashMap properties = new HashMap<>();
        properties.put(property.annotationType(), property);
        ERROR_CODE_DESCRIPTOR = new FieldDescriptor("errorCode", ReadOnlyMaps.copyOf(properties), null);
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        // The value must be an ErrorCode. Its code_ is written under that one descriptor.
        ErrorCode errorCode = (ErrorCode) value;
        ((ValueEncoderContext) ctx).add(ERROR_CODE_DESCRIPTOR, errorCode.code_);
    }
}
