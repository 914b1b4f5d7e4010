/*
 * Holds what is needed to run a coroutine block feeding a CoroutineLiveData: the block, a timeout
 * in milliseconds, a scope and a completion callback, plus two job fields the constructor leaves
 * null.
 */
package infor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LiveDataBuilder<T> {
    public final CoroutineLiveData<T> source;
    public final Function2<SuspendHandler<T>, kotlin.coroutines.Continuation<? super Unit>, Object> block;
    public final long timeoutMillis;
    public final CoroutineScope context;
    public final Action4<Unit> onDone;
    public kotlinx.coroutines.Job blockRunner;
    public kotlinx.coroutines.Job cancelJob;

    public LiveDataBuilder(CoroutineLiveData<T> source, Function2<? super SuspendHandler<T>, ? super kotlin.coroutines.Continuation<? super Unit>, ? extends Object> block, long timeoutInMs, CoroutineScope context, Action4<Unit> onDone) {
        this.source = source;
        // The unchecked cast narrows the wildcard type to the field's type without copying.
        this.block = (Function2) block;
        this.timeoutMillis = timeoutInMs;
        this.context = context;
        this.onDone = onDone;
    }
}
