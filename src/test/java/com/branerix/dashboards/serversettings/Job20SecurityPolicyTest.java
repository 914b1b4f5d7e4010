package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.application_state.ApplicationState;
import infor.ApplicationCollection;
import infor.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 20: in a PIN-protected app, Continue on the server list leads to the account screen, whose menu opens the
 * security policy (PIN set, wipe-out after failed attempts).
 */
@RunWith(RobolectricTestRunner.class)
public class Job20SecurityPolicyTest {
    @Test
    public void job20ShowSecurityPolicy() throws Exception {
        ServerEntries.add("Policy", "https://policy.example/", true);
        ApplicationCollection.INSTANCE.setPasscode("1234".toCharArray(), (ApplicationState) RuntimeEnvironment.getApplication());
        // The splash's start-up work has run (AppInitCoroutine).
        SessionManager.getInstance().sessionStatus = true;
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        assertTrue(AppDriver.tap(screen, "Continue"));
        Job09AddServerTest.tapDescribed(screen, "More options");
        assertTrue(AppDriver.tap(screen, "Security policy"));
        String dialog = AppDriver.texts(AppDriver.windows().get(AppDriver.windows().size() - 1)).toString();
        assertTrue(dialog, dialog.contains("Security policy") && dialog.contains("PIN protection: Yes"));
    }
}
