package infor;

import android.view.View;

import com.branerix.android.commonui.userdetails.CUIAvatarCameraTakePhotoActivity;

/**
 * One listener serves the controls of the avatar camera screen; action says which control it is.
 */
public final class AvatarCameraClickListener implements View.OnClickListener {
    /** A tap on the preview: shows or hides the system bars. */
    public static final int TOGGLE_SYSTEM_BARS = 0;
    /** The shutter: takes a picture. */
    public static final int TAKE_PHOTO = 1;
    /** Keeps the picture taken, which saves it and closes the screen. */
    public static final int KEEP_PHOTO = 2;
    /** The back button: closes the screen without a picture. */
    public static final int CLOSE = 3;
    /** Turns to the next camera lens. */
    public static final int SWITCH_LENS = 4;
    /** Drops the picture taken for another. */
    public static final int RETAKE_PHOTO = 5;

    public final int action;
    public final CUIAvatarCameraTakePhotoActivity activity;

    public AvatarCameraClickListener(CUIAvatarCameraTakePhotoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case TOGGLE_SYSTEM_BARS:
                activity.toggleSystemBars();
                return;
            case TAKE_PHOTO:
                activity.takePicture();
                return;
            case KEEP_PHOTO:
                activity.keepPicture();
                return;
            case CLOSE:
                activity.finish();
                return;
            case SWITCH_LENS:
                // Each tap starts a fresh full turn from upright.
                view.clearAnimation();
                view.setRotation(0.0F);
                view.animate().rotationBy(360.0F).start();
                activity.switchLens();
                return;
            default:
                activity.retakePicture();
        }
    }
}
