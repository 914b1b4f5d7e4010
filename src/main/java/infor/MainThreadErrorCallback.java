/*
 * Wraps a one-argument function so that camera exceptions reach it on the main thread. When called
 * on the main looper it invokes the function directly; otherwise it posts a FlushAction through
 * the main handler. It returns Unit in both cases.
 */
package infor;

import android.os.Handler;
import android.os.Looper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainThreadErrorCallback extends FunctionBase implements Function1 {
    public final Function1 function;

    @Override
    public Object invoke(Object obj) {
        WrappedException cameraException = (WrappedException) obj;
        // A null exception throws here instead of being delivered.
        Intrinsics.checkParameterIsNotNull(cameraException, "cameraException");
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            this.function.invoke(cameraException);
        } else {
            // Deliver the error on the main thread
            FlushAction flushAction = new FlushAction(this, cameraException);
            // When posted, the wrapped function runs later, after this invoke has already
            // returned.
            Handler handler = ThreadPools.mainHandler;
            handler.post(new FunctionRunnable(flushAction));
        }
        return Unit.INSTANCE;
    }

    public MainThreadErrorCallback(Function1 function1) {
        super(1);
        this.function = function1;
    }
}
