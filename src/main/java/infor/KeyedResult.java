/*
 * Value pair of a result key and an integer code, taken from a DataHolder2, with equality and
 * hashing over both.
 */
package infor;

import java.util.Arrays;

public final class KeyedResult {
    public final ResultKey key;
    public final Integer code;

    public KeyedResult(DataHolder2 holder) {
        // Casts from the holder's target and source throw ClassCastException if they hold other
        // types.
        this.key = (ResultKey) holder.target;
        this.code = (Integer) holder.source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyedResult)) {
            return false;
        }
        // The null padding always compares equal, so only key and code decide equality, matching
        // hashCode.
        return EqualsUtils.equal(this.key, ((KeyedResult)obj).key) && EqualsUtils.equal(this.code, ((KeyedResult)obj).code) && EqualsUtils.equal(null, null) && EqualsUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.key, this.code, null, null});
    }
}
