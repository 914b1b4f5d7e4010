/*
 * Suspend-style callback that handles one value and may resume through its continuation.
 */
package infor;

import kotlin.Unit;

public interface SuspendHandler<T> {
    Object handle(T value, kotlin.coroutines.Continuation<? super Unit> continuation);
}
