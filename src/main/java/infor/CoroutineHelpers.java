package infor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * Suspending calls of kotlinx.coroutines made with an explicit continuation, for the coroutine
 * state machines written out in Kotlin (Kotlin sources can only make these calls from a suspend
 * function).
 */
public final class CoroutineHelpers {

    private CoroutineHelpers() {
    }

    /** Runs block in context and resumes the continuation with its result; may return COROUTINE_SUSPENDED. */
    public static <T> Object withContext(CoroutineContext context, Function2<Object, ? super Continuation<? super T>, ?> block, Continuation<? super T> continuation) {
        return BuildersKt.withContext(context, (Function2) block, continuation);
    }
}
