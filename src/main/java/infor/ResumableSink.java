/*
 * Extends ValueSource with methods to try a resumption with a value, complete a resumption by its
 * token, register cancellation handlers and resume on a given dispatcher.
 */
package infor;

import kotlin.Unit;

public interface ResumableSink<T> extends ValueSource<T> {

    Object tryResume(T value, Object idempotent);

    Object tryResumeWithException(T value, Object idempotent,
                                  Transformer3<? super Throwable, Unit> onCancellation);

    void invokeOnCancellation(Transformer3<? super Throwable, Unit> handler);

    void completeResume(Object token);

    void resumeUndispatched(kotlinx.coroutines.CoroutineDispatcher offset, T type);
}
