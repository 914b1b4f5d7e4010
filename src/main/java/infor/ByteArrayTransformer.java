/*
 * Shared singleton that returns its input cast to byte[]; any other input throws
 * ClassCastException.
 */
package infor;

import com.google.android.datatransport.Transformer;

public final class ByteArrayTransformer implements Transformer<Object, byte[]> {
    public static final ByteArrayTransformer INSTANCE = new ByteArrayTransformer();

    @Override
    public final byte[] apply(Object obj) {
        return (byte[]) obj;
    }
}
