/*
 * Transformer that returns its input cast to byte[]; any other type throws ClassCastException.
 */
package infor;

import com.google.android.datatransport.Transformer;

public final class ByteArrayConverter implements Transformer<Object, byte[]> {
    public static final ByteArrayConverter INSTANCE = new ByteArrayConverter();

    @Override
    public final byte[] apply(Object value) {
        return (byte[]) value;
    }
}
