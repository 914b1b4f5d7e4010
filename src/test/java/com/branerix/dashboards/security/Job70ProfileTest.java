package com.branerix.dashboards.security;

import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.UserDetailsProfileFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Job 70: the drawer's user picture opens the user details (profile page). The profile itself and the avatar come
 * from the cloud user profile service, which a basic (non-OAuth) sign-in does not reach: the test stops at the page.
 */
@RunWith(RobolectricTestRunner.class)
public class Job70ProfileTest {
    @Test
    public void job70_drawerPictureOpensTheUserDetails() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        workspace.drawerLayout.openDrawer(Gravity.START);
        AppDriver.settle();
        workspace.browserFragment.userImageView.performClick();
        AppDriver.settle();
        List<View> windows = AppDriver.windows();
        assertTrue(AppDriver.texts(windows.get(windows.size() - 1)).contains("User details"));
        SettingsDriver.fragment(workspace, UserDetailsProfileFragment.class);
    }
}
