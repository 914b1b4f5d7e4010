/*
 * Bidirectional iterator over an ImmutableList2 with a cursor that sits between elements: next
 * reads at the cursor and then advances it, previous steps back first and reads there.
 */
package infor;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends ReadOnlyListIterator {
    /**
     * Captured once at construction; hasNext compares against it, not the list's current size.
     */
    public final int size;
    public int cursor;
    public final ImmutableList2 list;

    public IndexedListIterator(ImmutableList2 list, int start) {
        int size = list.size();
        // start may equal size, placing the cursor after the last element: for a list of 3 and
        // start 3, hasNext is false and previous returns index 2.
        if (start < 0 || start > size) {
            throw new IndexOutOfBoundsException(CollectionPreconditions.badPositionIndex(start, size, "index"));
        }
        this.size = size;
        cursor = start;
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int index = cursor;
        cursor = index + 1;
        return list.get(index);
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int index = cursor - 1;
        cursor = index;
        return list.get(index);
    }

    @Override
    public final int previousIndex() {
        return cursor - 1;
    }
}
