/*
 * Read-only collection base. Every mutator is final and throws UnsupportedOperationException, and
 * iteration goes through the subclass's read-only iterator. toArray relies on hooks that
 * subclasses override, either to expose a backing array range or to copy elements into a given
 * array.
 */
package infor;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import javax.annotation.CheckForNull;

public abstract class ImmutableCollectionBase<E> extends AbstractCollection<E> implements Serializable {

	public static final Object[] EMPTY_ARRAY = new Object[0];

	@Override
	public Iterator iterator() {
		return unmodifiableIterator();
	}

	public abstract ReadOnlyListIterator unmodifiableIterator();

	@Override
	@Deprecated
	public final void clear() {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final boolean add(E e) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final boolean remove(@CheckForNull Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final boolean addAll(Collection<? extends E> newElements) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final boolean removeAll(Collection<?> oldElements) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final boolean retainAll(Collection<?> elementsToKeep) {
		throw new UnsupportedOperationException();
	}

	// implemented by subclasses
	@CheckForNull
	Object[] internalArray() {
		throw null;
	}

	int startIndex() {
		throw null;
	}

	int endIndex() {
		throw null;
	}

	@Override
	public final Object[] toArray() {
		// With the shared zero-length array, a non-empty collection gets a new array of exact
		// size, and an empty one returns that shared array.
		return toArray(EMPTY_ARRAY);
	}

	@Override
	public final <T> T[] toArray(T[] input) {
		Objects.requireNonNull(input);
		int size = size();
		if (input.length < size) {
			// When the given array is too small, the elements are copied straight from the backing
			// range if a subclass exposes one. Otherwise a new array of the input's component type
			// and exact size is made.
			Object[] internal = internalArray();
			if (internal != null) {
				return (T[]) Arrays.copyOfRange(internal, startIndex(), endIndex(), input.getClass());
			}
			input = (T[]) Array.newInstance(input.getClass().getComponentType(), size);
		} else if (input.length > size) {
			// When the given array is larger, a null after the last element marks the end; for
			// example, size 2 into length 5 sets index 2 to null.
			input[size] = null;
		}
		copyIntoArray(input, 0);
		return input;
	}
	int copyIntoArray(Object[] dst, int offset) {
		throw null;
	}
}
