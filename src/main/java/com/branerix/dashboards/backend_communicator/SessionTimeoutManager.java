package com.branerix.dashboards.backend_communicator;

import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.branerix.dashboards.application_state.ApplicationState;

import infor.ApiError;
import infor.LiveCookie;
import infor.TaskCallback;

import java.util.concurrent.TimeUnit;

/**
 * Follows the server session's inactivity timeout. Every answered request renews the session on
 * the server, so it restarts two jobs of ExtendSessionWorker: one that warns shortly before the
 * session expires (the user may extend it), and one that ends the session when it has expired.
 */
public final class SessionTimeoutManager {
    public static final String JOB_KILL_SESSION = "Kill session";
    public static final String JOB_GOING_TO_EXPIRE = "Session going to expire";

    private static SessionTimeoutManager instance;

    public final Scheduler scheduler = new Scheduler();
    public final LiveCookie<SessionState> sessionState = new LiveCookie<>(SessionState.IDLE);
    public final NotificationManager notificationManager;
    public SessionTiming timing = new SessionTiming();
    public TimeoutState timeoutState = new TimeoutState();
    /** Set once the notification channel has been created. */
    public boolean running;

    private SessionTimeoutManager(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized SessionTimeoutManager getInstance() {
        if (instance == null) {
            instance = new SessionTimeoutManager(ApplicationState.instance);
        }
        return instance;
    }

    /** Takes the timeout the server reported at sign-in and starts following it. */
    public void setTimeoutMinutes(float minutes) {
        timing.timeoutMinutes = minutes;
        timing.enabled = minutes > 0;
        // Warn two minutes ahead, or at half time for short sessions.
        timing.inactivityTimeoutLimit = Math.max(1, Math.min(2, (int) (minutes / 2)));
        scheduleNow();
    }

    /** The session has just been renewed on the server. */
    public void scheduleNow() {
        scheduleFrom(SystemClock.elapsedRealtime(), 0L);
    }

    /**
     * A widget reported when it last reached the server (milliseconds since the epoch); the
     * session runs from then. Without a time it runs from now.
     */
    public void scheduleTimers(Long lastRegistration) {
        if (lastRegistration == null) {
            scheduleNow();
        } else {
            long elapsedSince = Math.max(0L, System.currentTimeMillis() - lastRegistration);
            scheduleFrom(SystemClock.elapsedRealtime() - elapsedSince, elapsedSince);
        }
    }

    private synchronized void scheduleFrom(long renewedAt, long elapsedSince) {
        if (!timing.enabled) {
            scheduler.cancel(JOB_GOING_TO_EXPIRE);
            scheduler.cancel(JOB_KILL_SESSION);
            return;
        }
        long timeoutMillis = (long) (timing.timeoutMinutes * 60000f);
        long warningMillis = TimeUnit.MINUTES.toMillis(timing.inactivityTimeoutLimit);
        TimeoutState state = new TimeoutState();
        state.expiresAt = renewedAt + timeoutMillis;
        state.refreshThreshold = warningMillis;
        timeoutState = state;
        if (sessionState.getValue() == SessionState.SHOW_SESSION_EXTEND_MESSAGE) {
            cancelNotification();
            sessionState.postValue(SessionState.IDLE);
        }
        scheduler.schedule(JOB_GOING_TO_EXPIRE, ExtendSessionWorker.SessionAction.SESSION_GOING_TO_EXPIRE, timeoutMillis - warningMillis - elapsedSince);
        scheduler.schedule(JOB_KILL_SESSION, ExtendSessionWorker.SessionAction.KILL_SESSION, timeoutMillis - elapsedSince);
    }

    /** Asks the server to keep the session; the answered request restarts the timers. */
    public void extendSession() {
        cancelNotification();
        timeoutState.refreshing = true;
        BackendCommunicator.ping(new TaskCallback<Object>() {
            @Override
            public void onCancelled() {
                timeoutState.refreshing = false;
            }

            @Override
            public void onError(ApiError error) {
                timeoutState.refreshing = false;
            }

            @Override
            public void onSuccess(Object result) {
                sessionState.postValue(SessionState.IDLE);
            }
        });
    }

    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(0);
        }
    }

    public enum SessionState {
        IDLE,
        SHOW_SESSION_EXTEND_MESSAGE,
        KILL_SESSION
    }

    /** What the server reported: the timeout, and how many minutes ahead the user is warned. */
    public static final class SessionTiming {
        public boolean enabled;
        public float timeoutMinutes;
        public int inactivityTimeoutLimit;
    }

    /** When the session expires (elapsed realtime, 0 when unknown) and when touching renews it. */
    public static final class TimeoutState {
        public long expiresAt;
        public long refreshThreshold;
        public boolean refreshing;
    }

    /** Runs ExtendSessionWorker jobs by name; a job scheduled again replaces the pending one. */
    public static final class Scheduler {
        public void schedule(String name, ExtendSessionWorker.SessionAction action, long delayMillis) {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ExtendSessionWorker.class)
                    .setInitialDelay(Math.max(0L, delayMillis), TimeUnit.MILLISECONDS)
                    .setInputData(new Data.Builder().putString("Action", action.name()).build())
                    .build();
            WorkManager.getInstance(ApplicationState.instance).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request);
        }

        public void cancel(String name) {
            WorkManager.getInstance(ApplicationState.instance).cancelUniqueWork(name);
        }
    }
}
