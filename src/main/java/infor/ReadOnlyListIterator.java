/*
 * Base list iterator that forbids changes: remove, add and set are final and always throw
 * UnsupportedOperationException, so subclasses supply only traversal.
 */
package infor;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class ReadOnlyListIterator<E> implements ListIterator<E>, Iterator<E> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void add(E obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(E obj) {
        throw new UnsupportedOperationException();
    }
}
