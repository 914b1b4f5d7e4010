/*
 * Click handler for the avatar camera activity, with behavior fixed by the action code given at
 * construction: 0 toggles the system bars, 1 asks the activity to take a picture, 2 marks the view
 * model's picture as loaded, 3 finishes the activity, and any other code moves to the next camera
 * lens. It reads and writes the activity's fields directly, so it shares systemUiVisible and
 * lensIndex with the activity. If a field the activity has not yet set is needed, the handler
 * throws UninitializedPropertyAccessException instead of acting.
 */
package infor;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.branerix.android.commonui.userdetails.CUIAvatarCameraTakePhotoActivity;
import com.branerix.android.commonui.userdetails.UserDetailsViewModel;

import java.util.List;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarCameraClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 3 select the fixed actions, and any other value, including
     * a negative one, switches the lens.
     */
    public final int action;
    public final CUIAvatarCameraTakePhotoActivity activity;

    public AvatarCameraClickListener(CUIAvatarCameraTakePhotoActivity cUIAvatarCameraTakePhotoActivity, int i) {
        this.action = i;
        this.activity = cUIAvatarCameraTakePhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CUIAvatarCameraTakePhotoActivity activity = this.activity;
                // Each branch flips systemUiVisible, so the next click does the opposite of this
                // one.
                if (activity.systemUiVisible) {
                    ActivityUiKt.setImmersiveMode(activity);
                    activity.systemUiVisible = false;
                } else if (Build.VERSION.SDK_INT >= 30) {
                    // Keeps the window drawing edge to edge, so the bars that reappear overlay the
                    // content rather than resizing it.
                    activity.getWindow().setDecorFitsSystemWindows(false);
                    WindowInsetsController insetsController = activity.getWindow().getInsetsController();
                    if (insetsController != null) {
                        insetsController.show(WindowInsets.Type.systemBars());
                    }
                    activity.systemUiVisible = true;
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(1536);
                    activity.systemUiVisible = true;
                }
                return;
            }
            case 1: {
                CUIAvatarCameraTakePhotoActivity activity = this.activity;
                UserDetailsViewModel viewModel = activity.viewModel;
                // An unset viewModel throws here, before any picture is taken.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The activity sets TAKING_PICTURE, reads the stand-in camera's picture off the main
                // thread and shows it.
                activity.takePicture();
                return;
            }
            case 2: {
                CUIAvatarCameraTakePhotoActivity activity = this.activity;
                UserDetailsViewModel viewModel = activity.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // After this click, observers of pictureLoaded see true.
                viewModel.pictureLoaded.setValue(Boolean.TRUE);
                return;
            }
            case 3: {
                Activity activity = this.activity;
                activity.finish();
                return;
            }
            default: {
                CUIAvatarCameraTakePhotoActivity activity = this.activity;
                CuiAvatarCameraTakePhotoActivityBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Clears any running spin and resets the rotation to zero, so each click starts a
                // fresh full 360 degree turn.
                binding.lensSelector.lensButton.clearAnimation();
                CuiAvatarCameraTakePhotoActivityBinding binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding1.lensSelector.lensButton.setRotation(0.0F);
                CuiAvatarCameraTakePhotoActivityBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.lensSelector.lensButton.animate().rotationBy(360.0F).start();
                // Pre-increments the shared index. For example, with three lenses and index 2 it
                // becomes 3, and the check below resets it to 0.
                int lensIndex = ++activity.lensIndex;
                List availableLens = activity.availableLens;
                if (availableLens == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("availableLens");
                    throw null;
                }
                // Wrap around to the first lens after the last one
                if (lensIndex >= availableLens.size()) {
                    activity.lensIndex = 0;
                }
                Fotoapparat fotoapparat = activity.fotoapparat;
                if (fotoapparat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fotoapparat");
                    throw null;
                }
                List availableLens1 = activity.availableLens;
                if (availableLens1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("availableLens");
                    throw null;
                }
                // With an empty lens list the index is reset to 0, and this get(0) throws
                // IndexOutOfBoundsException.
                Object lens = availableLens1.get(activity.lensIndex);
                CameraConfiguration cameraConfiguration = activity.cameraConfiguration;
                if (cameraConfiguration == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraConfiguration");
                    throw null;
                }
                // switchTo gets the activity's current Fotoapparat, the newly chosen lens and the
                // unchanged camera configuration.
                activity.switchTo(fotoapparat, lens, cameraConfiguration);
                return;
            }
        }
    }
}
