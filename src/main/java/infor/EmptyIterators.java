/*
 * Holds one shared empty iterator and one shared empty iterable for reuse.
 */
package infor;

import java.util.Iterator;

public final class EmptyIterators {
  public static final Iterator<Object> emptyIterator = new EmptyObjectIterator();

  public static final Iterable<Object> emptyIterable = new EmptyObjectIterable();
}
