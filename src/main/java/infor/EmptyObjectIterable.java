/*
 * Returns the shared EmptyIterators.emptyIterator on every call, so no iterator is created per
 * loop.
 */
package infor;

import java.util.Iterator;

public final class EmptyObjectIterable implements Iterable<Object> {
    @Override // java.lang.Iterable
    public final Iterator<Object> iterator() {
        return EmptyIterators.emptyIterator;
    }
}
