/*
 * Posts a prepared notification under a fixed id through the system NotificationManager, obtained
 * from the given foreground service each time it runs. Because notify replaces any notification
 * already shown with the same id, running it again updates that notification instead of adding
 * one.
 */
package infor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

public class NotificationUpdater implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public NotificationUpdater(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override // java.lang.Runnable
    public void run() {
        ((NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(this.notificationId, this.notification);
    }
}
