/*
 * Zero-argument lambda that creates the StateViewModel for SplashActivity, deciding from the
 * device's managed app restrictions whether the device check is enabled. It reads
 * restrictionManager and mdmParseBundleUseCase from the activity each time it is invoked, so both
 * must be set before invoke runs.
 */
package com.branerix.dashboards.splash_screen;

import android.app.Application;
import android.content.RestrictionsManager;
import android.os.Bundle;

import infor.RestrictionsParser;
import infor.StateViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class MdmViewModelFactory extends Lambda<StateViewModel> implements Function0<StateViewModel> {
    public final SplashActivity activity;

    @Override
    public StateViewModel invoke() {
        Application application = this.activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        SplashActivity activity = this.activity;
        RestrictionsManager restrictionManager = activity.restrictionManager;
        if (restrictionManager == null) {
            // An unset restrictionManager throws UninitializedPropertyAccessException, and the
            // throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
            throw null;
        } else {
            Bundle restrictions = restrictionManager.getApplicationRestrictions();
            boolean enabled = false;
            // Missing or empty restrictions leave enabled false, so without managed configuration
            // the device check is off; otherwise the parsed bundle's performDeviceCheck flag
            // decides.
            if (restrictions != null && !restrictions.isEmpty()) {
                RestrictionsParser mdmParseBundleUseCase = activity.mdmParseBundleUseCase;
                if (mdmParseBundleUseCase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mdmParseBundleUseCase");
                    throw null;
                }

                enabled = mdmParseBundleUseCase.parse(restrictions).performDeviceCheck;
            }

            return new StateViewModel(application, enabled);
        }
    }

    public MdmViewModelFactory(SplashActivity activity) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = activity;
    }
}
