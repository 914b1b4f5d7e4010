/*
 * Map entry with a nullable key and value that are fixed in the constructor. setValue throws
 * UnsupportedOperationException, so the entry cannot be changed through the Map.Entry API.
 */
package infor;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ImmutableEntry<K, V> extends AbstractMapEntry<K, V> implements Serializable {
   @NullableDecl
   public final K key;
   @NullableDecl
   public final V value;

   public ImmutableEntry(@NullableDecl K key, @NullableDecl V value) {
      this.key = key;
      this.value = value;
   }

   @NullableDecl
   public final K getKey() {
      return this.key;
   }

   @NullableDecl
   public final V getValue() {
      return this.value;
   }

   public final V setValue(V value) {
      throw new UnsupportedOperationException();
   }
}
