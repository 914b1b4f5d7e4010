package com.branerix.android.commonui.serversettings.sharing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

@Keep
public final class CUIServerSharingBroadcastReceiver extends BroadcastReceiver {

    /**
     * Sharing state of the server QR codes: 1 idle, 2 the share chooser was opened, 3 a share
     * target was chosen.
     */
    public static final class State {
        public static int current = 1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast sets the state to 3, whatever the intent holds. The server list sets it
        // back to 1 when it resumes.
        State.current = 3;
    }
}
