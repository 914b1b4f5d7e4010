/*
 * Data binding for the avatar camera activity layout. The constructor maps the root and three
 * included layouts into views, then calls invalidateAll to mark everything dirty. setViewModel
 * stores the view model, sets dirty bit 1 and requests a rebind. executeBindings later takes the
 * flags under the lock and, when bit 1 or 2 is set, passes the view model to the camera preview
 * before running that preview's own bindings. The lifecycle owner and invalidation are passed on
 * to the preview as well.
 */
package infor;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.branerix.android.commonui.userdetails.UserDetailsViewModel;

/**
 * Binding of cui_avatar_camera_take_photo_activity: hands the view model and the lifecycle owner on
 * to the included camera preview.
 */
public class AvatarCameraTakePhotoActivityBinding extends CuiAvatarCameraTakePhotoActivityBinding {
    /**
     * Sized for four bindings: the root at index 0 and the three includes at indexes 1 to 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    static {
        // In the layout's order (mapBindings looks for the includes in this order).
        sIncludes.setIncludes(0,
                new String[]{"cui_camera_view_with_progress_bar", "cui_camera_turn_and_reset_button", "cui_camera_shutter_and_save_button"},
                new int[]{1, 3, 2},
                new int[]{R.layout.cui_camera_view_with_progress_bar, R.layout.cui_camera_turn_and_reset_button, R.layout.cui_camera_shutter_and_save_button});
    }

    /**
     * Starts with every bit set. Bit 1 means the view model changed, and bit 2 means a full rebind
     * was requested.
     */
    public long dirtyFlags = -1;

    public AvatarCameraTakePhotoActivityBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, null));
    }

    private AvatarCameraTakePhotoActivityBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ConstraintLayout) bindings[0], (CameraLayoutBinding) bindings[1],
                (CameraShutterAndSaveButtonBinding) bindings[2], (CameraTurnAndResetButtonBinding) bindings[3]);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(UserDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // 6 is the only variable id this binding accepts. Any other id returns false and leaves
        // the binding unchanged.
        if (variableId != 6) {
            return false;
        }
        setViewModel((UserDetailsViewModel) value);
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        cameraPreview.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 overwrites bit 1 without losing anything: executeBindings tests dirty &
            // 3, and bit 2 alone passes that test.
            dirtyFlags = 2;
        }
        cameraPreview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return cameraPreview.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are read and zeroed together under the lock, so a setViewModel that
            // arrives during binding marks work for the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((dirty & 3) != 0) {
            cameraPreview.setViewModel(mViewModel);
        }
        ViewDataBinding.executeBindingsOn(cameraPreview);
    }
}
