/*
 * Bridges a status callback to a task. When status.D() is false, the task fails with an exception
 * built from the status. Otherwise onResult reads the result from the pending result, stores it in
 * the wrapper held by the callback, and completes the task with that wrapper.
 */
package infor;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class StatusResultCallback implements PendingResultHandle.StatusCallback {

  public final PendingResultHandle pendingResult;
  public final ResultSource taskSource;
  public final PinConstants.ResultHandler callback;

  public StatusResultCallback(PendingResultHandle pendingResult, ResultSource taskSource, PinConstants.ResultHandler callback, Intrinsics unusedMarker) {
    this.pendingResult = pendingResult;
    this.taskSource = taskSource;
    this.callback = callback;
  }

  @Override public final void onResult(Status status) {
    PendingResultHandle pendingResult = this.pendingResult;
    ResultSource taskSource = this.taskSource;
    PinConstants.ResultHandler callback = this.callback;
    if (!status.D()) {

      // Returns right after failing the task, so the pending result is never read on this path.
      taskSource.source.setException(ApiExceptions.fromStatus(status));

      return;
    }

    TimeUnit unit = TimeUnit.MILLISECONDS;
    BasePendingResult basePendingResult = (BasePendingResult) pendingResult;
    Objects.requireNonNull(basePendingResult);

    // checkState throws IllegalStateException with this message when basePendingResult.h is true.
    com.google.android.gms.common.internal.Preconditions.checkState(true ^ basePendingResult.h, "Result has already been consumed.");
    com.google.android.gms.common.internal.Preconditions.checkState(true, "Cannot await if then() has been called.");
    try {
      // The wait is given zero milliseconds. Both the false return and the interrupt hand a Status
      // to c before the readiness check below.
      if (!basePendingResult.c.await(0L, unit)) {
        basePendingResult.c(Status.m);
      }
    } catch (InterruptedException interrupted) {
      basePendingResult.c(Status.l);
    }
    // If d() is still false, this throws "Result is not ready." instead of reading f().
    com.google.android.gms.common.internal.Preconditions.checkState(basePendingResult.d(), "Result is not ready.");
    StatusResult statusResult = (StatusResult) basePendingResult.f();

    // callback must be a WrappingResultHandler or the cast throws. Its wrapper is filled in place
    // and then becomes the task result.
    ResultWrapper2 wrapper = ((WrappingResultHandler) callback).wrapper;
    wrapper.result = statusResult;

    taskSource.source.setResult(wrapper);

  }
}
