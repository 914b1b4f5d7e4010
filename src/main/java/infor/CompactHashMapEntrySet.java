/*
 * Presents a CompactHashMap's mappings as a Set of Map.Entry that reads and writes the map itself
 * and holds no entries of its own. Each lookup, iteration and removal first calls map.a(). When
 * that returns a non-null Map, the call goes to that Map's entrySet. Only otherwise does the set
 * work on the map's own arrays. size and clear always go straight to the map.
 */
package infor;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CompactHashMapEntrySet extends AbstractSet<Map.Entry> {
    public final CompactHashMap map;

    public CompactHashMapEntrySet(CompactHashMap compactHashMap) {
        this.map = compactHashMap;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(@NullableDecl Object obj) {
        Map delegate = this.map.a();
        if (delegate != null) {
            return delegate.entrySet().contains(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // f(key) returns -1 when the key isn't found. Any other result indexes array i, whose
            // element must equal the entry's value through HashHelper.equal, so an entry with the
            // right key but another value is not contained.
            int f = this.map.f(entry.getKey());
            if (f != -1 && HashHelper.equal(this.map.i[f], entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator<Map.Entry> iterator() {
        CompactHashMap compactHashMap = this.map;
        Map delegate = compactHashMap.a();
        if (delegate != null) {
            return delegate.entrySet().iterator();
        }
        return new PageItemFactory(compactHashMap);
    }

    @Override
    public final boolean remove(@NullableDecl Object obj) {
        Map delegate = this.map.a();
        if (delegate != null) {
            return delegate.entrySet().remove(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            if (this.map.d()) {
                return false;
            }
            int e = this.map.e();
            CompactHashMap compactHashMap = this.map;
            // A removal needs both the key and the value to match. Otherwise
            // HashHelper.removeEntry returns -1 and none of the steps below run, leaving the map
            // unchanged.
            int c = HashHelper.removeEntry(entry.getKey(), entry.getValue(), e, compactHashMap.f, compactHashMap.g, compactHashMap.h, compactHashMap.i);
            if (c == -1) {
                return false;
            }
            this.map.c(c, e);
            CompactHashMap compactHashMap2 = this.map;
            compactHashMap2.k--;
            compactHashMap2.b();
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
