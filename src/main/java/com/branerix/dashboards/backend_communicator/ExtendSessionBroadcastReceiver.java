/*
 * Handles the extend action of the session notification: when the int extra "Action" is 2 it
 * extends the session through the SessionTimeoutManager singleton.
 */
package com.branerix.dashboards.backend_communicator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ExtendSessionBroadcastReceiver extends BroadcastReceiver {
    public ExtendSessionBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as -1 and, like any value other than 2, is ignored; 2 is the value
        // ExtendSessionWorker puts into its extend intent.
        switch (intent.getIntExtra("Action", -1)) {
            case 2:
                SessionTimeoutManager.getInstance().extendSession();
                break;
            default:
                return;
        }
    }
}
