package infor;

import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Runs each task on the delegate executor; a task that throws is logged instead of taking the
 * delegate's thread down.
 */
public final class ListeningExecutor implements Executor {
    public final Executor delegate;

    public ListeningExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(final Runnable runnable) {
        delegate.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    Log.e("TransportRuntime.Executor", "Background execution failure.", e);
                }
            }
        });
    }
}
