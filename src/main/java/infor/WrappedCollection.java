package infor;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Collection decorator that stays in sync with the multimap's key. The
 * decorator delegates to a raw collection, but switches collections when the
 * key is added to or removed from the multimap's backing map.
 */
public class WrappedCollection extends AbstractCollection {

  public final MapBasedMultimap j;
  @NullableDecl public final Object key;
  public Collection delegate;
  @NullableDecl public final WrappedCollection h;
  @NullableDecl public final Collection ancestorDelegate;

  public WrappedCollection(
      MapBasedMultimap multimap,
      Object key,
      Collection delegate,
      @NullableDecl WrappedCollection ancestor) {
    this.j = multimap;
    this.key = key;
    this.delegate = delegate;
    this.h = ancestor;
    // Snapshot of the ancestor's delegate at construction; refreshIfEmpty compares against it to
    // notice when the ancestor has switched collections.
    this.ancestorDelegate = (ancestor == null) ? null : ancestor.delegate;
  }

  /** If the delegate collection is empty, but the multimap has values for the key, replace
      the delegate with the new collection for the key. */
  final void refreshIfEmpty() {
    // Only the root wrapper refreshes. A nested view then fails fast if the root switched
    // collections, because this view would keep reading one the ancestor no longer uses.
    if (h != null) {
      h.refreshIfEmpty();
      if (h.delegate != ancestorDelegate) {
        throw new ConcurrentModificationException();
      }
    } else if (delegate.isEmpty()) {
      // An emptied delegate may have been dropped from the map and replaced through another
      // wrapper, so adopt whatever the map now holds for the key.
      Collection newDelegate = (Collection) j.map.get(key);
      if (newDelegate != null) {
        delegate = newDelegate;
      }
    }
  }

  /** If the collection is empty, removes it from the multimap's backing map. */
  public final void removeIfEmpty() {
    if (h != null) {
      h.removeIfEmpty();
    } else if (delegate.isEmpty()) {
      j.map.remove(key);
    }
  }

  @Override
  public final boolean equals(@NullableDecl Object object) {
    // The identity check returns before refreshIfEmpty runs.
    if (object == this) {
      return true;
    }
    refreshIfEmpty();
    return delegate.equals(object);
  }

  @Override
  public final int hashCode() {
    refreshIfEmpty();
    return delegate.hashCode();
  }

  @Override
  public final String toString() {
    refreshIfEmpty();
    return delegate.toString();
  }

  @Override
  public final Iterator iterator() {
    refreshIfEmpty();
    return new CheckedIterator(this);
  }

  @Override
  public final int size() {
    refreshIfEmpty();
    return delegate.size();
  }

  @Override
  public final boolean add(Object element) {
    refreshIfEmpty();
    // Check emptiness before adding. An empty delegate may be absent from the backing map, so the
    // first element must register it through d().
    boolean wasEmpty = this.delegate.isEmpty();
    boolean changed = this.delegate.add(element);
    if (changed) {
      MapBasedMultimap.incrementSize(this.j);
      if (wasEmpty) {
        this.d();
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final boolean addAll(Collection collection) {
    // Empty input changes nothing, so return before any refresh or size bookkeeping.
    if (collection.isEmpty()) {
      return false;
    }
    int oldSize = size(); // calls refreshIfEmpty
    boolean changed = delegate.addAll(collection);
    if (changed) {
      int newSize = delegate.size();
      // The delegate may accept only some elements, so count by size difference, e.g. 2 before and
      // 5 after adds 3.
      MapBasedMultimap.addToSize(j, newSize - oldSize);
      if (oldSize == 0) {
        d();
        return true;
      }
    }
    return changed;
  }

  @Override
  public final boolean contains(Object o) {
    refreshIfEmpty();
    return delegate.contains(o);
  }

  @Override
  public final boolean containsAll(Collection c) {
    refreshIfEmpty();
    return delegate.containsAll(c);
  }

  @Override
  public final void clear() {
    int oldSize = size(); // calls refreshIfEmpty
    if (oldSize == 0) {
      return;
    }
    delegate.clear();
    MapBasedMultimap.subtractFromSize(j, oldSize);
    // Once cleared, the key is dropped from the backing map.
    removeIfEmpty();
  }

  /** Puts the delegate into the multimap's backing map under the key. */
  final void d() {
    // Only the root wrapper owns the map entry; nested views forward to it.
    if (h != null) {
      h.d();
    } else {
      j.map.put(key, delegate);
    }
  }

  @Override
  public final boolean remove(Object o) {
    refreshIfEmpty();
    boolean changed = delegate.remove(o);
    if (changed) {
      MapBasedMultimap.decrementSize(j);
      removeIfEmpty();
    }
    return changed;
  }

  @Override
  public final boolean removeAll(Collection c) {
    if (c.isEmpty()) {
      return false;
    }
    int oldSize = size(); // calls refreshIfEmpty
    boolean changed = delegate.removeAll(c);
    if (changed) {
      int newSize = delegate.size();
      // The delta is zero or negative here, e.g. 5 before and 2 after subtracts 3.
      MapBasedMultimap.addToSize(j, newSize - oldSize);
      removeIfEmpty();
    }
    return changed;
  }

  @Override
  public final boolean retainAll(Collection c) {
    Objects.requireNonNull(c);
    int oldSize = size(); // calls refreshIfEmpty
    boolean changed = delegate.retainAll(c);
    if (changed) {
      int newSize = delegate.size();
      MapBasedMultimap.addToSize(j, newSize - oldSize);
      removeIfEmpty();
    }
    return changed;
  }
}
