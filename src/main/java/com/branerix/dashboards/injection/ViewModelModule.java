package com.branerix.dashboards.injection;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModelProvider;

import com.branerix.dashboards.login.LoginActivityViewModel;

import infor.CloseableKeyedCache;
import infor.OverlayTarget;
import infor.SecurityStateViewModel;
import infor.ViewModelFactory2;

/**
 * Binds each view-model implementation to the shared CloseableKeyedCache type and provides the
 * factory that creates them.
 */
@Keep
public abstract class ViewModelModule {
    public abstract CloseableKeyedCache bindLoginActivityViewModel$app_prodTrustedSslPlayStoreDistribution(
            LoginActivityViewModel vm
    );

    public abstract CloseableKeyedCache
    bindServerSettingsActivityViewModel$app_prodTrustedSslPlayStoreDistribution(
            OverlayTarget vm
    );

    public abstract CloseableKeyedCache bindGetStartedActivityViewModel$app_prodTrustedSslPlayStoreDistribution(
            SecurityStateViewModel vm
    );

    public abstract ViewModelProvider.Factory bindViewModelFactory$app_prodTrustedSslPlayStoreDistribution(
            ViewModelFactory2 factory);
}
