/*
 * Walks a multimap's keys by iterating the entries of its backing map, where each value is a
 * collection. next returns the entry's key and keeps the entry so that remove can drop the key
 * with all its values.
 */
package infor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class KeyIterator implements Iterator {

    /**
     * Null before the first next() and after each remove(), which is the state remove() rejects.
     */
    @NullableDecl
    public Map.Entry currentEntry = null;
    public final Multimap multimap;
    public final Iterator delegate;

    public KeyIterator(Multimap dl, Iterator iterator) {
        this.multimap = dl;
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        this.currentEntry = (Map.Entry) this.delegate.next();
        return this.currentEntry.getKey();
    }

    @Override
    public final void remove() {
        CollectionPreconditions.checkState(this.currentEntry != null, "no calls to next() since the last call to remove()");
        // Taken before the entry leaves the map, since its size is needed to adjust the total.
        Collection collection = (Collection) this.currentEntry.getValue();
        this.delegate.remove();
        // Lowers the multimap's total by the removed values, e.g. a key holding 3 values drops the
        // total by 3.
        MapBasedMultimap.decreaseTotalSize(this.multimap.map, collection.size());
        // Empties the collection too, so any reference still held to it sees no values.
        collection.clear();
        this.currentEntry = null;
    }
}
