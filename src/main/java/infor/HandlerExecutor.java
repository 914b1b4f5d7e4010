/*
 * Executor that posts each task to the wrapped Handler. When post returns false, as it does while
 * the looper is quitting, the task is rejected. A null handler or command fails immediately.
 */
package infor;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * An executor that posts enqueued tasks to a given {@link Handler}.
 */
public class HandlerExecutor implements Executor {
  public final Handler handler;

  public HandlerExecutor(Handler handler) {
    this.handler = Objects.requireNonNull(handler);
  }

  @Override
  public void execute(Runnable command) {
    if (!handler.post(Objects.requireNonNull(command))) {
      throw new RejectedExecutionException(handler + " is shutting down");
    }
  }
}
