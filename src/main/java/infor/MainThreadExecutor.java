package infor;

import android.os.Looper;
import android.os.Handler;
import java.util.concurrent.Executor;

/**
 * Executor that posts tasks to a shared handler.
 */
public enum MainThreadExecutor implements Executor {
  INSTANCE;

  @Override
  public final void execute(Runnable runnable) {
    // post queues the runnable, so execute returns before it runs.
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
