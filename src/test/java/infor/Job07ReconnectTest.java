package infor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import standin.StandInServer;

/** Job 7: the server can't be reached: the workspace says the connection is lost, and reconnects when asked. */
@RunWith(RobolectricTestRunner.class)
public class Job07ReconnectTest {
    private StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void job07ConnectionLostThenReconnectNowAsksTheServer() throws Exception {
        server = new StandInServer(0).start();
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        int port = server.port();
        server.stop();

        // The network changes: the app checks the server, which no longer answers (three tries, 5 and 10 s apart).
        networkChanged(workspace);
        for (int i = 0; i < 25 && !texts().contains("Connection lost"); i++) {
            AppDriver.settle();
        }
        assertTrue(texts(), texts().contains("Connection lost"));

        // Still down: "Reconnect now" asks the server, which doesn't answer, and the dialog comes back.
        assertTrue(AppDriver.tap(workspace, "Reconnect now"));
        for (int i = 0; i < 25 && !texts().contains("Connection lost"); i++) {
            AppDriver.settle();
        }
        assertTrue(texts(), texts().contains("Connection lost"));

        // The server answers again (with its sessions): "Reconnect now" signs in again and the workspace reloads.
        StandInServer unreachable = server;
        server = new StandInServer(port).start();
        server.sessions().putAll(unreachable.sessions());
        assertTrue(AppDriver.tap(workspace, "Reconnect now"));
        AppDriver.await(() -> server.requests().contains("GET /basic/api/connections") && !OfflineManager.getInstance().state.busy);

        assertTrue(server.requests().toString(), server.requests().containsAll(java.util.Arrays.asList("GET /basic/api/appstatus", "POST /basic/api/login", "GET /basic/api/connections")));
        assertFalse(texts(), texts().contains("Connection lost"));
        OfflineManager offline = OfflineManager.getInstance();
        assertTrue(offline.isOnline());
        assertFalse(offline.state.busy);
        assertEquals(OfflineManager.ConnectionMode.NOTHING, offline.state.pendingAction);
    }

    /** The device's default network (re)appears, as ConnectivityManager reports it to the app. */
    private static void networkChanged(ApplicationActivity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        AppDriver.settle();
    }

    private static String texts() {
        StringBuilder texts = new StringBuilder();
        for (View window : AppDriver.windows()) {
            texts.append(AppDriver.texts(window));
        }
        return texts.toString();
    }
}
