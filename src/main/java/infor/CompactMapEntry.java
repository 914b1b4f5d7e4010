/*
 * Map entry view over one slot of a CompactHashMap, with a fixed key and a cached slot index.
 * Reads and writes first defer to the map's delegate when it has one. Otherwise they revalidate
 * the index against the map's keys array, because inserts and removals can move or drop the key.
 */
package infor;

import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CompactMapEntry extends AbstractMapEntry<Object, Object> {
  public final CompactHashMap map;
  @NullableDecl public final Object key;
  /**
   * Cached position in map.keys and map.values; -1 means the key was not found on the last lookup.
   */
  public int index;

  public CompactMapEntry(CompactHashMap hashMap, int index) {
    this.map = hashMap;
    this.key = hashMap.keys[index];
    this.index = index;
  }

  /** Looks the index up again if it no longer points at this entry's key. */
  public final void refreshIndex() {
    // The index is stale when it is -1, is past the current size, or now holds another key. For
    // example, after a removal compacts the arrays, slot 3 may hold a different key, and indexOf
    // finds the key's new slot.
    if (index == -1
        || index >= map.size()
        || !CollectionPreconditions.equal(key, map.keys[index])) {
      index = map.indexOf(key);
    }
  }

  @NullableDecl
  @Override
  public Object getKey() {
    return key;
  }

  @Override
  @NullableDecl
  public Object getValue() {
    Map<Object, Object> delegate = map.delegateOrNull();
    if (delegate != null) {
      return delegate.get(key);
    }

    refreshIndex();
    // A removed key reads as null instead of returning whatever value now occupies the old slot.
    return (index == -1) ? null : map.values[index];
  }

  @Override
  public Object setValue(Object value) {
    Map<Object, Object> delegate = map.delegateOrNull();
    if (delegate != null) {
      return delegate.put(key, value);
    }

    refreshIndex();
    if (index == -1) {
      // When the key has been removed, setting a value re-inserts it through put and reports null
      // as the previous value.
      map.put(key, value);
      return null;
    } else {
      Object old = map.values[index];
      map.values[index] = value;
      return old;
    }
  }

}
