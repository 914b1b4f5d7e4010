/*
 * Runs a channel's handler for an undelivered element and folds any exception it throws into a
 * single UndeliveredElementException.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.internal.UndeliveredElementException;

public final class UndeliveredElements {
    public static final <E> UndeliveredElementException handleUndelivered(Transformer3<? super E, Unit> onUndeliveredElement, E value, UndeliveredElementException undeliveredException) {
        UndeliveredElementException coroutinesInternalError = undeliveredException;
        // When the handler succeeds, the exception passed in is returned unchanged, which may be
        // null.
        try {
            onUndeliveredElement.apply(value);
        } catch (Throwable exception) {
            // A new wrapping exception is returned when none exists yet or when the existing one's
            // cause is this same throwable. Otherwise the failure is attached to the existing one
            // as suppressed, and the existing one is returned.
            if (coroutinesInternalError == null || coroutinesInternalError.getCause() == exception) {
                return new UndeliveredElementException(Intrinsics.stringPlus("Exception in undelivered element handler for ", value), exception);
            }
            CoroutineUtilsKt.addSuppressedException(coroutinesInternalError, exception);
        }
        return coroutinesInternalError;
    }
}
