package infor;

public interface TaskListener<TResult> {
  /**
   * Called with the finished Outcome, whose result type is TResult.
   */
  void onComplete(Outcome<TResult> task);
}
