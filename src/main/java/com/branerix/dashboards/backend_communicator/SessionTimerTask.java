/*
 * Fires a scheduled retry: clears the owning BackendRequest's retryScheduled flag and asks the
 * request to start if it is idle.
 */
package com.branerix.dashboards.backend_communicator;

import java.util.TimerTask;

public class SessionTimerTask extends TimerTask {
    public final BackendRequest.FetchTask owner;

    public SessionTimerTask(BackendRequest.FetchTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        BackendRequest outer = owner.outer;
        // The flag is cleared before restarting, so the request no longer counts as having a retry
        // pending when startIfIdle runs.
        outer.retryScheduled = false;
        outer.startIfIdle(true);
    }
}
