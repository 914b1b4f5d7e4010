package com.branerix.dashboards.security;

import android.os.Bundle;

import com.branerix.dashboards.application_state.ApplicationState;

import infor.AppUtils;
import infor.BaseActivity2;
import infor.DefaultModelProvider;
import infor.PinScreenFragment;
import infor.SyncLocks;
import infor.hg0;

import java.util.Objects;

public final class DefaultPINScreenActivity extends BaseActivity2 {
    @Override
    public PinScreenFragment createPinScreenFragment() {
        return new DefaultModelProvider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only after super.onCreate has finished the base activity setup.
        SyncLocks.lock();
        AppUtils.applySecureFlag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Throws NullPointerException if ApplicationState.refWatcher was never set.
        Objects.requireNonNull(ApplicationState.refWatcher);
        hg0.h(this, "watchedReference");
    }
}
