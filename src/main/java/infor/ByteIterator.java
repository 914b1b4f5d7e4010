package infor;

import java.util.Iterator;

/**
 * An iterator over a sequence of values of type `Byte`.
 */
public abstract class ByteIterator implements Iterator
{
    /**
     * Returns the next byte in the iteration.
     */
    abstract public byte nextByte();

    /**
     * Returns the next element in the iteration.
     */
    public final Object next()
    {
        // Boxes the primitive into a Byte.
        return nextByte();
    }

    /**
     * Throws an [UnsupportedOperationException].
     */
    public final void remove()
    {
        // Removal is not supported; this always throws.
        throw new UnsupportedOperationException();
    }
}
