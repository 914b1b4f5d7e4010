package com.branerix.dashboards.splash_screen;

import android.app.Application;

import infor.SplashViewModel;
import infor.hg0;
import infor.tn0;
import infor.wx0;

/**
 * Builds a SplashViewModel from the activity's application. The application is read when c() runs,
 * not at construction.
 */
public final class SplashViewModelFactory extends wx0 implements tn0 {
    public final SplashActivity activity;

    @Override
    public Object c() {
        Application application = this.activity.getApplication();
        hg0.g(application, "application");
        return new SplashViewModel(application);
    }

    public SplashViewModelFactory(SplashActivity activity) {
        super(0);
        this.activity = activity;
    }
}
