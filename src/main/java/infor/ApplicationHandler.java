/*
 * Shows an error notification when an availability check, run on message code 1, reports a status
 * the helper deems resolvable; other message codes and non-resolvable statuses do nothing. The
 * handler binds to the calling thread's looper, or to the main looper if the thread has none.
 */
package infor;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

/*
 * Handler that shows an error notification when the availability check reports a resolvable problem.
 */
@SuppressLint("HandlerLeak")
public final class ApplicationHandler extends ThreadHandler {
    private final Context appContext;
    private final ApiAvailabilityHelper helper;

    public ApplicationHandler(ApiAvailabilityHelper helper, Context context) {
        // Falls back to the main looper so construction works on a thread that has no looper of
        // its own.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.helper = helper;
        // Only the application context is kept, and each notification and pending intent is built
        // from it.
        appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                int googleApiAvailability = this.helper.getAvailabilityStatus(this.appContext);
                if (this.helper.isResolvable(googleApiAvailability)) {
                    ApiAvailabilityHelper helper = this.helper;
                    Context context = this.appContext;
                    Intent intent = helper.getResolutionIntent(context, googleApiAvailability, "n");
                    // A missing resolution intent still shows the notification, just with a null
                    // pending intent instead of an activity launch.
                    helper.showErrorNotification(context, googleApiAvailability, null, intent == null ? null : PendingIntent.getActivity(context, 0, intent, 134217728));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
