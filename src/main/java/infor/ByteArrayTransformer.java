package infor;

public final class ByteArrayTransformer implements Converter {
    public static final ByteArrayTransformer INSTANCE = new ByteArrayTransformer();

    /**
     * Casts without copying. Any input that is not a byte[] throws ClassCastException.
     */
    @Override
    public final Object convert(Object obj) {
        return (byte[]) obj;
    }
}
