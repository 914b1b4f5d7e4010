/*
 * Makes equals and hashCode throw a NullPointerException on every call.
 */
package infor;

public final class ThrowingValue {

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final boolean equals(final Object object) {
        throw null;
    }

}
