/*
 * Holds the views of the avatar camera screen and the UserDetailsViewModel bound to them.
 * getViewModel reads mViewModel, which this class never writes. Filling it falls to the concrete
 * binding's setViewModel.
 */
package infor;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.userdetails.UserDetailsViewModel;

/**
 * Binding of the avatar camera screen (cui_avatar_camera_take_photo_activity): the preview, its
 * buttons, and the camera view model.
 */
public abstract class CuiAvatarCameraTakePhotoActivityBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    /**
     * cameraPreview, controls and lensSelector are bindings of included layouts, each owning its
     * own views.
     */
    public final CameraLayoutBinding cameraPreview;
    public final CameraShutterAndSaveButtonBinding controls;
    public final CameraTurnAndResetButtonBinding lensSelector;
    protected UserDetailsViewModel mViewModel;

    public CuiAvatarCameraTakePhotoActivityBinding(Object component, View root, int localFieldCount, ConstraintLayout container,
                                                   CameraLayoutBinding cameraPreview, CameraShutterAndSaveButtonBinding controls,
                                                   CameraTurnAndResetButtonBinding lensSelector) {
        // localFieldCount is the number of observable values the binding tracks, passed unchanged
        // to ViewDataBinding.
        super(component, root, localFieldCount);
        this.container = container;
        this.cameraPreview = cameraPreview;
        this.controls = controls;
        this.lensSelector = lensSelector;
    }

    public UserDetailsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(UserDetailsViewModel viewModel);
}
