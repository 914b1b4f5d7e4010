/*
 * Any call to equals or hashCode throws a NullPointerException.
 */
package infor;

public final class UnsupportedIdentity {

    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

}
