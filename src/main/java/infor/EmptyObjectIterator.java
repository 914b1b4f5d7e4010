package infor;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over nothing: hasNext is always false and next always throws.
 */
public final class EmptyObjectIterator implements Iterator<Object> {

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
