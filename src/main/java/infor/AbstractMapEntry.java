/*
 * Base for map entries whose subclasses supply only the key and value; hashCode, equals and
 * toString are final and built from those two getters. An entry built on it equals any Map.Entry
 * with equal key and value.
 */
package infor;

import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {
    @Override
    public abstract K getKey();

    @Override
    public abstract V getValue();

    @Override
    public final int hashCode() {
        K k = getKey();
        V v = getValue();
        // The two hashes are XORed, with null counting as 0; an entry whose key and value hashes
        // are equal therefore hashes to 0.
        return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
    }

    @Override
    public final boolean equals(@NullableDecl Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
            return CollectionPreconditions.equal(this.getKey(), that.getKey())
                    && CollectionPreconditions.equal(this.getValue(), that.getValue());
        }
        return false;
    }

    @Override
    public final String toString() {
        String s = String.valueOf(getKey());
        String s1 = String.valueOf(getValue());
        // Sized exactly: key text, one character for '=', then value text.
        StringBuilder sb = new StringBuilder(s.length() + 1 + s1.length());
        sb.append(s);
        sb.append("=");
        sb.append(s1);
        return sb.toString();
    }
}
