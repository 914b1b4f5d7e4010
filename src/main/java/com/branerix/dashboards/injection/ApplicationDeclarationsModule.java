/*
 * Declares abstract methods that each take an implementation as parameter and return it as the
 * type it is to be supplied as. The injection setup can then hand out the parameter object
 * wherever the return type is asked for. ServerSettingsRepository2 is mapped to both
 * ServerSettingsRepository and ServerManager, and CoroutineDispatcherProvider is mapped to itself.
 * @Keep stops code shrinking from removing the class.
 */
package com.branerix.dashboards.injection;

import androidx.annotation.Keep;

import com.branerix.dashboards.backend_communicator.HttpRequestExecutor;

import infor.AnalyticsTracker2;
import infor.CoroutineDispatcherProvider;
import infor.BackendClient;
import infor.CryptoHelper;
import infor.DashboardDataSource;
import infor.ServerManager;
import infor.PasscodeManager;
import infor.ResourceStringProvider;
import infor.ServerSettingsRepository;
import infor.ServerSettingsRepository2;
import infor.StateHolder2;

@Keep
public abstract class ApplicationDeclarationsModule {
    public abstract BackendClient bindBackendRequestConnector(HttpRequestExecutor requestExecutor);

    public abstract StateHolder2 bindSecurityController(PasscodeManager controller);

    public abstract CryptoHelper bindAnalyticsManager(AnalyticsTracker2 tracker);

    public abstract CoroutineDispatcherProvider bindCoroutineDispatcherProvider(CoroutineDispatcherProvider provider);

    public abstract DashboardDataSource bindStringResolver(ResourceStringProvider provider);

    public abstract ServerSettingsRepository bindServerRepository(ServerSettingsRepository2 repository);

    public abstract ServerManager bindServerManager(ServerSettingsRepository2 manager);

}
