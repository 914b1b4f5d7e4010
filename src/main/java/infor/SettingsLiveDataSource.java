/*
 * Declares two calls, each returning LiveData of a boolean result: one authenticates a dashboard
 * server within a coroutine scope, the other checks server data.
 */
package infor;

import androidx.lifecycle.LiveData;

import com.branerix.android.appcore.model.serversettings.AcIServer;

public interface SettingsLiveDataSource {
    public LiveData<ResultHolder<Boolean>> authenticate(DashboardServer dashboardServer, kotlinx.coroutines.CoroutineScope authenticationContext);

    public LiveData<ResultHolder<Boolean>> checkServer(AcIServer acIServer, AcServerData acServerData);
}
