package infor;

/**
 * Ensures that an object's {@link #equals(Object)} and {@link #hashCode()} methods are never used.
 */
public final class ThrowingValueObject {

    @Override
    public final boolean equals(Object obj) {
        // throw null raises a NullPointerException, so every call fails at once.
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
