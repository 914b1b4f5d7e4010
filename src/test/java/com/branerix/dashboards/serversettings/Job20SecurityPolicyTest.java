package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.application_state.ApplicationState;
import infor.ApplicationCollection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 20: the server settings screen shows the security policy (PIN set, wipe-out after failed attempts). No screen
 * of the app calls NavigationState.showSecurityPolicy (its caller was in a library screen that is not here), so the
 * test calls it on the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class Job20SecurityPolicyTest {
    @Test
    public void job20ShowSecurityPolicy() throws Exception {
        ServerEntries.add("Policy", "https://policy.example/", true);
        ApplicationCollection.INSTANCE.setPasscode("1234".toCharArray(), (ApplicationState) RuntimeEnvironment.getApplication());
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        screen.showSecurityPolicy();
        AppDriver.settle();
        String dialog = AppDriver.texts(AppDriver.windows().get(AppDriver.windows().size() - 1)).toString();
        assertTrue(dialog, dialog.contains("Security policy") && dialog.contains("PIN protection: Yes"));
    }
}
