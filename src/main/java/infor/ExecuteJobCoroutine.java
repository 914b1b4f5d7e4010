package infor;

import android.os.CancellationSignal;

import java.util.concurrent.Callable;
import kotlin.Unit;

@nc0(c = "androidx.room.CoroutinesRoom$Companion$execute$4$job$1", f = "CoroutinesRoom.kt", l = {}, m = "invokeSuspend")
public final class ExecuteJobCoroutine extends f12 implements jo0 {
    public final ResumableSink continuation;
    public final Dispatcher c;
    public final Callable callable;
    public final CancellationSignal signal;

    // Runs callable once and always resumes the continuation, with the result or with the caught
    // Throwable through yg.d. The caller is resumed even on failure.
    @Override
    public final Object s(Object obj) {
        yg.n(obj);
        try {
            Object call = this.callable.call();
            this.continuation.resumeWith(call);
        } catch (Throwable th) {
            this.continuation.resumeWith(yg.d(th));
        }
        return Unit.INSTANCE;
    }

    public ExecuteJobCoroutine(ResumableSink resumableSink, ValueSource valueSource, Dispatcher dispatcher, Callable callable, CancellationSignal cancellationSignal) {
        super(2, valueSource);
        this.continuation = resumableSink;
        this.c = dispatcher;
        this.callable = callable;
        this.signal = cancellationSignal;
    }

    @Override
    public final Object h(Object scope, Object completion) {
        ExecuteJobCoroutine coroutine = (ExecuteJobCoroutine) p(scope, (ValueSource) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.s(unit);
        return unit;
    }

    @Override
    public final ValueSource<Unit> p(Object obj, ValueSource<?> completion) {
        return (ValueSource) new ExecuteJobCoroutine(this.continuation, completion, this.c, this.callable, this.signal);
    }
}
