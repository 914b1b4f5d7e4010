package infor;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

/**
 * Runs one remote API call and sends its outcome to a ResultSource. The constructor refuses type 2
 * when the call is marked available. dispatch runs the call against the client; a RemoteException
 * becomes a Status-based exception and a RuntimeException fails the source directly. register
 * records the source with a CallTracker and attaches a SourceRemover to its task.
 */
public final class ResultApiCall<ResultT> extends ApiClientTask {
    public final ResultSource<ResultT> completionSource;
    public final ApiCall<com.google.android.gms.common.api.a.b, ResultT> remoteCall;
    public final ExceptionFactory exceptionFactory;

    public ResultApiCall(int i, ApiCall<com.google.android.gms.common.api.a.b, ResultT> apiCall, ResultSource<ResultT> resultSource, ExceptionFactory exceptionFactory) {
        super(i);
        this.completionSource = resultSource;
        this.remoteCall = apiCall;
        this.exceptionFactory = exceptionFactory;
        // Type 2 together with an available call is rejected at construction, before any dispatch.
        if (i == 2 && apiCall.available) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean supports(com.google.android.gms.common.api.internal.e<?> clientHolder) {
        return this.remoteCall.available;
    }

    @Override
    public final Feature[] getFeatures(com.google.android.gms.common.api.internal.e clientHolder) {
        return this.remoteCall.features;
    }

    @Override
    public final void onFailure(Status status) {
        ResultSource<ResultT> resultSource = this.completionSource;
        // Only the factory's presence is checked; ApiExceptions.fromStatus builds the exception.
        Objects.requireNonNull(this.exceptionFactory);
        resultSource.fail(ApiExceptions.fromStatus(status));
    }

    @Override
    public final void onException(Exception exc) {
        this.completionSource.fail(exc);
    }

    @Override
    public final void register(CallTracker tracker, boolean z) {
        ResultSource<ResultT> resultSource = this.completionSource;
        // The flag z is stored as the map value for this source.
        tracker.pendingSources.put(resultSource, Boolean.valueOf(z));
        resultSource.task.addListener(new SourceRemover(tracker, resultSource));
    }

    @Override
    public final void dispatch(com.google.android.gms.common.api.internal.e<?> clientHolder) {
        try {
            this.remoteCall.execute(clientHolder.b, this.completionSource);
        } catch (DeadObjectException deadObject) {
            // DeadObjectException extends RemoteException, so it must be caught first; it is
            // rethrown to the caller rather than failing the source.
            throw sneakyThrow(deadObject);
        } catch (RemoteException remoteException) {
            // Other remote failures become a Status and fail the source the same way onFailure
            // does.
            Status status = StatusCallback.toStatus(remoteException);
            ResultSource<ResultT> resultSource = this.completionSource;
            Objects.requireNonNull(this.exceptionFactory);
            resultSource.fail(ApiExceptions.fromStatus(status));
        } catch (RuntimeException runtimeException) {
            this.completionSource.fail(runtimeException);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
