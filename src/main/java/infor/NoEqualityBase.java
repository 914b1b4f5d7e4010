/*
 * Final class whose equals and hashCode both throw instead of returning.
 */
package infor;

public final class NoEqualityBase {

    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
