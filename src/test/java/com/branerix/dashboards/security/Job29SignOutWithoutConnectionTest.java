package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import standin.StandInServer;

/** Job 29: with the connection gone, Sign out sends no request and still returns to the server list. */
@RunWith(RobolectricTestRunner.class)
public class Job29SignOutWithoutConnectionTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void job29SignOutWithoutConnectionShowsServerList() throws Exception {
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        ConnectivityManager cm = (ConnectivityManager) workspace.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow now reports a disconnected Wi-Fi network, and the app reads that
        // state before deciding whether to send the logout.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        SettingsDriver.open(workspace, "Sign out");
        // Only finishing is awaited here; waiting for the server's sessions to empty would never
        // end, since no logout is sent.
        AppDriver.await(workspace::isFinishing);

        // The server is still running, so an absent request shows that the app itself skipped the
        // call.
        assertFalse(server.requests().contains("POST /basic/api/logout"));
        assertTrue(workspace.isFinishing());
        // Even offline, the next screen is the server list.
        assertEquals(ServerSettingsActivity.class, AppDriver.follow(workspace).getClass());
    }
}
