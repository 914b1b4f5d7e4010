/*
 * Contract for receiving text messages, dispatching work specs and reporting whether it is active.
 */
package infor;

import androidx.work.impl.model.WorkSpec;

public interface MessageSink {
    void onMessage(String message);

    void dispatch(WorkSpec... workSpecs);

    boolean isActive();
}
