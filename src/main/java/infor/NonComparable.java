/*
 * Final class whose equals and hashCode each throw NullPointerException when called, since throw
 * null raises it.
 */
package infor;

public final class NonComparable {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
