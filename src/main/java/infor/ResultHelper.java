package infor;

import kotlin.ResultKt;

/**
 * Result checks for the hand-written coroutine state machines. A continuation's result reaches
 * invokeSuspend raw: the value itself, or the runtime's failure holder. Kotlin sources can't call
 * the runtime's ResultKt for this, so it is reached from here.
 */
public final class ResultHelper {

    private ResultHelper() {
    }

    /** Throws the exception when the result is a failure; a value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The raw form of a failed result, as invokeSuspend receives it. */
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
