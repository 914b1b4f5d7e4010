/*
 * Passes a finished Task's outcome to a ResultSource, its result on success and its exception
 * otherwise, then returns null, so a task chained through this continuation completes with null.
 */
package infor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class ResultDispatcher implements Continuation<Object, Object> {

  public final ResultSource listener;

  public ResultDispatcher(ResultSource listener) {
    this.listener = listener;
  }

  @Override
  public Object then(Task<Object> outcome) {
    if (outcome.isSuccessful()) {
      listener.setResult(outcome.getResult());
    } else {
      listener.setException(outcome.getException());
    }
    return null;
  }
}
