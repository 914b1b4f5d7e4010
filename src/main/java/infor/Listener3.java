/*
 * A coroutine Job that also takes CancellableResult events through onEvent.
 */
package infor;

import kotlinx.coroutines.Job;

public interface Listener3 extends Job {
    void onEvent(CancellableResult result);
}
