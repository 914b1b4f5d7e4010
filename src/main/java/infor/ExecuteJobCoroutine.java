/*
 * Runs a Callable inside a coroutine and hands its outcome to a separate CancellableContinuation,
 * so a caller suspended on that continuation resumes with the value or the exception. invoke
 * builds a fresh instance bound to the given completion through create, which carries over the
 * continuation, callable and other captured fields, then calls invokeSuspend on it directly with
 * Unit.
 */
package infor;

import android.os.CancellationSignal;

import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.ResultKt;

@DebugMetadata(c = "androidx.room.CoroutinesRoom$Companion$execute$4$job$1", f = "CoroutinesRoom.kt", l = {}, m = "invokeSuspend")
public final class ExecuteJobCoroutine extends SuspendLambda implements Function2 {
    public final CancellableContinuation continuation;
    public final Dispatcher c;
    public final Callable callable;
    public final CancellationSignal signal;

    // Runs callable once and always resumes the continuation, with the result or with the caught
    // Throwable through ResultKt.createFailure. The caller is resumed even on failure.
    @Override
    public final Object invokeSuspend(Object obj) {
        // If the incoming result is a failure this rethrows it, so the callable is never run.
        ResultKt.throwOnFailure(obj);
        try {
            Object call = this.callable.call();
            // From Java a plain object passed to resumeWith counts as a successful Result;
            // failures need the createFailure wrapper below.
            this.continuation.resumeWith(call);
        } catch (Throwable th) {
            this.continuation.resumeWith(ResultKt.createFailure(th));
        }
        return Unit.INSTANCE;
    }

    public ExecuteJobCoroutine(CancellableContinuation resumableSink, Continuation valueSource, Dispatcher dispatcher, Callable callable, CancellationSignal cancellationSignal) {
        // Arity 2 matches the two-argument invoke of Function2.
        super(2, valueSource);
        this.continuation = resumableSink;
        this.c = dispatcher;
        this.callable = callable;
        this.signal = cancellationSignal;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ExecuteJobCoroutine coroutine = (ExecuteJobCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation) new ExecuteJobCoroutine(this.continuation, completion, this.c, this.callable, this.signal);
    }
}
