package infor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Outcome of an operation with success or generic error.
 *
 * @param <R> success result value
 */
public final class Result<R> {
    /**
     * A null error marks success. A successful value may itself be null.
     */
    public final R value;
    public final String error;

    /**
     * Success outcome.
     *
     * @param payload result of operation
     */
    public Result(R payload) {
        value = payload;
        error = null;
    }

    /**
     * Generic error.
     *
     * @param reason error message
     */
    public Result(String reason) {
        Intrinsics.checkNotNullParameter(reason, "error");
        value = null;
        error = reason;
    }
}
