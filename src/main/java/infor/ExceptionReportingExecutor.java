package infor;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that forwards to a delegate executor. If the delegate throws, either the
 * fallback is triggered or the failure is reported, and the exception is rethrown.
 */
public final class ExceptionReportingExecutor implements Executor {

  public final Executor delegate;
  public final BlockingCallback condition;
  public final BlockingCallback fallback;
  public final ResultSource failureReporter;

  public ExceptionReportingExecutor(
      Executor delegate, BlockingCallback condition, BlockingCallback fallback, ResultSource failureReporter) {
    this.delegate = delegate;
    this.condition = condition;
    this.fallback = fallback;
    this.failureReporter = failureReporter;
  }

  @Override
  public final void execute(final Runnable runnable) {
    Executor delegate = this.delegate;
    BlockingCallback condition = this.condition;
    BlockingCallback fallback = this.fallback;
    ResultSource failureReporter = this.failureReporter;

    // Only failures thrown by the delegate's execute call are handled here, not failures of the
    // runnable when it runs.
    try {
      delegate.execute(runnable);
    } catch (RuntimeException e) {
      // While the condition is pending, the fallback is reset and nothing is reported. In both
      // cases the exception is rethrown.
      if (condition.isPending()) {
        fallback.resetPending();
      } else {
        failureReporter.source.setException(e);
      }
      throw e;
    }
  }
}
