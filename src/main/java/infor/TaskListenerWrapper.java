/*
 * When a task succeeds, checks under the lock that a success listener is still set, then hands a
 * SuccessDispatch to the executor; failed or cancelled tasks are ignored.
 */
package infor;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class TaskListenerWrapper<TResult> implements TaskListener<TResult> {

  public final Executor executor;
  
  @Nullable
  @GuardedBy("mLock")
  public SuccessListener<? super TResult> listener;
  
  public final Object lock = new Object();

  public TaskListenerWrapper(Executor executor, SuccessListener<? super TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    if (task.isSuccessful()) {
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }
      // Runs outside the lock, so the executor's work never holds it.
      executor.execute(new SuccessDispatch(this, task));
    }
  }

}
