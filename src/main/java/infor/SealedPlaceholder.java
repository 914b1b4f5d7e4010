/*
 * Both equals and hashCode throw NullPointerException, so instances cannot be compared or hashed.
 */
package infor;

public final class SealedPlaceholder {
    @Override
    public final boolean equals(Object placeholder) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
