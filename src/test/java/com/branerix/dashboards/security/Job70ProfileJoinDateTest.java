package com.branerix.dashboards.security;

import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.login.LoginActivity;
import com.branerix.dashboards.login.LoginDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.UserDetailsProfileFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 70: a join date written with a negative time-zone offset ("Date(ms-0500)") still gives the user's profile. */
@RunWith(RobolectricTestRunner.class)
public class Job70ProfileJoinDateTest {
    @Test
    public void job70_joinDateWithNegativeOffsetShowsTheProfile() throws Exception {
        StandInServer server = new StandInServer(0).start();
        // try/finally stops the server even when an assertion or a wait fails.
        try {
            // The join date is written into the server's data before sign-in, so the profile the
            // app fetches already carries it. The value is epoch milliseconds followed by a -0500
            // offset.
            server.data().getAsJsonObject("profile").getAsJsonObject("UserList").getAsJsonObject("PersonalInfo")
                    .addProperty("JoinDate", "/Date(1704067200000-0500)/");
            LoginDriver.addOAuthServer(server);
            LoginActivity login = LoginDriver.openLogin();
            LoginDriver.authorize(login);
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            // follow returns the activity started after login, and the cast expects it to be the
            // workspace.
            ApplicationActivity workspace = (ApplicationActivity) AppDriver.follow(login);
            workspace.drawerLayout.openDrawer(Gravity.START);
            AppDriver.settle();
            workspace.browserFragment.userImageView.performClick();
            AppDriver.settle();
            List<String> shown = AppDriver.texts(SettingsDriver.fragment(workspace, UserDetailsProfileFragment.class).requireView());
            // The list of shown texts is the failure message, so a failing run reports what the
            // page displayed instead of the profile.
            assertTrue(shown.toString(), shown.contains("cloud"));
        } finally {
            server.stop();
        }
    }
}
