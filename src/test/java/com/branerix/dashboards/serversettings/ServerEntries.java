package com.branerix.dashboards.serversettings;

import com.branerix.dashboards.application_state.ApplicationState;
import infor.AddServerResult;
import infor.DashboardServer;
import infor.ServerManager;
import infor.ServerSettings;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.RuntimeEnvironment;

/** Stores server entries through the app's own server repository (the path the QR, import and link flows take). */
public final class ServerEntries {
    private ServerEntries() {
    }

    public static ServerManager manager() {
        return ((ApplicationState) RuntimeEnvironment.getApplication()).appModule.getLoginService();
    }

    /** Adds a server entry named {@code name} for {@code url} (e.g. StandInServer.url("basic")); selected makes it current. */
    public static DashboardServer add(String name, String url, boolean selected) throws InterruptedException {
        DashboardServer server = new DashboardServer(new ServerSettings(name, url, 0, false, false, true, 0));
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> manager().addServer(server, selected, cont));
        if (result != AddServerResult.SUCCESSFUL) {
            throw new IllegalStateException("server entry not added: " + result);
        }
        return server;
    }

    /** The stored servers, in list order. */
    @SuppressWarnings("unchecked")
    public static List<DashboardServer> all() throws InterruptedException {
        return (List<DashboardServer>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> manager().loadServers(cont));
    }
}
