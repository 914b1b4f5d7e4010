/*
 * Creates the entry-set and values views of a map the first time they are asked for, caches them,
 * and returns the same objects on later calls. Both caches are transient, so they start empty
 * again after deserialisation.
 */
package infor;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class MapViewBase<K, V> extends AbstractMap<K, V> {
    @NullableDecl
    public transient Set<Map.Entry<K, V>> entrySetCache;
    @NullableDecl
    public transient Collection<V> valuesCache;

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        Set<Map.Entry<K, V>> set = this.entrySetCache;
        if (set != null) {
            return set;
        }
        // Each subclass must also be a BackingMap; otherwise the first entrySet call throws
        // ClassCastException.
        BackingMap map = (BackingMap) this;
        return this.entrySetCache = new EntrySetView(map);
    }

    @Override
    public final Collection<V> values() {
        Collection<V> collection = this.valuesCache;
        if (collection != null) {
            return collection;
        }
        ValuesView view = new ValuesView(this);
        this.valuesCache = view;
        return view;
    }
}
