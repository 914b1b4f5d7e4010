/*
 * Multimap keyed through a CompactHashMap that keeps each key's values in an ArrayList starting at
 * capacity three.
 */
package infor;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionMultiMap<K extends Object, V> extends ListValueMultimap<K, V> {

    public CollectionMultiMap() {
        super(new CompactHashMap<>());
    }

    @Override
    public final Collection<V> createEmptyCollection() {
        return new ArrayList<>(3);
    }
}
