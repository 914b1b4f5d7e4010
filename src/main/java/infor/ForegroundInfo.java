/*
 * Immutable value describing a foreground notification: its id, the Notification and a foreground
 * service type. equals, hashCode and toString cover the same three fields, so two instances match
 * only when ids, types and notifications all agree.
 */
package infor;

import android.app.Notification;

public final class ForegroundInfo {
    public final int mForegroundServiceType;
    public final int mNotificationId;
    public final Notification mNotification;

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        mNotificationId = notificationId;
        mNotification = notification;
        mForegroundServiceType = foregroundServiceType;
    }

    @Override
    public boolean equals(Object o) {
        // The int comparisons run before the notification's equals; a null notification on this
        // side throws NullPointerException here and in hashCode.
        if (this == o) {
            return true;
        } else if (o != null && ForegroundInfo.class == o.getClass()) {
            ForegroundInfo that = (ForegroundInfo) o;
            if (this.mNotificationId != that.mNotificationId) {
                return false;
            } else if (this.mForegroundServiceType != that.mForegroundServiceType) {
                return false;
            } else {
                return this.mNotification.equals(that.mNotification);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this.mNotificationId;
        result = (31 * result) + this.mForegroundServiceType;
        result = 31 * result + this.mNotification.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ForegroundInfo{mNotificationId=" + this.mNotificationId + ", mForegroundServiceType=" + this.mForegroundServiceType + ", mNotification=" + this.mNotification + '}';
    }
}
