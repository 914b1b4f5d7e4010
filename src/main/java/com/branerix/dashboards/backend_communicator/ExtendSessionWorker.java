/*
 * Runs one of two session actions in WorkManager, chosen by the "Action" input string: ending the
 * session or warning that it is about to expire. Both actions read shared state from the
 * SessionTimeoutManager, SessionManager and ApplicationState singletons and publish the outcome by
 * posting to the sessionState field, which postValue allows from the worker thread. The expiry
 * warning may also post a system notification whose tap opens SplashActivity and whose action
 * button broadcasts to ExtendSessionBroadcastReceiver.
 */
package com.branerix.dashboards.backend_communicator;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.splash_screen.SplashActivity;

import androidx.core.app.NotificationCompat;

import infor.AppUtils;
import infor.OfflineManager;
import infor.SessionData;
import infor.SessionManager;

public final class ExtendSessionWorker extends Worker {

    public ExtendSessionWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        SessionAction task;
        // The string must match an enum constant name exactly: valueOf throws
        // IllegalArgumentException otherwise, and missing input throws IllegalStateException, so
        // both cases fail the work instead of returning a Result.
        String actionId = getInputData().getString("Action");
        if (actionId != null) {
            task = SessionAction.valueOf(actionId);
        } else {
            throw new IllegalStateException("The worker requires input data.");
        }

        switch (task) {
            case KILL_SESSION: killSession(); break;
            case SESSION_GOING_TO_EXPIRE: notifyExpiration(); break;
        }

        // Success is reported whichever action ran, including when it returned early without doing
        // anything.
        return Result.success();
    }

    private void killSession() {
        SessionTimeoutManager stm = SessionTimeoutManager.getInstance();
        // The pending notification is cancelled first, even when the kill state ends up not being
        // posted.
        stm.cancelNotification();

        // The kill is only signalled while timeouts are enabled and the dashboard state still has
        // a refresh pending.
        if (stm.timing.enabled && SessionManager.getInstance().dashboardState.isRefreshPending()) {
            stm.sessionState.postValue(SessionTimeoutManager.SessionState.KILL_SESSION);
        }
    }

    private void notifyExpiration() {
        SessionTimeoutManager stm = SessionTimeoutManager.getInstance();
        // Nothing happens when session timeouts are disabled.
        if (!stm.timing.enabled) { return; }

        SessionManager sm = SessionManager.getInstance();
        SessionData dashboardState = sm.dashboardState;
        // No warning is raised when no refresh is pending or the device is offline.
        if (!dashboardState.isRefreshPending() || !OfflineManager.getInstance().isOnline()) {
            return;
        }

        stm.timing.enabled = true;
        // Observers get the extend-message state before the code decides whether a system
        // notification is also needed.
        stm.sessionState.postValue(SessionTimeoutManager.SessionState.SHOW_SESSION_EXTEND_MESSAGE);
        ApplicationState.DashboardSelection selectionState = ApplicationState.dashboardSelection;

        Dashboard dashboardModel = selectionState.dashboardModel;
        DashboardFragment dashboard = selectionState.dashboard;

        // A system notification is only needed while the app is in the background and work could
        // be lost: unsaved changes in the selected dashboard model, or the selected dashboard
        // fragment in edit mode; in the foreground the result is false whatever the dashboard
        // state.
        boolean showNotification = ApplicationState.inForeground ? false :
                (dashboardModel != null && dashboardModel.hasUnsavedChanges()) || (dashboard != null && dashboard.editMode);
        if (!showNotification) { return; }

        Context applicationContext = ApplicationState.instance;

        final Intent notificationIntent = new Intent(applicationContext, SplashActivity.class);
        // The boolean extra travels with the intent into SplashActivity when the notification is
        // tapped.
        notificationIntent.putExtra("Extend session extra", true);
        // With request code 2 and FLAG_UPDATE_CURRENT, a matching earlier PendingIntent keeps its
        // identity and only has its extras replaced; FLAG_IMMUTABLE keeps the intent from being
        // changed by whoever fires it.
        PendingIntent resumePendingIntent = PendingIntent.getActivity(ApplicationState.instance, 2, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent extendSessionIntent = new Intent(ApplicationState.instance, ExtendSessionBroadcastReceiver.class);
        // The extra value 2 is the one ExtendSessionBroadcastReceiver acts on.
        extendSessionIntent.putExtra("Action", 2);

        // Notification channels exist only from Android O on; older versions rely on the builder's
        // own priority and defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // stm.running acts as a guard so the channel is built and registered on the first
            // warning only.
            if (!stm.running) {
                CharSequence name = applicationContext.getString(R.string.session_timeout_channel_title);
                String description = applicationContext.getString(R.string.session_timeout_channel_description);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel("Notification Channel Session", name, importance);
                channel.setDescription(description);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setLightColor(Color.RED);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                stm.notificationManager.createNotificationChannel(channel);
                stm.running = true;
            }
        }

        // The channel id must match the one registered above for the notification to show on
        // Android O and later.
        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(applicationContext, "Notification Channel Session");

        // All defaults (sound, vibration, lights); the lights flag comes with them.
        notificationCompatBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationCompatBuilder.setVisibility(1);
        notificationCompatBuilder.setOnlyAlertOnce(true);
        notificationCompatBuilder.setLocalOnly(true);
        notificationCompatBuilder.setAutoCancel(true);
        notificationCompatBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationCompatBuilder.setContentTitle(AppUtils.getStringResource(R.string.depm_app_name));
        String contentText = AppUtils.getStringResource(R.string.session_timeout_ahead_ticker);
        notificationCompatBuilder.setTicker(contentText);
        // The inactivityTimeoutLimit value is formatted into the session_timeout_ahead string as
        // the message body.
        notificationCompatBuilder.setContentText(String.format(AppUtils.getStringResource(R.string.session_timeout_ahead), stm.timing.inactivityTimeoutLimit));
        notificationCompatBuilder.setContentIntent(resumePendingIntent);
        notificationCompatBuilder.setPriority(1);
        String actionTitle = AppUtils.getStringResource(R.string.session_extend);
        // FLAG_ONE_SHOT lets the extend broadcast be sent only once from a posted notification.
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_done_black_48dp, actionTitle, PendingIntent.getBroadcast(applicationContext, 0, extendSessionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        notificationCompatBuilder.addAction(action);

        // Using id 0 makes each new warning replace the previous one, and setOnlyAlertOnce keeps
        // the replacement from sounding again while the old one is still showing.
        stm.notificationManager.notify(0, notificationCompatBuilder.build());
    }

    /**
     * Names accepted as the worker's "Action" input string.
     */
    public enum SessionAction {
        KILL_SESSION,
        SESSION_GOING_TO_EXPIRE
    }
}
