/*
 * Presents a SmallSortedMap as a set of entries: every operation reads or writes the backing map,
 * and iteration is delegated to EntryIterator.
 */
package infor;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Map entry set view of a SmallSortedMap.
 */
public final class MapEntrySet extends AbstractSet {

    public final SmallSortedMap backingMap;

    public MapEntrySet(SmallSortedMap map) {
        this.backingMap = map;
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // Compares values by reference, then by equals; because get returns null for an absent
        // key, an entry (k, null) counts as contained when k is missing.
        Map.Entry entry = (Map.Entry) obj;
        Object storedValue = this.backingMap.get(entry.getKey());
        Object value = entry.getValue();
        if (storedValue != value) {
            if (storedValue == null) {
                return false;
            }
            if (!storedValue.equals(value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Iterator<Map.Entry> iterator() {
        return new EntryIterator(this.backingMap);
    }

    @Override
    public final boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        if (contains(entry)) {
            this.backingMap.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }


    @Override
    public final boolean add(Object object) {
        Map.Entry entry = (Map.Entry) object;
        // An existing equal entry makes this a no-op returning false; the key must be Comparable
        // or a ClassCastException is thrown.
        if (!contains(entry)) {
            this.backingMap.put((Comparable) entry.getKey(), entry.getValue());
            return true;
        }
        return false;
    }
}
