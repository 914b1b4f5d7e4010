/*
 * Key-set view of a map. contains, isEmpty and size each read the wrapped map directly, so they
 * reflect later changes to it.
 */
package infor;

import java.util.Map;
import java.util.Objects;

public class MapKeySet<K, V> extends AbstractSetBase<K> {
   public final Map<K, V> map;

   public MapKeySet(Map<K, V> map) {
      // A null map fails in the constructor rather than on the first query.
      Objects.requireNonNull(map);
      this.map = map;
   }

   public final boolean contains(Object key) {
      return this.map.containsKey(key);
   }

   public final boolean isEmpty() {
      return this.map.isEmpty();
   }

   public final int size() {
      return this.map.size();
   }
}
