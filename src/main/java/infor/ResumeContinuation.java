/*
 * A coroutine whose A and m0 pass an outcome, after MapUtils2.recoverResult, to a wrapped
 * ValueSource.
 */
package infor;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.AbstractCoroutine;

public class ResumeContinuation<T>
extends AbstractCoroutine<T>
implements CoroutineStackFrame {
    public final ValueSource<T> continuation;

    public ResumeContinuation(CoroutineContext coroutineContext, ValueSource<? super T> valueSource) {
        super(coroutineContext, true, true);
        this.continuation = (ValueSource<T>) valueSource;
    }

    @Override
    public void A(Object object) {
        // Resumes through CoroutineDispatch.resumeCancellable on the intercepted continuation,
        // unlike m0, which calls accept on it directly.
        CoroutineDispatch.resumeCancellable(KotlinRuntime.intercepted(this.continuation), MapUtils2.recoverResult(object, this.continuation), null, 2);
    }

    @Override
    public final CoroutineStackFrame f() {
        ValueSource<T> valueSource = this.continuation;
        // Links this coroutine's stack frame to the continuation only when that is itself a
        // CoroutineStackFrame; otherwise the chain ends with null.
        return valueSource instanceof CoroutineStackFrame ? (CoroutineStackFrame) valueSource : null;
    }

    @Override
    public void m0(Object object) {
        ValueSource<T> valueSource = this.continuation;
        valueSource.accept(MapUtils2.recoverResult(object, valueSource));
    }

    @Override
    public final boolean X() {
        return true;
    }
}
