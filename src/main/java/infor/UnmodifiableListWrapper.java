/*
 * A List that sends every call to an unmodifiable view of the list it was given. Reads follow the
 * wrapped list, including later changes made to it through other references, since the view is not
 * a copy; every mutator throws UnsupportedOperationException.
 */
package infor;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * RandomAccess is declared whatever the wrapped list is, so over a linked list get(index) still
 * costs what that list's get costs.
 */
public final class UnmodifiableListWrapper<E>
implements List<E>,
RandomAccess {
    public final List<E> delegate;

    public UnmodifiableListWrapper(List<E> list) {
        // A null list throws NullPointerException here.
        this.delegate = Collections.unmodifiableList(list);
    }

    @Override
    public void add(int index, E element) {
        // Throws UnsupportedOperationException, as do the other add, addAll, clear, remove,
        // removeAll, retainAll and set methods below.
        this.delegate.add(index, element);
    }

    @Override
    public boolean add(E element) {
        return this.delegate.add(element);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> collection) {
        return this.delegate.addAll(index, collection);
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        // Throws even for an empty collection, since the view rejects the call before looking at
        // the argument.
        return this.delegate.addAll(collection);
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    @Override
    public boolean contains(Object object) {
        return this.delegate.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return this.delegate.containsAll(collection);
    }

    @Override
    public boolean equals(Object object) {
        // Equality and hash code come from the wrapped list, so this equals any List with the same
        // elements in the same order.
        return this.delegate.equals(object);
    }

    @Override
    public E get(int index) {
        return this.delegate.get(index);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public int indexOf(Object object) {
        return this.delegate.indexOf(object);
    }

    @Override
    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        // Iterators from the view reject remove, and list iterators also reject add and set.
        return this.delegate.iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        return this.delegate.lastIndexOf(object);
    }

    @Override
    public ListIterator<E> listIterator() {
        return this.delegate.listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return this.delegate.listIterator(index);
    }

    @Override
    public E remove(int index) {
        return this.delegate.remove(index);
    }

    @Override
    public boolean remove(Object object) {
        return this.delegate.remove(object);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return this.delegate.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return this.delegate.retainAll(collection);
    }

    @Override
    public E set(int index, E element) {
        return this.delegate.set(index, element);
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        // The sublist is itself an unmodifiable view over the wrapped list's range.
        return this.delegate.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return this.delegate.toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        // Fills the given array when it is large enough, otherwise returns a new array of the same
        // runtime type.
        return this.delegate.toArray(array);
    }
}
