package infor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A dashboard finished loading: the auth cookie its widget pages need is handled as on a change
 * between foreground and background (renewed in the foreground, its removal scheduled in the
 * background).
 */
public final class DashboardReadyReceiver extends BroadcastReceiver {
    public final AuthCookieScheduler scheduler;

    public DashboardReadyReceiver(AuthCookieScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new StateObserver(scheduler).update(null, null);
    }
}
