/*
 * Base for multimaps stored as a map from each key to a collection of values, where size counts
 * every value across all keys. put adds the value to the key's collection, creating and storing a
 * new one on first use, and bumps size only when the add succeeds. The static adjusters let other
 * code keep size in step when it changes collections directly.
 */
package infor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class MapBasedMultimap<K, V> extends BaseMultimap<K, V> implements Serializable {
    public transient int size;

    public transient Map<K, Collection<V>> map;

    public MapBasedMultimap(Map<K, Collection<V>> startingValues) {
        if (startingValues.isEmpty()) {
            map = startingValues;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public abstract Collection<V> createEmptyCollection();

    @Override
    public final boolean put(@NullableDecl K key, @NullableDecl V value) {
        Collection<V> collection = map.get(key);
        if (collection == null) {
            Collection<V> collection2 = createEmptyCollection();
            // The new collection is cast to ArrayList, so createEmptyCollection must return one or
            // this throws ClassCastException. Example: on an empty multimap, put("a", 1) creates
            // the list, size goes from 0 to 1 and it returns true; put("a", 2) then adds to that
            // list and size becomes 2.
            if (((ArrayList<V>) collection2).add(value)) {
                size++;
                map.put(key, collection2);
                return true;
            }
            throw new AssertionError("New Collection violated the Collection spec");
        } else if (!collection.add(value)) {
            return false;
        } else {
            size++;
            return true;
        }
    }

    // Adjusters for the size counter of the given multimap.
    public static int incrementSize(MapBasedMultimap<?, ?> multimap) {
        // Returns the old size, since the increment is postfix; increaseSize and decreaseSize
        // instead return the new size.
        return multimap.size++;
    }

    public static int decrementSize(MapBasedMultimap<?, ?> multimap) {
        return multimap.size--;
    }

    public static int increaseSize(MapBasedMultimap<?, ?> multimap, int count) {
        return multimap.size += count;
    }

    public static int decreaseSize(MapBasedMultimap<?, ?> multimap, int count) {
        return multimap.size -= count;
    }

    public abstract Collection<V> wrapCollection(@NullableDecl K key, Collection<V> list);
}
