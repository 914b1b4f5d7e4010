/*
 * Binds a camera layout to a UserDetailsViewModel, switching the preview, the captured picture and
 * an overlay. Changes are kept as bits in mDirtyFlags: 1 is mode, 2 picture, 4 pictureLoaded, 8
 * view model and 16 a full rebind. onFieldChange, setViewModel and invalidateAll set these bits.
 * executeBindings takes and clears them, then re-reads only the LiveData those bits affect and
 * updates visibilities and the bitmap.
 */
package infor;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branerix.android.commonui.userdetails.UserDetailsViewModel;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

public class CameraViewBinding extends CameraLayoutBinding {

    /**
     * Pending-change bits. The value is -1 until the constructor's invalidateAll sets it to 16.
     */
    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The focus view is found by id and lands in slot 4 of the mapped views array.
        sViewsWithIds.put(LayoutIds.focus_view, 4);
    }

    public CameraViewBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // mapBindings returns 5 views: slot 0 is the root FrameLayout, 1 the camera view, 2 the
        // picture, 3 the overlay and 4 the focus view.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private CameraViewBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // 3 is the number of observed fields, which matches LiveData registration slots 0 to 2.
        super(dataBindingComponent, view, 3, (ImageView) views[2], (CameraView) views[1], (FocusView) views[4], (FrameLayout) views[3]);
        this.mDirtyFlags = -1L;
        this.pictureImage.setTag(null);
        this.cameraView.setTag(null);
        ((FrameLayout) views[0]).setTag(null);
        this.overlayLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass stay pending for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserDetailsViewModel viewModel = this.viewModel;
        boolean cameraMode;
        int pictureVisibility;
        boolean takingPicture;
        Bitmap bitmap;
        // 0x1f covers all five change bits and 0x1d all but picture. 0x19 means mode, view model
        // or full rebind, and 0x1a means picture, view model or full rebind.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x1dL) != 0L) {
                LiveData modeData = viewModel != null ? viewModel.mode : null;
                // Registering slot 0 routes later changes of this LiveData to onFieldChange with
                // localFieldId 0, and registration follows whichever view model is current.
                updateLiveDataRegistration(0, modeData);
                UserDetailsViewModel.CaptureMode mode = modeData != null ? (UserDetailsViewModel.CaptureMode) modeData.getValue() : null;
                long modeFlags = dirtyFlags & 0x19L;
                if (modeFlags != 0L) {
                    boolean pictureLoaded = mode == UserDetailsViewModel.CaptureMode.PICTURE_LOADED;
                    cameraMode = mode == UserDetailsViewModel.CaptureMode.CAMERA_MODE;
                    if (modeFlags != 0L) {
                        dirtyFlags |= pictureLoaded ? 1024L : 512L;
                    }
                    if ((dirtyFlags & 0x19L) != 0L) {
                        dirtyFlags |= cameraMode ? 4096L : 2048L;
                    }
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the picture shows only in
                    // PICTURE_LOADED mode.
                    pictureVisibility = pictureLoaded ? 0 : 4;
                } else {
                    cameraMode = false;
                    pictureVisibility = 0;
                }
                takingPicture = mode == UserDetailsViewModel.CaptureMode.TAKING_PICTURE;
                if ((dirtyFlags & 0x1dL) != 0L) {
                    // Bit 32 means the mode is not TAKING_PICTURE. pictureLoaded is read only in
                    // that case, because taking a picture forces the overlay visible anyway.
                    dirtyFlags |= takingPicture ? 64L : 32L;
                }
            } else {
                takingPicture = false;
                cameraMode = false;
                pictureVisibility = 0;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData pictureData = viewModel != null ? viewModel.picture : null;
                updateLiveDataRegistration(1, pictureData);
                bitmap = pictureData != null ? (Bitmap) pictureData.getValue() : null;
            } else {
                bitmap = null;
            }
        } else {
            takingPicture = false;
            bitmap = null;
            cameraMode = false;
            pictureVisibility = 0;
        }
        long cameraFlags = dirtyFlags & 0x19L;
        int cameraVisibility;
        if (cameraFlags != 0L) {
            // The preview shows in CAMERA_MODE or TAKING_PICTURE and is invisible otherwise, for
            // example in PICTURE_LOADED or with a null mode.
            boolean showCamera = cameraMode || takingPicture;
            if (cameraFlags != 0L) {
                dirtyFlags |= showCamera ? 256L : 128L;
            }
            cameraVisibility = showCamera ? 0 : 4;
        } else {
            cameraVisibility = 0;
        }
        boolean showOverlay;
        if ((dirtyFlags & 0x20L) != 0L) {
            LiveData loadedData = viewModel != null ? viewModel.pictureLoaded : null;
            updateLiveDataRegistration(2, loadedData);
            // safeUnbox turns a null value into false.
            showOverlay = ViewDataBinding.safeUnbox(loadedData != null ? (Boolean) loadedData.getValue() : null);
        } else {
            showOverlay = false;
        }
        // The overlay shows while a picture is being taken or when pictureLoaded holds true. With
        // a null mode and pictureLoaded true it still shows.
        long overlayFlags = dirtyFlags & 0x1dL;
        int overlayVisibility;
        if (overlayFlags != 0L) {
            if (takingPicture) {
                showOverlay = true;
            }
            if (overlayFlags != 0L) {
                dirtyFlags |= showOverlay ? 16384L : 8192L;
            }
            overlayVisibility = showOverlay ? 0 : 4;
        } else {
            overlayVisibility = 0;
        }
        // Each view is updated only when a bit it depends on is set, so unrelated changes leave it
        // alone.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.pictureImage.setVisibility(pictureVisibility);
            this.cameraView.setVisibility(cameraVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.pictureImage.setImageBitmap(bitmap);
        }
        if ((dirtyFlags & 0x1dL) != 0L) {
            this.overlayLayout.setVisibility(overlayVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 drives every branch, since each mask tested first contains it.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 6 is the view model's variable id, the same id passed to notifyPropertyChanged(6).
        if (6 != variableId) {
            return false;
        }
        setViewModel((UserDetailsViewModel) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // These ids match the updateLiveDataRegistration(0..2) registrations in d: 0 mode, 1 picture, 2 pictureLoaded. Only
        // field id 0 marks a change.
        switch (localFieldId) {
            case 0:
                androidx.lifecycle.MutableLiveData modeData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    // Bit 1 marks mode as changed, and returning true makes the binding framework
                    // schedule a rebind.
                    this.mDirtyFlags |= 1;
                    changed = true;
                }
                return changed;
            case 1:
                androidx.lifecycle.MutableLiveData pictureData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    changed = true;
                }
                return changed;
            case 2:
                androidx.lifecycle.MutableLiveData loadedData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                    changed = true;
                }
                return changed;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(UserDetailsViewModel userDetailsViewModel) {
        this.viewModel = userDetailsViewModel;
        synchronized (this) {
            // Bit 8 makes the next pass re-read and re-register all three LiveData from the new
            // view model.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
