/*
 * ListIterator over one key's value list in a map-based multimap. Every operation first calls
 * checkForModification and then delegates to the wrapped iterator. add also increments the
 * multimap's size count, and if the list was empty before the insert it calls addToMap so the list
 * is registered in the map.
 */
package infor;

import java.util.List;
import java.util.ListIterator;

public final class NotifyingListIterator extends CheckedIterator implements ListIterator {
    public final MultimapValueList list;

    public NotifyingListIterator(MultimapValueList valueList) {
        super(valueList);
        this.list = valueList;
    }

    public final void add(Object obj) {
        // Emptiness is read before the insert because the list is never empty after it, so a later
        // check would never trigger addToMap.
        boolean isEmpty = this.list.isEmpty();
        checkForModification();
        ((ListIterator) this.iterator).add(obj);
        MapBasedMultimap.incrementSize(this.list.multimap);
        if (isEmpty) {
            this.list.addToMap();
        }
    }

    public final boolean hasPrevious() {
        checkForModification();
        return ((ListIterator) this.iterator).hasPrevious();
    }

    public final int nextIndex() {
        checkForModification();
        return ((ListIterator) this.iterator).nextIndex();
    }

    public final Object previous() {
        checkForModification();
        return ((ListIterator) this.iterator).previous();
    }

    public final int previousIndex() {
        checkForModification();
        return ((ListIterator) this.iterator).previousIndex();
    }

    public final void set(Object obj) {
        checkForModification();
        ((ListIterator) this.iterator).set(obj);
    }

    public NotifyingListIterator(MultimapValueList valueList, int index) {
        // Starts at the given position; listIterator throws IndexOutOfBoundsException for an index
        // below 0 or above the list's size.
        super(valueList, ((List) valueList.collection).listIterator(index));
        this.list = valueList;
    }
}
