/*
 * Live collection view of a CompactHashMap's values: size and clear act on the map itself.
 */
package infor;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class ValuesView extends AbstractCollection<Object> {
    public final CompactHashMap map;

    public ValuesView(CompactHashMap compactHashMap) {
        this.map = compactHashMap;
    }

    @Override // java.util.AbstractCollection
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.AbstractCollection
    public final Iterator<Object> iterator() {
        CompactHashMap map = this.map;
        Map delegate = map.getDelegate();
        // When the map has a delegate Map, iteration goes through that map's values; otherwise an
        // ArrayAccessor over the map is returned.
        if (delegate != null) {
            return delegate.values().iterator();
        }
        return new ArrayAccessor(map, 1);
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        return this.map.size();
    }
}
