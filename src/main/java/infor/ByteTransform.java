/*
 * Contract for turning the bytes of buffer, from offset for length bytes, into a result array.
 */
package infor;

public interface ByteTransform {
    byte[] transform(byte[] buffer, int offset, int length);
}
