/*
 * Data binding for a layout that includes one child CroppedImageBinding and forwards the presenter
 * and the image LiveData to it. Setters set a dirty bit and request a rebind. executeBindings
 * later pushes down only the changed values, then runs the child's bindings. invalidateAll and
 * setLifecycleOwner are passed on to the child, and the child's pending state counts toward
 * hasPendingBindings.
 */
package infor;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Dirty bits: 1 is the image LiveData, 2 the presenter, and 4 a full rebind set by invalidateAll(). The start
 * value -1 marks everything dirty.
 */
public class ServerSettingsAvatarBinding extends CroppedImageBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public final CroppedImageBinding avatarLayout;
    public long mDirtyFlags = -1;

    static {
        // Two binding slots are mapped. The include declared on view 0 lands in slot 1, which the
        // constructor reads as the child binding.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts = layouts;
        layouts.setIncludes(0, new String[]{"cui_server_settings_avatar_layout_without_frame"}, new int[]{1}, new int[]{LayoutIds.cui_server_settings_avatar_layout_without_frame});
    }

    public ServerSettingsAvatarBinding(androidx.databinding.DataBindingComponent component, View[] viewArr) {
        this(component, viewArr, ViewDataBinding.mapBindings(component, viewArr, 2, includedLayouts, null));
    }

    // Takes the bindings mapped once by the public constructor.
    private ServerSettingsAvatarBinding(androidx.databinding.DataBindingComponent component, View[] viewArr, Object[] bindings) {
        super(component, viewArr[0], 1, (View) bindings[0], null, null);
        this.overlayView.setTag(null);
        // Slot 1 holds the included child binding. It is registered as contained only when mapping
        // produced it.
        CroppedImageBinding avatarLayoutWithoutFrameBinding = (CroppedImageBinding) bindings[1];
        this.avatarLayout = avatarLayoutWithoutFrameBinding;
        if (avatarLayoutWithoutFrameBinding != null) {
            setContainedBinding((ViewDataBinding) avatarLayoutWithoutFrameBinding);
        }
        setRootTag(viewArr);
        // Ends with invalidateAll, which sets bit 4 so the first executeBindings pushes both the
        // presenter and the image data to the child.
        invalidateAll();
    }

    @Override
    public void setPresenter(ServerUserData serverUserData) {
        this.presenter = serverUserData;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 21 is the same variable id that setVariable routes to setPresenter.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a setter running during executeBindings()
            // marks them for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ServerUserData serverUserData = this.presenter;
        LiveData<ImageState> liveData = this.imageLiveData;
        // Bit 4 sets both masks. After invalidateAll() leaves flags at 4, both 4 & 6 and 4 & 5 are nonzero, so
        // the child gets both values.
        long presenterDirty = dirtyFlags & 6;
        long imageDirty = dirtyFlags & 5;
        if (imageDirty != 0 && liveData != null) {
            ImageState imageState = liveData.getValue();
        }
        if (imageDirty != 0) {
            this.avatarLayout.setImageData(liveData);
        }
        if (presenterDirty != 0) {
            this.avatarLayout.setPresenter(serverUserData);
        }
        // The child's pending bindings run even when neither bit changed here.
        executeBindingsOn(this.avatarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own dirty flags are checked first, under the lock. If they are clear,
            // the child's pending state decides.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.avatarLayout.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than OR-ing it in, which drops bits 1 and 2. Bit 4 already covers
            // both values, so nothing is lost.
            this.mDirtyFlags = 4;
        }
        this.avatarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only field id 0, the LiveData registered in setImageData, is handled. Change id 0 marks
        // bit 1; any other id returns false and marks nothing.
        if (i != 0) {
            return false;
        }
        LiveData liveData = (LiveData) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.avatarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Id 21 goes to setPresenter and id 15 to setImageData. Any other id returns false, so the
        // caller knows the variable was not taken.
        if (21 == i) {
            setPresenter((ServerUserData) obj);
        } else if (15 != i) {
            return false;
        } else {
            setImageData((LiveData) obj);
        }
        return true;
    }

    @Override
    public void setImageData(LiveData<ImageState> liveData) {
        // Registering under field id 0 routes changes from this LiveData to onFieldChange with i
        // equal to 0.
        updateLiveDataRegistration(0, liveData);
        this.imageLiveData = liveData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }
}
