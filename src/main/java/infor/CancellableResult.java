/*
 * Coroutine Job type that also exposes a CancellationException through a getter.
 */
package infor;

import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public interface CancellableResult extends Job {
    CancellationException getCancellationException();
}
