package infor;

/**
 * Equality and hashing are unsupported; both throw.
 */
public final class Placeholder2 {

    @Override
    public final boolean equals(Object o) {
        // Both methods throw NullPointerException. Instances cannot be hash keys or compared.
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

}
