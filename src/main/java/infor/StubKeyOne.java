/*
 * Final class whose only members are overrides of equals and hashCode.
 */
package infor;

public final class StubKeyOne {
    @Override
    public final boolean equals(Object object) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
