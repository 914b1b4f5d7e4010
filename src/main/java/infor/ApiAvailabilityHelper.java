package infor;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Checks whether Google Play services are usable on the device and, when the user can fix a problem,
 * offers the fix as a notification.
 */
public interface ApiAvailabilityHelper {
    int getAvailabilityStatus(Context context);

    boolean isResolvable(int status);

    Intent getResolutionIntent(Context context, int status, String trackingSource);

    void showErrorNotification(Context context, int status, String tag, PendingIntent resolution);
}
