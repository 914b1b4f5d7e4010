package infor;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/** Dispatches tasks to a listener on an executor. */
public final class TaskListenerDispatcher<TResult> implements TaskListener<TResult> {
  public final Executor executor;
  public final Object lock = new Object();

  @GuardedBy("mLock")
  @Nullable
  public OnCompleteListener listener;

  public TaskListenerDispatcher(Executor executor, OnCompleteListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  /**
   * Returns early for tasks that are not complete, so only finished outcomes, cancelled ones
   * included, can reach the listener.
   */
  @Override
  public final void onComplete(Task<TResult> task) {
    if (!task.isComplete()) {
      return;
    }

    // The listener is read only under the lock. When it is null, no runnable is queued on the
    // executor.
    synchronized (lock) {
      if (this.listener == null) {
        return;
      }
    }

    executor.execute(new CompleteRunnable(this, task));
  }
}
