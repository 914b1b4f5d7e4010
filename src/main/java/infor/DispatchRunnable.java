package infor;

import java.util.concurrent.Executor;
import kotlin.coroutines.CoroutineContext;

public final class DispatchRunnable implements Runnable {

    public final Executor helper;
    public final CoroutineContext context;
    public final Runnable block;

    /**
     * Hands block to helper to run; context is stored but not used here.
     */
    @Override
    public final void run() {
        helper.execute(block);
    }

    public DispatchRunnable(Executor helper, CoroutineContext context, Runnable runnable) {
        this.helper = helper;
        this.context = context;
        block = runnable;
    }
}
