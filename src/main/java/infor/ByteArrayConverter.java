package infor;

public final class ByteArrayConverter implements Converter {
    public static final ByteArrayConverter INSTANCE = new ByteArrayConverter();

    @Override
    public final Object convert(Object value) {
        // A non-byte[] value throws ClassCastException; null passes through.
        return (byte[]) value;
    }
}
