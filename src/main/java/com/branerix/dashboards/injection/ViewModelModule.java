/*
 * Three methods each take a concrete view model and return it typed only as ViewModel, and the
 * fourth returns ViewModelFactory2 as ViewModelProvider.Factory, the type LoginActivity stores as
 * its view-model factory. All four are abstract declarations with no bodies, and @Keep retains the
 * class when code is shrunk.
 */
package com.branerix.dashboards.injection;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.branerix.dashboards.login.LoginActivityViewModel;

import infor.ServerSettingsActivityViewModel;
import infor.SecurityStateViewModel;
import infor.ViewModelFactory2;

/**
 * Binds each view-model implementation to the shared ViewModel type and provides the
 * factory that creates them.
 */
@Keep
public abstract class ViewModelModule {
    public abstract ViewModel bindLoginActivityViewModel$app_prodTrustedSslPlayStoreDistribution(
            LoginActivityViewModel vm
    );

    public abstract ViewModel
    bindServerSettingsActivityViewModel$app_prodTrustedSslPlayStoreDistribution(
            ServerSettingsActivityViewModel vm
    );

    public abstract ViewModel bindGetStartedActivityViewModel$app_prodTrustedSslPlayStoreDistribution(
            SecurityStateViewModel vm
    );

    public abstract ViewModelProvider.Factory bindViewModelFactory$app_prodTrustedSslPlayStoreDistribution(
            ViewModelFactory2 factory);
}
