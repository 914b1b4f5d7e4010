/*
 * Declares one abstract method that takes a ServerConnectionRepository and returns it as
 * SettingsLiveDataSource, kept from shrinking by @Keep.
 */
package com.branerix.dashboards.injection;

import androidx.annotation.Keep;

import infor.ServerConnectionRepository;
import infor.SettingsLiveDataSource;

@Keep
public abstract class NetworkModule {
    public abstract SettingsLiveDataSource
    bindServerSettingsNetwork$app_prodTrustedSslPlayStoreDistribution(
            ServerConnectionRepository manager);
}
