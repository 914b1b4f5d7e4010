/*
 * Iterates a ReadOnlyList in both directions with a cursor that sits between elements. The list
 * size is captured once at construction, so the bounds checks do not see later changes in size.
 */
package infor;

import java.util.NoSuchElementException;

public final class ListItemIterator extends ReadOnlyListIterator {
  public final ReadOnlyList list;
  public int cursor;
  public final int size;

  public ListItemIterator(ReadOnlyList list, int start) {
    int size = list.size();
    // The start may equal size, which places the cursor after the last element; for size 3, starts
    // 0 to 3 are accepted.
    if (start >= 0 && start <= size) {
      this.size = size;
      this.cursor = start;
      this.list = list;
    } else {
      throw new IndexOutOfBoundsException(IndexChecks.positionIndexMessage(start, size, "index"));
    }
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
  public final int nextIndex() {
    return cursor;
  }

  @Override
  public final int previousIndex() {
    return cursor - 1;
  }

  @Override
  public final Object next() {
    if (hasNext()) {
      // The post-increment returns the element at the cursor and then advances. previous
      // pre-decrements, so next followed by previous returns the same element.
      return list.get(cursor++);
    } else {
      throw new NoSuchElementException();
    }
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return list.get(--cursor);
  }
}
