package infor;

import com.google.android.datatransport.Transformer;

/**
 * Відповідає за конверсію [ByteArray].
 */
public final class ByteArrayConverter2 implements Transformer<Object, byte[]> {

    /**
     * Одинак
     */
    public static final ByteArrayConverter2 INSTANCE = new ByteArrayConverter2();

    /**
     * Із сирих байтів у [ByteArray]
     */
    @Override
    public final byte[] apply(Object value) {
        // Only casts. A non-byte[] value throws ClassCastException, and null passes through.
        return (byte[]) value;
    }
}
