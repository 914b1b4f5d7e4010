/*
 * Provides the entry-set view of a map. Size, emptiness and clearing are forwarded to the map held
 * by the concrete subclass, which is reached by casting this to MapOwner, so every subclass must
 * also be a MapOwner. Bulk removals try the generic implementations first and fall back to
 * key-based work when those throw UnsupportedOperationException.
 */
package infor;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public abstract class MapEntrySetView<K, V> extends SetViewBase<Map.Entry<K, V>> {
    @Override
    public abstract boolean contains(Object obj);

    @Override
    public final void clear() {
        ((MapOwner) this).map.clear();
    }

    @Override
    public final boolean isEmpty() {
        return ((MapOwner) this).map.isEmpty();
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        Objects.requireNonNull(collection);
        try {
            return SetUtils.removeAllImpl(this, collection);
        } catch (UnsupportedOperationException unused) {
            // The fallback removes by walking the argument's elements one at a time through
            // SetUtils.
            return SetUtils.removeAllFromIterator(this, collection.iterator());
        }
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        Objects.requireNonNull(collection);
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Capacity that holds all keys without rehashing
            int size = collection.size();
            if (size < 3) {
                if (size < 0) {
                    throw new IllegalArgumentException(Formatter.formatMessage(52, "expectedSize cannot be negative but was: ", size));
                }
                size++;
            } else {
                // Example: 12 entries give 12 / 0.75 + 1 = 17, and 2 entries give 3. Sizes of 2^30
                // or more use Integer.MAX_VALUE.
                size = size < 1073741824 ? (int) (size / 0.75f + 1.0f) : Integer.MAX_VALUE;
            }
            HashSet hashSet = new HashSet(size);
            for (Object obj : collection) {
                if (contains(obj)) {
                    // Only elements this set contains are cast to Map.Entry, and the keys of those
                    // matched entries decide what stays.
                    hashSet.add(((Map.Entry) obj).getKey());
                }
            }
            // Retaining by key through the delegate's key-set view drops every mapping whose entry
            // did not match.
            return ((MapOwner) this).map.delegate.keySetView().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return ((MapOwner) this).map.size();
    }
}
