/*
 * Presents the keys of a CompactMap as a Set that reads and writes through to the map. When the
 * map has a delegate Map, iteration and removal use that map's key set; otherwise they work on the
 * CompactMap itself through ArrayAccessor and removeHelper. Size, contains and clear go straight
 * to the backing map.
 */
package infor;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MapKeySetView extends AbstractSet {
    public final CompactMap backingMap;

    public MapKeySetView(CompactMap compactMap) {
        this.backingMap = compactMap;
    }

    @Override // java.util.AbstractSet, java.util.AbstractCollection, java.util.Set, java.util.Collection
    public final void clear() {
        this.backingMap.clear();
    }

    @Override // java.util.AbstractSet, java.util.AbstractCollection, java.util.Set, java.util.Collection
    public final boolean contains(Object obj) {
        return this.backingMap.containsKey(obj);
    }

    @Override // java.util.AbstractCollection, java.util.AbstractSet, java.lang.Iterable, java.util.Set, java.util.Collection
    public final Iterator iterator() {
        CompactMap compactMap = this.backingMap;
        Map delegate = compactMap.delegate();
        return delegate != null ? delegate.keySet().iterator() : new ArrayAccessor(compactMap, 0);
    }

    @Override // java.util.AbstractSet, java.util.AbstractCollection, java.util.Set, java.util.Collection
    public final boolean remove(@NullableDecl Object obj) {
        boolean z;
        CompactMap compactMap = this.backingMap;
        Map delegate = compactMap.delegate();
        if (delegate != null) {
            z = delegate.keySet().remove(obj);
        } else {
            // removeHelper returns CompactMap.NOT_FOUND when the key is absent, so any other
            // return value, null included, counts as a removal and yields true.
            Object removeHelper = compactMap.removeHelper(obj);
            Object notFound = CompactMap.NOT_FOUND;
            z = false;
            if (removeHelper != CompactMap.NOT_FOUND) {
                return true;
            }
        }
        return z;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.backingMap.size();
    }
}
