/*
 * Adapts four callback types to a job completion node. Each constructor stores its callback in
 * target and sets kind from 0 to 3 to say which type it is. invoke casts its argument to Throwable
 * and hands it to onFailure, which dispatches on kind.
 */
package infor;

import kotlin.Unit;

public final class ContinuationAdapter extends JobCompletionNode {
  
  /**
   * Set only by the constructors: 0 CompletionListener, 1 Transformer3, 2 Suspension, 3
   * ValueSource.
   */
  public final int kind;
  public final Object target;
  
  public ContinuationAdapter(CompletionListener cb) {
    super();
    kind = 0;
    this.target = cb;
  }
  
  public ContinuationAdapter(Transformer3 cb) {
    super();
    kind = 1;
    this.target = cb;
  }
  
  public ContinuationAdapter(Suspension cont) {
    super();
    kind = 2;
    this.target = cont;
  }
  
  public ContinuationAdapter(ValueSource cb) {
    super();
    kind = 3;
    this.target = cb;
  }

  @Override
  public void onFailure(Throwable exception) {
    switch (kind) {
      // The listener is told the job completed, and the throwable is not passed to it.
      case 0:
        ((CompletionListener) target).onComplete();
        return;
      case 1:
        ((Transformer3) target).invoke(exception);
        return;
      case 2:
        // Reads the final state of the job this node belongs to. A FailedState resumes the
        // continuation with a failure result built from its cause; any other state is unboxed and
        // resumed as the value.
        Object result = getJob().getState();
        Suspension cont = (Suspension) target;
        Object res;
        if (result instanceof FailedState) {
          Throwable ex = ((FailedState) result).cause;
          res = NavigationUtils.failureResult(ex);
        } else {
          res = JobStates.unbox(result);
        }
        cont.resume(res);
        return;
      default:
        ((ValueSource) target).accept(Unit.INSTANCE);
        return;
    }

  }
  
  @Override
  public Object invoke(Object p1) {
    switch (kind) {
      case 0:
        onFailure((Throwable) p1);
        return Unit.INSTANCE;
      case 1:
        onFailure((Throwable) p1);
        return Unit.INSTANCE;
      case 2:
        onFailure((Throwable) p1);
        return Unit.INSTANCE;
      default:
        onFailure((Throwable) p1);
        return Unit.INSTANCE;
    }
  }

}
