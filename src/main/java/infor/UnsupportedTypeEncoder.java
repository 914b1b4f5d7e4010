/*
 * Encoder callback that never writes anything: write always throws an EncodingException whose
 * message names the class of the object it was given.
 */
package infor;

import com.google.firebase.encoders.EncodingException;

public final class UnsupportedTypeEncoder implements TypedCallback {
    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

    @Override
    public final void write(Object obj, Object objectEncoderContext) {
        ValueWriter context = (ValueWriter) objectEncoderContext;
        int status = ClassFactoryRegistry.DEFAULT_TYPE;
        String interfaceName = String.valueOf(obj.getClass().getCanonicalName());
        // For anonymous or local classes, which have no canonical name, String.valueOf turns the
        // null into the text null.
        throw new EncodingException(interfaceName.length() != 0 ? "Couldn't find encoder for type ".concat(interfaceName) : new String("Couldn't find encoder for type "));
    }
}
