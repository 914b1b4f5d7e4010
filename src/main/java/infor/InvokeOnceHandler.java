/*
 * Wraps a throwable handler so it runs at most once. Both invoke paths try to flip the volatile
 * _invoked flag from 0 to 1 with a compare-and-set, and only the caller that wins that flip calls
 * the handler, even when calls race. Every later call, whatever its throwable, does nothing.
 */
package infor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.Unit;

public final class InvokeOnceHandler extends HandlerBase {
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked");
    public final Transformer3<Throwable, Unit> handler;
    private volatile int _invoked = 0;

    public InvokeOnceHandler(Transformer3<? super Throwable, Unit> handler) {
        this.handler = (Transformer3<Throwable, Unit>) handler;
    }

    @Override
    public void invokeOnce(Throwable th) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }

    @Override
    public Object invoke(Object obj) {
        invokeOnce((Throwable) obj);
        return Unit.INSTANCE;
    }
}
