/*
 * Abstract contract with no shared logic: a subclass encodes, sizes, hashes and merges values of
 * type T, keeps them under Object keys, and writes long entries into buffers of type B.
 */
package infor;

public abstract class ValueAdapter<T, B> {
    public abstract void encodeTo(T value, WireWriter writer);

    public abstract int hashOf(T value);

    public abstract int sizeOf(T value);

    public abstract T mergeValues(T a, T b);

    public abstract T getValue(Object key);

    public abstract void putValue(Object key, T value);

    public abstract void releaseValue(Object key);

    public abstract B newBuffer();

    public abstract void writeEntry(B buffer, int index, long entry);
}
