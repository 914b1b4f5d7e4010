/*
 * Data-binding class that shows a user's avatar in a cropped image view and applies margin
 * settings taken from an observed image state. Setters and LiveData change callbacks only set bits
 * in dirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, and updates only the views whose inputs changed. Bit 0x1 tracks the image LiveData, 0x2
 * the presenter, and 0x4 forces everything, so each update branch tests a mask that includes 0x4.
 * All reads and writes of dirtyFlags happen under the instance lock.
 */
package infor;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branerix.android.commonui.core.uicomponents.CUICroppedImageView;

public class AvatarImageBinding extends CroppedImageBinding {

    /**
     * Maps two views out of the root array. The private constructor then casts index 0 to the
     * overlay view and index 1 to the cropped image.
     */
    public AvatarImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] _root) {
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 2, null, null));
    }

    private AvatarImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] _root, Object[] bindings) {
        super(bindingComponent, _root[0], 1
            , (View) bindings[0], null
            , (CUICroppedImageView) bindings[1]
            );
        // Clearing the tags removes the markers used while mapping views. The root tag is then
        // set, and invalidateAll schedules the first full bind.
        this.overlayView.setTag(null);
        this.croppedImage.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x4 instead of OR-ing it replaces any pending bits. Nothing is lost, because
        // 0x4 passes both the 0x5 and 0x6 masks in executeBindings.
        synchronized(this) {
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the all-ones starting value of the field.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 15 and 21 are the only variable ids this binding accepts. Any other id returns
        // false, so the caller knows the variable was not applied.
        if (15 == variableId) {
            setImageData((LiveData<ImageState>) variable);
        }
        else if (21 == variableId) {
            setPresenter((ServerUserData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageData(LiveData<ImageState> ImageState) {
        // Registering under local field 0 sends later LiveData changes to onFieldChange case 0,
        // which sets the same 0x1 bit as this setter.
        updateLiveDataRegistration(0, ImageState);
        this.imageLiveData = ImageState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ServerUserData ViewModel) {
        this.presenter = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageStateImageState((LiveData<ImageState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageStateImageState(LiveData<ImageState> ImageStateImageState, int fieldId) {
        // Only fieldId 0 marks the image state dirty. Other field ids leave the flags alone and
        // return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter called during the bind marks
        // new work instead of having its bit wiped afterwards.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<ImageState> imageState = this.imageLiveData;
        android.graphics.drawable.Drawable viewModelAvatarAvatarFallbackDefault = null;
        ServerUserData viewModel = this.presenter;
        java.lang.Boolean viewModelAvatarIsNullViewModelAvatarAvatarFallbackDefault = false;
        ImageState imageStateD = null;
        android.graphics.drawable.Drawable viewModelAvatar = null;

        if ((dirtyFlags & 0x5L) != 0) {

                if (imageState != null) {
                    // read imageState.getValue()
                    imageStateD = imageState.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With no presenter, or with a presenter whose avatar is null, the image falls
                // back to the cui_avatar drawable. For example, after setPresenter(null) the 0x2
                // bit passes the 0x6 mask and the fallback drawable is set.
                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.avatar;
                }

            // read viewModel.avatar == null
            viewModelAvatarIsNullViewModelAvatarAvatarFallbackDefault = (viewModelAvatar) == (null);
            // Bits 0x8 and 0x10 are set only on the local copy and are not read again in this
            // method.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelAvatarIsNullViewModelAvatarAvatarFallbackDefault) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.avatar == null ? cui_avatar : viewModel.avatar
                viewModelAvatarAvatarFallbackDefault = ((viewModelAvatarIsNullViewModelAvatarAvatarFallbackDefault) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(croppedImage.getContext(), R.drawable.cui_avatar)) : (viewModelAvatar));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.croppedImage.setImageDrawable(viewModelAvatarAvatarFallbackDefault);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // imageStateD is null when the LiveData is unset or holds no value, and applyMargins
            // receives it unchanged in that case.
            PermissionUtils.applyMargins(this.croppedImage, imageStateD, null, null, null, null, null, null, null, null, null, Boolean.TRUE, Boolean.FALSE);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all bindings
        flag 3 (0x8L): viewModel.avatar == null ? cui_avatar : viewModel.avatar
        flag 4 (0x10L): viewModel.avatar == null ? cui_avatar : viewModel.avatar
      flag mapping end*/
}
