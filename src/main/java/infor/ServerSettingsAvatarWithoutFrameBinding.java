/*
 * Keeps the cropped avatar image in step with two bound values, a presenter and a LiveData of
 * image state. Each setter, and each change of that LiveData, ORs a bit into dirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock, and redraws
 * only the parts whose bits are set.
 */
package infor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUICroppedImageView;

/**
 * Binding of cui_server_settings_avatar_layout_without_frame: the user's avatar (or the default
 * avatar) in a cropped image, placed by the frame image's scale and offset.
 * Dirty bits: 1 image state, 2 presenter, 4 all.
 */
public class ServerSettingsAvatarWithoutFrameBinding extends CroppedImageBinding {
    /**
     * Starts at -1 so that every bit is set before the constructor's invalidateAll narrows it to
     * 4.
     */
    public long dirtyFlags = -1;

    public ServerSettingsAvatarWithoutFrameBinding(DataBindingComponent component, View[] roots) {
        // Finds the 2 views of the layout: the frame container at index 0 and the cropped image at
        // index 1.
        this(component, roots, ViewDataBinding.mapBindings(component, roots, 2, null, null));
    }

    private ServerSettingsAvatarWithoutFrameBinding(DataBindingComponent component, View[] roots, Object[] bindings) {
        // A localFieldCount of 1 gives one observable slot, slot 0, which the image-state LiveData
        // uses.
        super(component, roots[0], 1, null, (FrameLayout) bindings[0], (CUICroppedImageView) bindings[1]);
        container.setTag(null);
        croppedImage.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setPresenter(ServerUserData presenter) {
        // The presenter is stored before the bit is set, so a rebind already queued reads the new
        // value.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void setImageData(LiveData<ImageState> resource) {
        // Watching slot 0 makes later changes to the LiveData reach onFieldChange, and registering
        // a new LiveData drops the old one from the slot.
        updateLiveDataRegistration(0, resource);
        this.imageLiveData = resource;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only ids 21 and 15 are handled here; false tells the caller that this layout has no such
        // variable.
        if (variableId == 21) {
            setPresenter((ServerUserData) value);
        } else if (variableId == 15) {
            setImageData((LiveData<ImageState>) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of the whole LiveData in slot 0 (fieldId 0) marks the image state dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the other bits rather than ORing them, because 4 alone already selects
            // both redraw steps below.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Reading and clearing the flags in one locked step means that a bit set during the redraw
        // is kept for the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Mask 6 means presenter or all. For example, after setPresenter the flags are 2, and 2 &
        // 6 = 2, so the avatar is redrawn, while 2 & 5 = 0 skips the margins.
        if ((dirty & 6) != 0) {
            Drawable avatar = presenter != null ? presenter.avatar : null;
            // Without a presenter, or without an avatar, the bundled default drawable is shown.
            croppedImage.setImageDrawable(avatar != null ? avatar
                    : androidx.core.content.ContextCompat.getDrawable(croppedImage.getContext(), R.drawable.cui_avatar));
        }
        // Mask 5 means image state or all. A null LiveData, or one that holds no value yet, passes
        // a null state.
        if ((dirty & 5) != 0) {
            ImageState state = imageLiveData != null ? imageLiveData.getValue() : null;
            PermissionUtils.applyMargins(croppedImage, state, null, null, null, null, null, null, null, null, null, Boolean.TRUE, Boolean.FALSE);
        }
    }
}
