package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.userdetails.CUIAvatarCameraTakePhotoActivity;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.login.LoginActivity;
import com.branerix.dashboards.login.LoginDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.google.gson.JsonObject;

import infor.UserDetailsProfileFragment;

import java.io.FileOutputStream;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.StandInServer;

/**
 * Job 70: an OAuth user, signed in through the login screen, opens the profile page from the drawer's user picture:
 * it shows the cloud user's profile from the server. A photo taken with the camera (the stand-in camera shows a
 * picture file) is sent to the server on Save; the reopened page offers to delete it, and Save deletes it there.
 */
@RunWith(RobolectricTestRunner.class)
public class Job70ProfileTest {
    @Test
    public void job70_oauthUserSeesTheProfileAndSendsAndDeletesAPhoto() throws Exception {
        StandInServer server = new StandInServer(0).start();
        LoginDriver.addOAuthServer(server);
        LoginActivity login = LoginDriver.openLogin();
        LoginDriver.authorize(login);
        login.binding.submitButton.getButton().performClick();
        AppDriver.settle();
        ApplicationActivity workspace = (ApplicationActivity) AppDriver.follow(login);
        UserDetailsProfileFragment profile = openProfile(workspace);
        List<String> shown = AppDriver.texts(profile.requireView());
        assertTrue(shown.toString(), shown.contains("Cloud User") && shown.contains("cloud"));

        // A photo taken with the camera, then Save: the server keeps it at the configured size (640 x 480).
        Shadows.shadowOf(workspace.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        profile.binding.croppedImage.performClick();
        AppDriver.settle();
        AppDriver.tap(workspace, "Take a photo");
        Intent camera = Shadows.shadowOf(workspace).getNextStartedActivity();
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(workspace.getFilesDir() + "/camera_picture.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CUIAvatarCameraTakePhotoActivity screen = AppDriver.launch(CUIAvatarCameraTakePhotoActivity.class, camera);
        screen.findViewById(R.id.camera_shutter_button).performClick();
        AppDriver.settle();
        screen.findViewById(R.id.camera_save_button).performClick();
        AppDriver.settle();
        assertTrue(AppDriver.tap(workspace, "Save"));
        AppDriver.await(() -> server.data().getAsJsonObject("profile").has("avatar"));
        JsonObject stored = server.data().getAsJsonObject("profile");
        byte[] png = Base64.getDecoder().decode(stored.get("avatar").getAsString());
        Bitmap avatar = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(640, avatar.getWidth());
        assertEquals(480, avatar.getHeight());

        // Reopened, the page offers to delete the photo; Save deletes it on the server.
        openProfile(workspace).binding.croppedImage.performClick();
        AppDriver.settle();
        assertTrue(AppDriver.tap(workspace, "Delete picture"));
        assertTrue(AppDriver.tap(workspace, "Save"));
        AppDriver.await(() -> !stored.has("avatar"));
        assertFalse(stored.has("avatar"));
    }

    private static UserDetailsProfileFragment openProfile(ApplicationActivity workspace) {
        workspace.drawerLayout.openDrawer(Gravity.START);
        AppDriver.settle();
        workspace.browserFragment.userImageView.performClick();
        AppDriver.settle();
        return SettingsDriver.fragment(workspace, UserDetailsProfileFragment.class);
    }
}
