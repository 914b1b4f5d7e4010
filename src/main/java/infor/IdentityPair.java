/*
 * Hash key that pairs an object, compared by reference identity, with an int index.
 */
package infor;

public final class IdentityPair {
    public final Object key;
    public final int index;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityPair)) {
            return false;
        }
        IdentityPair identityPair = (IdentityPair) obj;
        return this.key == identityPair.key && this.index == identityPair.index;
    }

    @Override
    public final int hashCode() {
        // Uses the identity hash to match the == test in equals. The same key with index 1 and
        // index 2 gives hashes one apart.
        return System.identityHashCode(this.key) * 65535 + this.index;
    }

    public IdentityPair(Object obj, int i) {
        this.key = obj;
        this.index = i;
    }
}
