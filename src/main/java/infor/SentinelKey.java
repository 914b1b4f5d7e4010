package infor;

/**
 * Usable as neither an equality nor a hash key: both methods always throw.
 */
public final class SentinelKey {
    // Always throws a NullPointerException.
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    // Always throws a NullPointerException.
    @Override
    public final int hashCode() {
        throw null;
    }
}
