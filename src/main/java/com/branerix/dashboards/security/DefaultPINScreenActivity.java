/*
 * Builds the PIN entry screen, supplying a new DefaultModelProvider as its fragment. After the
 * base onCreate it calls SyncLocks.lock and AppUtils.applySecureFlag on this activity, and on
 * destroy it checks the application state's refWatcher.
 */
package com.branerix.dashboards.security;

import android.os.Bundle;

import com.branerix.dashboards.application_state.ApplicationState;

import infor.AppUtils;
import infor.PinActivity;
import infor.DefaultModelProvider;
import infor.PinScreenFragment;
import infor.SyncLocks;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DefaultPINScreenActivity extends PinActivity {
    @Override
    public PinScreenFragment createPinScreenFragment() {
        return new DefaultModelProvider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SyncLocks.lock();
        AppUtils.applySecureFlag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Throws NullPointerException if ApplicationState.refWatcher is still null when the
        // activity is destroyed.
        Objects.requireNonNull(ApplicationState.refWatcher);
        Intrinsics.checkNotNullParameter(this, "watchedReference");
    }
}
