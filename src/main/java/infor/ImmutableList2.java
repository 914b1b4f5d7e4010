/*
 * Read-only random-access list base in which every query is built on the subclass's size() and
 * get(index): search, equality, hashing, copying, sub-lists and iteration all index through those
 * two. Every mutator throws UnsupportedOperationException. Null is never found by indexOf,
 * lastIndexOf or contains, and hashCode calls hashCode on each element, so elements are expected
 * to be non-null.
 */
package infor;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public abstract class ImmutableList2<E> extends ImmutableCollectionBase<E> implements List<E>, RandomAccess {
    /**
     * One iterator over the empty list at position 0, shared by every empty instance instead of
     * allocating a new one.
     */
    public static final ReadOnlyListIterator<Object> EMPTY_LIST_ITERATOR = new IndexedListIterator(ImmutableEmptyList.EMPTY, 0);

    @Override
    @Deprecated
    public final void add(int i, E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int i, Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public int copyIntoArray(Object[] objArr, int i) {
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size != list.size()) {
                return false;
            }
            // Random-access lists are compared by index; any other list is walked with two
            // iterators in step.
            if (list instanceof RandomAccess) {
                int i = 0;
                while (i < size) {
                    if (!CollectionPreconditions.equal(get(i), list.get(i))) {
                        return false;
                    }
                    i++;
                }
                return true;
            }
            Iterator ownIterator = iterator();
            Iterator it = list.iterator();
            while (ownIterator.hasNext()) {
                if (!it.hasNext() || !CollectionPreconditions.equal(ownIterator.next(), it.next())) {
                    return false;
                }
            }
            // Equal only if the other list has no element left once this one runs out.
            if (!it.hasNext()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Same formula as List.hashCode: for elements a, b the result is (31 + hash(a)) * 31 +
            // hash(b), so equal lists of any List type hash alike.
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override
    public final int indexOf(@CheckForNull Object obj) {
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator<E> iterator() {
        return listIterator(0);
    }

    @Override
    public final ReadOnlyListIterator<E> unmodifiableIterator() {
        return listIterator(0);
    }

    @Override
    public ImmutableList2<E> subList(int i, int i2) {
        CollectionPreconditions.checkRange(i, i2, size());
        int i3 = i2 - i;
        // The full range returns this list and an empty range the shared empty list; otherwise a
        // view starting at i with length i3 is made, e.g. subList(2, 5) gives offset 2 and length
        // 3.
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return (ImmutableList2<E>) ImmutableEmptyList.EMPTY;
        }
        return new SubImmutableList(this, i, i3);
    }

    @Override
    public final int lastIndexOf(@CheckForNull Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override
    public final ReadOnlyListIterator<E> listIterator(int i) {
        int size = size();
        // Position size is allowed and puts the cursor after the last element.
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(CollectionPreconditions.positionIndexMessage(i, size, "index"));
        }
        if (isEmpty()) {
            return (ReadOnlyListIterator<E>) EMPTY_LIST_ITERATOR;
        }
        return new IndexedListIterator(this, i);
    }

    @Override
    @Deprecated
    public final E remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E set(int i, E e) {
        throw new UnsupportedOperationException();
    }
}
