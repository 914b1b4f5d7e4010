package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.userdetails.CUIAvatarCameraTakePhotoActivity;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.UserDetailsProfileFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.StandInServer;

/**
 * Job 70: the drawer's user picture opens the user details (profile page). The profile itself and the avatar come
 * from the cloud user profile service, which a basic (non-OAuth) sign-in does not reach. The avatar picker's "Take a
 * photo" opens the camera screen (the stand-in camera shows a picture file), whose photo is kept in the avatar file.
 */
@RunWith(RobolectricTestRunner.class)
public class Job70ProfileTest {
    @Test
    public void job70_avatarPhotoTakenWithTheCameraIsKept() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        workspace.drawerLayout.openDrawer(Gravity.START);
        AppDriver.settle();
        workspace.browserFragment.userImageView.performClick();
        AppDriver.settle();
        List<View> windows = AppDriver.windows();
        assertTrue(AppDriver.texts(windows.get(windows.size() - 1)).contains("User details"));
        UserDetailsProfileFragment profile = SettingsDriver.fragment(workspace, UserDetailsProfileFragment.class);

        // The avatar: take a photo with the camera.
        Shadows.shadowOf(workspace.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        profile.binding.croppedImage.performClick();
        AppDriver.settle();
        AppDriver.tap(workspace, "Take a photo");
        Intent camera = Shadows.shadowOf(workspace).getNextStartedActivity();
        assertEquals(CUIAvatarCameraTakePhotoActivity.class.getName(), camera.getComponent().getClassName());
        File saved = (File) camera.getSerializableExtra("File for saving image");
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(workspace.getFilesDir(), "camera_picture.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CUIAvatarCameraTakePhotoActivity screen = AppDriver.launch(CUIAvatarCameraTakePhotoActivity.class, camera);
        screen.findViewById(R.id.camera_shutter_button).performClick();
        AppDriver.settle();
        screen.findViewById(R.id.camera_save_button).performClick();
        AppDriver.settle();
        // The photo is kept at the configured size (640 x 480) in the avatar file, and the camera screen closes.
        Bitmap avatar = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(640, avatar.getWidth());
        assertEquals(480, avatar.getHeight());
        assertTrue(screen.isFinishing());
    }
}
