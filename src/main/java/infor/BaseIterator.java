package infor;

import java.util.Iterator;

/**
 * An iterator that hands on to another one: each call goes to source.
 */
public abstract class BaseIterator<T> implements Iterator<T> {

    public final Iterator<? extends T> source;

    public BaseIterator(Iterator<? extends T> source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public T next() {
        return this.source.next();
    }

    @Override
    public void remove() {
        this.source.remove();
    }
}
