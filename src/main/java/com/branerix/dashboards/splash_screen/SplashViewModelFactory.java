/*
 * Zero-argument lambda that builds a SplashViewModel from the SplashActivity's Application. It
 * holds the activity, so the application lookup happens each time invoke runs.
 */
package com.branerix.dashboards.splash_screen;

import android.app.Application;

import infor.SplashViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SplashViewModelFactory extends Lambda<SplashViewModel> implements Function0<SplashViewModel> {
    public final SplashActivity activity;

    @Override
    public SplashViewModel invoke() {
        Application application = this.activity.getApplication();
        // Fails immediately with an exception if getApplication returned null.
        Intrinsics.checkNotNullExpressionValue(application, "application");
        return new SplashViewModel(application);
    }

    public SplashViewModelFactory(SplashActivity activity) {
        super(0);
        this.activity = activity;
    }
}
