package infor;

/**
 * equals and hashCode always throw NullPointerException, so instances can't be compared or used as
 * hash keys.
 */
public final class NonComparable2 {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
