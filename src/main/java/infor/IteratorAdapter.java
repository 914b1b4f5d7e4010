package infor;

import java.util.Iterator;

/**
 * Adapts an iterator to {@link BaseIterator}.
 */
public final class IteratorAdapter<T> extends BaseIterator<T> {
    /**
     * Wraps the source, widening its element type from a subtype of T to T.
     */
    public IteratorAdapter(Iterator<? extends T> source) {
        super(source);
    }
}
