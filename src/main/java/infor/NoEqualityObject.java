package infor;

/**
 * Any equals or hashCode call throws, including calls made by hash collections.
 */
public final class NoEqualityObject {
    // Both methods deliberately throw a NullPointerException
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
