package infor;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A map that keeps up to {@code maxSize} entries in a sorted list and puts the rest in an
 * overflow {@link TreeMap}.
 */
public class SmallSortedMap <K extends Comparable<K>, V> extends AbstractMap<K, V> {

  /**
   * @param maxArraySize The maximum number of entries kept in the sorted list.
   */
  public SmallSortedMap(int maxArraySize) {
    // Starts with shared empty collections. Real ones are created on first insertion, so an unused
    // map allocates nothing.
    this.maxSize = maxArraySize;
    this.entryList = Collections.emptyList();
    this.overflow = Collections.emptyMap();
    this.descendingOverflow = Collections.emptyMap();
  }

  public final int maxSize;

  /** Sorted entries, up to {@code maxSize} of them. */
  public List<SortedMapEntry> entryList;

  /** Handles the overflow elements. */
  public Map<K, V> overflow;

  /** Reverse-order view of the overflow map. */
  public Map<K, V> descendingOverflow;

  /** A lazy-initialized entry set. */
  public volatile MapEntrySet entrySetView;

  /**
   * Once set, every mutator throws UnsupportedOperationException. Nothing clears it again.
   */
  public boolean isImmutable;

  public void makeImmutable() {
    if (!isImmutable) {
      // A non-empty overflow is wrapped read-only. An empty one becomes the shared empty map.
      overflow = overflow.isEmpty() ?
          Collections.<K, V>emptyMap() :
          Collections.unmodifiableMap(overflow);
      descendingOverflow = descendingOverflow.isEmpty() ?
          Collections.<K, V>emptyMap() :
          Collections.unmodifiableMap(descendingOverflow);
      isImmutable = true;
    }
  }

  /** @return The number of entries in the entry array. */
  public final int getEntryListSize() {
    return entryList.size();
  }

  /** @return An entry in the entry array at position {@code index}. */
  public final Map.Entry<K, V> getEntry(final int index) {
    return entryList.get(index);
  }

  @Override
  public final void clear() {
    checkMutable();
    if (!entryList.isEmpty()) {
      entryList.clear();
    }
    if (!overflow.isEmpty()) {
      overflow.clear();
    }
  }

  @Override
  /**
   * @param key Must be a Comparable object (type erasure forces us to be less specific here and
   *     cast it later to a Comparable).
   */
  @SuppressWarnings({"unchecked", "cast", "SuspiciousMethodCalls"})
  public final boolean containsKey(Object key) {
    // The cast is not checked against K. An incompatible or null key fails in compareTo once the
    // list has entries.
    final Comparable<K> k = (Comparable<K>) key;
    return binarySearchInArray((K) k) >= 0 || overflow.containsKey(k);
  }

  @Override
  public final Set<Map.Entry<K, V>> entrySet() {
    if (entrySetView == null) {
      entrySetView = new MapEntrySet(this);
    }
    return (Set<Map.Entry<K, V>>) (Set) entrySetView;
  }

  @Override
  public final V get(Object key) {
    final Comparable<K> k = (Comparable<K>) key;
    int index = binarySearchInArray((K) k);
    if (index >= 0) {
      return (V) entryList.get(index).value;
    }
    return overflow.get(k);
  }

  /**
   * Puts the entry in the sorted list or, once that is full, in the overflow map.
   */
  @Override
  public final V put(K key, V value) {
    checkMutable();
    int index = binarySearchInArray(key);
    // The key is already in the list, so its value is replaced in place and the order is
    // unchanged.
    if (index >= 0) {
      // Replace existing array entry.
      SortedMapEntry entry = entryList.get(index);
      entry.owner.checkMutable();
      Object oldValue = entry.value;
      entry.value = value;
      return (V) oldValue;
    }

    // Switch to a mutable list on first insertion.
    checkMutable();
    // Replaces the shared empty list with an ArrayList sized maxSize, which never has to grow.
    if (entryList.isEmpty() && !(entryList instanceof ArrayList)) {
      this.entryList = new ArrayList<>(maxSize);
    }
    // Decodes the search result: index -3 gives insertion point 2.
    int insertionPoint = -(index + 1);
    // Only a full list can yield this, with a key above all list keys. All list keys stay below
    // all overflow keys.
    if (insertionPoint >= maxSize) {
      // Put directly in overflow.
      return getOverflowMap().put(key, value);
    }

    // Insert a new entry at the given position.
    if (entryList.size() == maxSize) {
      // Shift the last array entry into overflow.
      SortedMapEntry lastEntry = entryList.remove(maxSize - 1);
      // The moved key is the largest of the list, so it becomes the smallest overflow key and the
      // ordering between list and overflow holds.
      getOverflowMap().put((K) lastEntry.key, (V) lastEntry.value);
    }
    // Returns null because the key was new. A key sorting inside the list cannot be in overflow,
    // and overflow is empty while the list has room.
    entryList.add(insertionPoint,
        new SortedMapEntry(this, key, value));
    return null;
  }

  @Override
  public final V remove(Object key) {
    checkMutable();
    final Comparable<K> k = (Comparable<K>) key;
    int index = binarySearchInArray((K) k);
    if (index >= 0) {
      return removeArrayEntry(index);
    }
    if (overflow.isEmpty()) {
      return null;
    }
    return overflow.remove(k);
  }

  /**
   * Refills the list from overflow after a removal, so the list stays full while overflow is
   * non-empty.
   */
  public final V removeArrayEntry(int index) {
    checkMutable();
    Object removed = entryList.remove(index).value;
    if (!overflow.isEmpty()) {
      // Move the smallest overflow entry into the array.
      Iterator<Map.Entry<K, V>> iterator = getOverflowMap().entrySet().iterator();
      Map.Entry<K, V> overflowEntry = iterator.next();
      // Appended at the end, because the smallest overflow key is above every list key. TreeMap
      // iterates in ascending order.
      entryList.add(
          new SortedMapEntry(
              this, overflowEntry.getKey(), overflowEntry.getValue()));
      iterator.remove();
    }
    return (V) removed;
  }

  @Override
  public final int size() {
    return entryList.size() + overflow.size();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Other map types fall back to AbstractMap's entry-by-entry comparison.
    if (!(o instanceof SmallSortedMap)) {
      return super.equals(o);
    }

    SmallSortedMap<K, V> other = (SmallSortedMap<K, V>) o;
    final int size = size();
    if (size != other.size()) {
      return false;
    }

    int numArrayEntries = getEntryListSize();
    // Same size but split differently between list and overflow, so whole entry sets are compared
    // instead of slot by slot.
    if (numArrayEntries != other.getEntryListSize()) {
      return entrySet().equals(other.entrySet());
    }

    for (int i = 0; i < numArrayEntries; i++) {
      if (!getEntry(i).equals(other.getEntry(i))) {
        return false;
      }
    }

    // Sizes and list counts match, so the overflows have equal sizes and are compared directly.
    if (numArrayEntries != size) {
      return overflow.equals(other.overflow);
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Sums entry hashes the way AbstractMap does, so the list/overflow split does not change the
    // result.
    int h = 0;
    for (int i = 0; i < getEntryListSize(); i++) {
      h += entryList.get(i).hashCode();
    }
    return overflow.size() > 0 ? h + overflow.hashCode() : h;
  }

  /** @return A SortedMap for the overflow area, generating it lazily if necessary. */
  @SuppressWarnings("unchecked")
  public final SortedMap<K, V> getOverflowMap() {
    checkMutable();
    // Switches from the shared empty map to a TreeMap on first use. The descending view comes from
    // the same tree, so both stay in step.
    if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
      TreeMap<K, V> tree = new TreeMap<>();
      overflow = tree;
      descendingOverflow = tree.descendingMap();
    }
    return (SortedMap<K, V>) overflow;
  }

  /**
   * If not mutable, throws an {@code UnsupportedOperationException}.
   */
  public final void checkMutable() {
    if (isImmutable) {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Attempts a binary search of the {@code entryList} for the specified key.
   *
   * @return The non-negative index of the element if the key is found. If not found, returns
   *     {@code -(insertionPoint + 1)}, where the insertion point is the index of the first element
   *     larger than the key or the size of the array if the key is larger than all elements.
   */
  public final int binarySearchInArray(K key) {
    int left = 0;
    int right = entryList.size() - 1;

    // Optimization for right-most key.
    if (right >= 0) {
      // Checking the last entry first makes ascending appends cheap. With keys 1,2,3, putting 4
      // returns -(2+2) = -4, which is insertion point 3.
      int cmp = key.compareTo((K) entryList.get(right).key);
      if (cmp > 0) {
        return -(right + 2); // Insertion point is after "right".
      } else if (cmp == 0) {
        return right;
      }
    }

    // Perform standard binary search.
    while (left <= right) {
      // Starting in the middle.
      int mid = (left + right) / 2;
      int cmp = key.compareTo((K) entryList.get(mid).key);
      if (cmp < 0) {
        right = mid - 1;
      } else if (cmp > 0) {
        left = mid + 1;
      } else {
        return mid;
      }
    }
    // When the loop ends, left is the insertion point, encoded as -(left + 1).
    return -(left + 1);
  }
}
