/*
 * A list whose writes can be switched off: once freeze is called, set, add and remove throw
 * UnsupportedOperationException while reads keep working. EMPTY is one shared instance, frozen in
 * the static block before any other code can reach it, and slice is how a caller gets a writable
 * list from it.
 */
package infor;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * A ChoiceList kept in an ArrayList. EMPTY is the frozen empty list messages start with; slice
 * gives a modifiable copy.
 */
public final class ChoiceArrayList<E> extends AbstractList<E> implements ChoiceList<E> {
    public static final ChoiceArrayList<Object> EMPTY = new ChoiceArrayList<>(new ArrayList<>());

    static {
        EMPTY.freeze();
    }

    private final ArrayList<E> list;
    /**
     * Starts false; only freeze sets it, and nothing clears it again.
     */
    private boolean frozen;

    private ChoiceArrayList(ArrayList<E> list) {
        this.list = list;
    }

    @Override
    public boolean isFrozen() {
        return frozen;
    }

    @Override
    public void freeze() {
        frozen = true;
    }

    @Override
    public ChoiceList<E> slice(int capacity) {
        // The new list must hold at least the current elements: with 3 elements, slice(2) throws
        // and slice(5) gives a 3-element unfrozen copy sized for 5.
        if (capacity < list.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<E> copy = new ArrayList<>(capacity);
        copy.addAll(list);
        return new ChoiceArrayList<>(copy);
    }

    /**
     * Each mutator calls this first, so a frozen list throws before modCount or the backing list
     * changes.
     */
    private void ensureModifiable() {
        if (frozen) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public E set(int index, E element) {
        ensureModifiable();
        // Bumping modCount lets AbstractList's iterators detect a change made during iteration.
        modCount++;
        return list.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        ensureModifiable();
        modCount++;
        list.add(index, element);
    }

    @Override
    public E remove(int index) {
        ensureModifiable();
        modCount++;
        return list.remove(index);
    }
}
