package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;
import com.branerix.dashboards.AppDriver;
import infor.DashboardServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 21: the device's managed configuration lists the servers; custom servers go when they are not allowed. */
@RunWith(RobolectricTestRunner.class)
public class Job21ManagedServersTest {
    @Test
    public void job21ManagedServerList() throws Exception {
        ServerEntries.add("Custom", "https://custom.example/", true);
        Bundle restrictions = new Bundle();
        restrictions.putString("Managed Server List", "[{\"serverName\": \"Managed\", \"serverURL\": \"https://managed.example/\"}]");
        restrictions.putBoolean("Allow Custom Server List", false);
        RestrictionsManager manager = (RestrictionsManager) RuntimeEnvironment.getApplication().getSystemService(Context.RESTRICTIONS_SERVICE);
        Shadows.shadowOf(manager).setApplicationRestrictions(restrictions);

        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);

        List<DashboardServer> servers = ServerEntries.all();
        assertEquals(1, servers.size());
        assertEquals("Managed", servers.get(0).serverConfig.serverName);
        assertTrue(servers.get(0).serverConfig.mdmServer);
        assertTrue(AppDriver.texts(screen).contains("Managed"));
        assertTrue(!AppDriver.texts(screen).contains("Custom"));
    }
}
