/*
 * Abstract javax.inject Provider holding a read-only view of a key-to-Provider map, plus a builder
 * base whose insertion-ordered map is sized up front.
 */
package infor;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;

public abstract class ProviderMap<K, V, V2> implements Provider {

    public final Map<K, Provider<V>> providers;

    public ProviderMap(Map<K, Provider<V>> providers) {
        // unmodifiableMap is a view, so later changes to the passed map still show through.
        this.providers = Collections.unmodifiableMap(providers);
    }

    public abstract static class Builder<K, V, V2> {
        public final LinkedHashMap<K, Provider<V>> entries;

        /**
         * For example size 0 gives 1, size 2 gives 3, and size 12 gives 12 / 0.75 + 1 = 17.
         */
        public Builder(int size) {
            // Initial capacity large enough to hold size entries at the default load factor.
            this.entries = new LinkedHashMap<K, Provider<V>>(
                    size < 3 ? size + 1 : size < 1073741824 ? (int) (size / 0.75F + 1.0F) : Integer.MAX_VALUE);
        }
    }
}
