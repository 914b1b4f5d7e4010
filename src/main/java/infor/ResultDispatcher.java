package infor;

public class ResultDispatcher implements ResultHandler3 {

  public final ResultSource listener;

  public ResultDispatcher(ResultSource listener) {
    this.listener = listener;
  }

  /**
   * Passes the result on success and the exception otherwise to the listener. Always returns null.
   */
  @Override
  public Object handle(Outcome outcome) {
    if (outcome.isSuccess()) {
      listener.setResult(outcome.getResult());
    } else {
      listener.setException(outcome.getException());
    }
    return null;
  }
}
