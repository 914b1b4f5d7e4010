package infor;

import java.util.concurrent.CancellationException;

/**
 * A job handle that can supply the CancellationException describing its cancellation.
 */
public interface CancellableResult extends JobHandle {
    CancellationException getCancellationException();
}
