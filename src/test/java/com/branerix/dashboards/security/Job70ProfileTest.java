package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.branerix.android.commonui.userdetails.CUIAvatarCameraTakePhotoActivity;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.UserDetailsProfileFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.StandInServer;

/**
 * Job 70: the drawer's user picture opens the user details (profile page). The profile itself and the avatar come
 * from the cloud user profile service, which a basic (non-OAuth) sign-in does not reach. The avatar picker's "Take a
 * photo" starts the camera screen with the avatar file; the test stops there (the camera screen's included button
 * bindings are not bound yet, see notes/security.md).
 */
@RunWith(RobolectricTestRunner.class)
public class Job70ProfileTest {
    @Test
    public void job70_userDetailsAvatarTakePhotoStartsTheCamera() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        workspace.drawerLayout.openDrawer(Gravity.START);
        AppDriver.settle();
        workspace.browserFragment.userImageView.performClick();
        AppDriver.settle();
        List<View> windows = AppDriver.windows();
        assertTrue(AppDriver.texts(windows.get(windows.size() - 1)).contains("User details"));
        UserDetailsProfileFragment profile = SettingsDriver.fragment(workspace, UserDetailsProfileFragment.class);

        // The avatar: take a photo with the camera (the stand-in camera shows the picture file).
        Shadows.shadowOf(workspace.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        profile.binding.croppedImage.performClick();
        AppDriver.settle();
        AppDriver.tap(workspace, "Take a photo");
        Intent camera = Shadows.shadowOf(workspace).getNextStartedActivity();
        assertEquals(CUIAvatarCameraTakePhotoActivity.class.getName(), camera.getComponent().getClassName());
        assertNotNull(camera.getSerializableExtra("File for saving image"));
    }
}
