/*
 * Multimap whose value collections are lists: get looks up the key's collection in the backing
 * map, falls back to a new empty collection, and returns it wrapped together with its key and this
 * multimap.
 */
package infor;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public class ListValueMultimap extends MultimapBase implements MultimapInterface {

    public ListValueMultimap(Map map)
    {
        super(map);
    }

    @Override
    public final List get(Object key) {
        Collection collection = (Collection)this.map.get(key);
        if(collection == null) {
            collection = createEmptyCollection();
        }
        // An absent key still yields a wrapped list, never null.
        return (List)this.wrapCollection(key, collection);
    }

    @Override
    public final Collection wrapCollection(Object key, Collection collection) {
        List list = (List) collection;
        // Lists marked RandomAccess get the random-access wrapper, so callers keep fast indexed
        // access.
        return (list instanceof RandomAccess) ? new RandomAccessWrappedList(this, key, (List)list, null) : new WrappedList(this, key, (List)list, null);
    }
}
