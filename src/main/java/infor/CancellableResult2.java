/*
 * Immutable value that pairs a result with a callback for cancellation, with equals, hashCode and
 * toString computed over both fields.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CancellableResult2 {

    public final Object result;
    /**
     * Stored as Transformer3<Throwable,Unit> through an unchecked cast, so a handler declared for
     * any supertype of Throwable fits this one field type.
     */
    public final Transformer3<Throwable,Unit> onCancellation;

    public CancellableResult2(Object result, Transformer3<? super Throwable,Unit> onCancellation){
        this.result = result;
        this.onCancellation = (Transformer3)onCancellation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof CancellableResult2))
            return false;
        CancellableResult2 other = (CancellableResult2)o;
        if (!Intrinsics.areEqual(this.result, other.result))
            return false;
        // Intrinsics.areEqual is null-safe, so two null results count as equal.
        return Intrinsics.areEqual(this.onCancellation, other.onCancellation);
    }

    @Override
    public int hashCode() {
        var innerResult = (this.result == null) ? 0 : this.result.hashCode();
        // Computes 31 * hash(result) + hash(onCancellation), with a null result counted as 0. For
        // example, hashes 2 and 5 give 67.
        return (31 * innerResult) + this.onCancellation.hashCode();
    }

    @Override
    public String toString() {
        var sb2 = new StringBuilder("CompletedWithCancellation(result=").append(this.result).append(", onCancellation=").append((Object)this.onCancellation).append(')');
        return sb2.toString();
    }

}
