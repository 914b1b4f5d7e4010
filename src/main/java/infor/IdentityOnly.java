package infor;

/**
 * Instances can be neither compared for equality nor hashed: both methods throw.
 */
public final class IdentityOnly {
    /**
     * Throwing null raises NullPointerException, so any equality check or hash-based collection
     * use fails.
     */
    @Override
    public final boolean equals(Object target) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

}
