/*
 * Iterates a WrappedCollection's backing collection, captured at construction, and fails if the
 * owner swaps it. hasNext and next first let the owner refresh when empty, then throw
 * ConcurrentModificationException on a mismatch. remove writes through and keeps the multimap's
 * total size in step.
 */
package infor;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class CheckedIterator implements Iterator {
    public final Iterator delegateIterator;
    public final Collection originalDelegate;
    // outer ref
    public final WrappedCollection owner;

    public CheckedIterator(WrappedCollection wrappedCollection) {
        this.owner = wrappedCollection;
        this.originalDelegate = wrappedCollection.delegate;
        this.delegateIterator = originalDelegate instanceof List
                ? ((List) originalDelegate).listIterator()
                : originalDelegate.iterator();
    }

    public CheckedIterator(WrappedCollection wrappedCollection, Iterator delegateIterator) {
        this.owner = wrappedCollection;
        this.originalDelegate = wrappedCollection.delegate;
        this.delegateIterator = delegateIterator;
    }

    /**
     * Compares by identity: only a replaced backing collection trips it, while edits to the same
     * collection are left to the underlying iterator.
     */
    final void checkForModification() {
        this.owner.refreshIfEmpty();
        if (this.owner.delegate != this.originalDelegate) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        checkForModification();
        return delegateIterator.hasNext();
    }

    @Override
    public final Object next() {
        checkForModification();
        return delegateIterator.next();
    }

    @Override
    public final void remove() {
        // Order matters: remove from the backing collection, decrement the root's size, then let
        // the owner detach if now empty; no modification check runs first.
        delegateIterator.remove();
        MapBasedMultimap.decrementSize(owner.root);
        owner.removeIfEmpty();
    }
}
