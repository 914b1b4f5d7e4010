package infor;

import androidx.work.impl.foreground.SystemForegroundService;

public class NotificationCanceller implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public NotificationCanceller(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        service.j.cancel(notificationId);
    }
}
