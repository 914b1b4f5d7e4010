package infor;

import java.util.concurrent.CancellationException;

/**
 * Thrown to abort collecting a flow once no more elements are needed.
 */
public final class FlowAbortException extends CancellationException {

  public final kotlinx.coroutines.flow.FlowCollector<?> owner;


  public FlowAbortException(kotlinx.coroutines.flow.FlowCollector<?> owner) {
    super("Flow was aborted, no more elements needed");

    this.owner = owner;
  }

  /**
   * Skipping stack capture keeps this cheap to throw, since it signals that collection stops
   * early.
   */
  @Override
  public Throwable fillInStackTrace() {
    // no stack trace is captured
    setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
