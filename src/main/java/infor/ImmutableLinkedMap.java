/*
 * Insertion-ordered map that rejects null keys and values and can be frozen by clearing its
 * mutable flag. Once frozen, clear, put, putAll and remove throw. equals and hashCode treat byte
 * array values by content, so two maps holding equal-content arrays are equal and hash alike.
 * EMPTY_MAP is a shared instance frozen while empty.
 */
package infor;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ImmutableLinkedMap<K, V> extends LinkedHashMap<K, V> {
    public static final ImmutableLinkedMap EMPTY_MAP;
    public boolean mutable = true;

    /**
     * Byte arrays hash by content: the seed is the length, then h = h * 31 + byte for each byte,
     * and a result of 0 becomes 1. For example, {1, 2} gives 2 * 31 + 1 = 63, then 63 * 31 + 2 =
     * 1955. Any other object uses its own hashCode, so a null throws NullPointerException.
     */
    public static int computeHash(Object obj) {
        Charset charset;
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            charset = ProtoUtil.UTF_8;
            int length = bytes.length;
            int i = length;
            for (int index = 0; index < length; index++) {
                i = (i * 31) + bytes[index];
            }
            return i == 0 ? 1 : i;
        } else if (obj instanceof UnhashableValue) {
            throw new UnsupportedOperationException();
        } else {
            return obj.hashCode();
        }
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    static {
        // Frozen straight after construction, so every guarded mutation of EMPTY_MAP throws
        // UnsupportedOperationException.
        ImmutableLinkedMap immutableLinkedMap = new ImmutableLinkedMap();
        EMPTY_MAP = immutableLinkedMap;
        immutableLinkedMap.mutable = false;
    }

    public ImmutableLinkedMap() {
    }

    public ImmutableLinkedMap(Map<K, V> map) {
        super(map);
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        // An empty map returns the shared immutable empty set instead of the live entry view.
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        // Accepts any Map and compares size, then each entry. Keys are looked up through the other
        // map's own containsKey and get.
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this == map) {
            return true;
        }
        if (size() != map.size()) {
            return false;
        }
        for (Map.Entry<K, V> entry : entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object obj2 = map.get(entry.getKey());
            if ((value instanceof byte[]) && (obj2 instanceof byte[])) {
                if (!Arrays.equals((byte[]) value, (byte[]) obj2)) {
                    return false;
                }
            } else if (!value.equals(obj2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            // A sum of per-entry XORs, so entry order does not change the result; this matches
            // equals, which also ignores order.
            i += computeHash(entry.getValue()) ^ computeHash(entry.getKey());
        }
        return i;
    }

    @Override
    public final V put(K k, V v) {
        checkMutable();
        Charset charset = ProtoUtil.UTF_8;
        // A null key or value throws NullPointerException before the map changes.
        Objects.requireNonNull(k);
        Objects.requireNonNull(v);
        return super.put(k, v);
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        // Every entry is checked before any is copied, so a null anywhere leaves this map
        // unchanged.
        for (Object next : map.keySet()) {
            Charset charset = ProtoUtil.UTF_8;
            Objects.requireNonNull(next);
            Objects.requireNonNull(map.get(next));
        }
        super.putAll(map);
    }

    @Override
    public final V remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }
}
