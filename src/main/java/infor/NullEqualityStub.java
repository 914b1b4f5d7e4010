package infor;

/**
 * Placeholder whose equality methods are not supported.
 */
public final class NullEqualityStub {

    /** Always throws a NullPointerException. */
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    /** Always throws a NullPointerException. */
    @Override
    public final int hashCode() {
        // Because both methods throw, instances cannot be compared or used as keys in hash-based
        // collections.
        throw null;
    }

}
