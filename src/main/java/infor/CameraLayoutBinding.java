package infor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.userdetails.UserDetailsViewModel;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

/**
 * Binding of the camera preview with its progress overlay (cui_camera_view_with_progress_bar):
 * the preview, the taken picture over it and the overlay shown while a picture is taken.
 */
public abstract class CameraLayoutBinding extends ViewDataBinding {
    public final ImageView pictureImage;
    public final CameraView cameraView;
    public final FocusView focusView;
    public final FrameLayout overlayLayout;
    public UserDetailsViewModel viewModel;

    public CameraLayoutBinding(Object component, View root, int localFieldCount, ImageView pictureImage,
                               CameraView cameraView, FocusView focusView, FrameLayout overlayLayout) {
        super(component, root, localFieldCount);
        this.pictureImage = pictureImage;
        this.cameraView = cameraView;
        this.focusView = focusView;
        this.overlayLayout = overlayLayout;
    }

    public abstract void setViewModel(UserDetailsViewModel viewModel);
}
