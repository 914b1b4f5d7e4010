/*
 * Opens Change password from Settings, Security, fills the old, new and repeated password fields
 * of the fragment, and clicks change. It then waits until the server's record for user demo holds
 * the new password.
 */
package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.PasswordChangeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 33: Settings, Security, Change password: the old and the new password typed, the server keeps the new one. */
@RunWith(RobolectricTestRunner.class)
public class Job33ChangePasswordTest {
    @Test
    public void job33_changedPasswordReachesTheServer() throws Exception {
        // Port 0 lets the system pick a free port for the server.
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        SettingsDriver.open(workspace, "Security");
        AppDriver.tap(workspace, "Change password");

        // The fragment's fields are set directly instead of being typed key by key.
        PasswordChangeFragment page = SettingsDriver.fragment(workspace, PasswordChangeFragment.class);
        page.oldPasswordField.setText("demo");
        page.newPasswordField.setText("s3cret");
        page.reenterPasswordField.setText("s3cret");
        page.changeButton.performClick();
        AppDriver.settle();
        // The change reaches the server asynchronously, so the user record is polled until its
        // password field reads the new value. The assertion after it then reads the settled
        // record.
        AppDriver.await(() -> "s3cret".equals(SettingsDriver.user(server, "demo").get("password").getAsString()));

        assertEquals("s3cret", SettingsDriver.user(server, "demo").get("password").getAsString());
    }
}
