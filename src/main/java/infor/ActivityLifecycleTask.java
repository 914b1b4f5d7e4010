/*
 * Applies an activity resume or pause, captured with its timestamp, to a MainHandlerHelper when
 * run. Mode 0 takes the resume path and any other mode takes the pause path; both check the
 * helper's thread and initialization first. On resume it can reset the engagement tracker's times,
 * resumes the session scheduler and updates the session tracker with the current wall time. On
 * pause it posts a ScheduledRunnable to the helper's handler 2000 ms later and cancels the
 * engagement timer when tracking is enabled. The config's LIFECYCLE_FLAG decides whether the
 * preferences' backgroundFlag is cleared on resume and set on pause.
 */
package infor;

import java.util.Objects;

public final class ActivityLifecycleTask implements Runnable {
    /**
     * Only 0 selects the resume branch of run; every other value, including 1, runs the pause
     * branch.
     */
    public final int mode;
    public final MainHandlerHelper manager;
    public final long timestamp;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MainHandlerHelper helper = this.manager;
                long time = this.timestamp;
                helper.checkThread();
                helper.checkInitialized();
                helper.service.logger().debug.log("Activity resumed, time", Long.valueOf(time));
                // With the lifecycle flag on, the engagement reset may also happen when
                // backgroundFlag is set, and it comes before the scheduler resumes. With the flag
                // off, the scheduler resumes first and the reset needs tracking to be enabled.
                if (helper.service.config.isEnabled((String) null, CommonKeys.LIFECYCLE_FLAG)) {
                    if (helper.service.config.isTrackingEnabled() || helper.service.preferences().backgroundFlag.get()) {
                        EngagementTracker tracker = helper.engagementTracker;
                        tracker.owner.checkThread();
                        // The pending timer is cancelled before both times are set to the resume
                        // timestamp, so the elapsed span restarts at zero.
                        tracker.timer.cancel();
                        tracker.startTime = time;
                        tracker.lastTime = time;
                    }
                    helper.sessionScheduler.resume();
                } else {
                    helper.sessionScheduler.resume();
                    if (helper.service.config.isTrackingEnabled()) {
                        EngagementTracker tracker = helper.engagementTracker;
                        tracker.owner.checkThread();
                        tracker.timer.cancel();
                        tracker.startTime = time;
                        tracker.lastTime = time;
                    }
                }
                SessionTracker sessionTracker = helper.sessionTracker;
                sessionTracker.owner.checkThread();
                // The session tracker is touched only when the service reports ready; otherwise
                // the resume leaves it and backgroundFlag unchanged.
                if (sessionTracker.owner.service.isReady()) {
                    if (!sessionTracker.owner.service.config.isEnabled((String) null, CommonKeys.LIFECYCLE_FLAG)) {
                        sessionTracker.owner.service.preferences().backgroundFlag.set(false);
                    }
                    // The clock must be a non-null WallClock, but the time passed on is read from
                    // System.currentTimeMillis.
                    Objects.requireNonNull((WallClock) sessionTracker.owner.service.clock);
                    sessionTracker.update(System.currentTimeMillis(), false);
                }
                return;
            }
            default: {
                MainHandlerHelper helper = this.manager;
                long time = this.timestamp;
                helper.checkThread();
                helper.checkInitialized();
                helper.service.logger().debug.log("Activity paused, time", Long.valueOf(time));
                SessionScheduler scheduler = helper.sessionScheduler;
                Objects.requireNonNull((WallClock) ((MainHandlerHelper) scheduler.owner).service.clock);
                long currentTimeMillis = System.currentTimeMillis();
                // The runnable captures both the wall time at pause and the pause timestamp, and
                // it is stored in scheduler.pending before it is posted.
                ScheduledRunnable pendingRunnable = new ScheduledRunnable(scheduler, currentTimeMillis, time);
                scheduler.pending = pendingRunnable;
                ((MainHandlerHelper) scheduler.owner).handler.postDelayed(pendingRunnable, 2000L);
                if (helper.service.config.isTrackingEnabled()) {
                    helper.engagementTracker.timer.cancel();
                }
                SessionTracker sessionTracker = helper.sessionTracker;
                // This mirrors the resume branch, which clears the same flag under the same
                // lifecycle-flag condition.
                if (!sessionTracker.owner.service.config.isEnabled((String) null, CommonKeys.LIFECYCLE_FLAG)) {
                    sessionTracker.owner.service.preferences().backgroundFlag.set(true);
                }
                return;
            }
        }
    }

    /**
     * Both branches store the same values, so any mode is accepted and kept as given.
     */
    public ActivityLifecycleTask(MainHandlerHelper helper, long time, int i) {
        this.mode = i;
        if (i != 1) {
            this.manager = helper;
            this.timestamp = time;
            return;
        }
        this.manager = helper;
        this.timestamp = time;
    }
}
