package com.branerix.android.commonui.serversettings.sharing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

@Keep
public final class CUIServerSharingBroadcastReceiver extends BroadcastReceiver {

    public static final class ReceiverState {
        public static int state = 1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast sets state to 3, whatever the intent holds. Nothing in this receiver sets
        // it back to 1.
        ReceiverState.state = 3;
    }
}
