/*
 * Operations on a buffer type T: create it, query capacity and size, clear it, read it into a
 * WireWriter, write bytes through a ByteSink, compare contents and copy one buffer into another.
 */
package infor;

public interface BufferOperations<T> {
    T create();
    int capacity(T buffer);
    int size(T buffer);
    void clear(T buffer);
    boolean isReady(T buffer);
    void readInto(T buffer, WireWriter writer);
    void write(T buffer, byte[] data, int offset, int length, ByteSink sink);
    boolean sameContent(T buff, T buff1);
    void copyFrom(T dest, T src);
}
