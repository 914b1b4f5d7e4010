/*
 * Wraps a byte array as a ByteString by keeping the array reference, so later changes to the array
 * show in every read. Equality and hash code follow the array's contents.
 */
package infor;

import java.nio.charset.Charset;
import java.util.Arrays;

/** A ByteString over a byte array it owns. */
public final class ArrayByteString extends ByteString {
    public final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public String toString(Charset charset) {
        return new String(bytes, charset);
    }

    @Override
    public boolean isValidUtf8() {
        return isValidUtf8(bytes);
    }

    @Override
    public boolean equals(Object other) {
        // Only another ArrayByteString can be equal, even when a different ByteString holds the
        // same bytes.
        return other instanceof ArrayByteString && Arrays.equals(bytes, ((ArrayByteString) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
