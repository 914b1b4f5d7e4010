/*
 * Writes protobuf wire values into the region from offset up to offset + length of a caller-owned
 * array. position moves forward with each byte written, and limit never changes.
 */
package infor;

/**
 * A ProtoOutput into a byte array: varints take 7 bits a byte, low bits first; fixed values are little-endian.
 * Writing past the end throws IndexOutOfBoundsException.
 */
public final class ArrayProtoOutput extends ProtoOutput {

    public final byte[] buffer;

    public final int limit;

    public int position;

    public ArrayProtoOutput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    private void put(byte b) {
        // The check runs per byte, so a value that runs out of room throws only after its first
        // bytes have been written.
        if (this.position >= this.limit) {
            throw new IndexOutOfBoundsException("Out of space: position " + this.position + ", limit " + this.limit);
        }
        this.buffer[this.position++] = b;
    }

    @Override
    public void writeUInt32NoTag(int value) {
        // Example: 300 writes 0xAC and then 0x02. A negative int takes five bytes because >>>
        // shifts in zeros.
        while ((value & ~0x7F) != 0) {
            put((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        put((byte) value);
    }

    @Override
    public void writeUInt64NoTag(long value) {
        // A negative long takes ten bytes.
        while ((value & ~0x7FL) != 0) {
            put((byte) (((int) value & 0x7F) | 0x80));
            value >>>= 7;
        }
        put((byte) value);
    }

    @Override
    public void writeFixed32NoTag(int value) {
        for (int i = 0; i < 4; i++) {
            // Example: 0x01020304 is written as 04 03 02 01.
            put((byte) (value >> (8 * i)));
        }
    }

    @Override
    public void writeFixed64NoTag(long value) {
        for (int i = 0; i < 8; i++) {
            put((byte) (value >> (8 * i)));
        }
    }
}
