package infor;

import com.google.android.gms.tasks.Task;

public interface TaskListener<TResult> {
  /**
   * Called with the finished Task, whose result type is TResult.
   */
  void onComplete(Task<TResult> task);
}
