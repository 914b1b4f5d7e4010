package infor;

public final class UnsupportedTypeEncoder implements ValueEncoder {
    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

    @Override
    public final void write(Object obj, Object objectEncoderContext) {
        EncoderContext context = (EncoderContext) objectEncoderContext;
        int status = ClassFactoryRegistry.DEFAULT_FLAG;
        String interfaceName = String.valueOf(obj.getClass().getCanonicalName());
        throw new EncoderException(interfaceName.length() != 0 ? "Couldn't find encoder for type ".concat(interfaceName) : new String("Couldn't find encoder for type "));
    }
}
