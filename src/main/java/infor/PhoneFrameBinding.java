package infor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branerix.android.commonui.core.uicomponents.CUIOffsetImageView;

/**
 * Data binding implementation of the phone frame layout.
 */
public class PhoneFrameBinding extends ImageCardBinding {

    // INSTANCE FIELDS

    public long dirtyFlags = -1;

    /** The inner image view of the frame. */
    public final CUIOffsetImageView imageView;

    // CONSTRUCTORS

    /**
     * Constructs an instance of the binding.
     *
     * @param bindingComponent the binding component.
     * @param views the root views of the layout.
     */
    public PhoneFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] views) {
        // Three binding slots are collected: 0 is the container, 1 the inner image view, 2 the
        // image.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 3, null, null));
    }

    private PhoneFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], 1, (CUIOffsetImageView) bindings[2],
                (FrameLayout) bindings[0]);
        image.setTag(null);
        container.setTag(null);
        imageView = (CUIOffsetImageView) bindings[1];
        imageView.setTag(null);
        setRootTag(views);
        // Dirty bits: 1 means the frame-state LiveData changed, 2 means a new model was set, 4
        // means a full invalidation.
        invalidateAll();
    }

    // METHODS

    /**
     * Binds the current values to the views.
     */
    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during binding sets
        // fresh bits and causes another pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BannerData model = this.mModel;
        Drawable modelIcon = null;
        // Any of the three bits reapplies the margins. With only bit 1 set (value 1), 1 & 6 is 0,
        // so the icon is left untouched.
        long frameTitle = dirtyFlags & 7;
        ImageState file = null;

        if (frameTitle != 0) {
            if ((dirtyFlags & 6) != 0) {
                if (model != null) {
                    // read model.icon
                    modelIcon = model.icon;
                }
            }
            LiveData<ImageState> frameState = model != null ? model.liveData : null;
            updateLiveDataRegistration(0, frameState);

            if (frameState != null) {
                // read frameState.getValue()
                file = frameState.getValue();
            }
        }

        if (frameTitle != 0) {
            PermissionUtils.applyMargins(container, file,
                    container.getResources().getDimension(CuiDimens.cui_frame_phone_frame_top_thickness),
                    null, null, null,
                    container.getResources().getDimension(CuiDimens.cui_frame_phone_frame_left_thickness),
                    container.getResources().getDimension(CuiDimens.cui_frame_phone_frame_right_thickness),
                    null, null, true, false, true);
            PermissionUtils.applyMargins(imageView, file,
                    null, null, null, null,
                    null, null, null, null,
                    false, false, false);
        }
        // The icon is rebound only on a new model or a full invalidation, not on a frame-state
        // change.
        if ((dirtyFlags & 6) != 0) {
            this.imageView.setImageDrawable(modelIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial value -1 counts as pending until the first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object connection, int dirtyFlag) {
        boolean changed = false;
        // Only observed field 0, the frame-state LiveData, is tracked. Other indices report no
        // change.
        if (index != 0) {
            return false;
        }
        LiveData frameState = (LiveData) connection;
        if (dirtyFlag == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Assigns a binding variable.
     *
     * @param variableId ID of the variable.
     * @param variable the new value.
     * @return whether the variable is handled by this binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean updated = true;
        // Only variable id 9 is handled. Any other id returns false.
        if (9 == variableId) {
            setModel((BannerData) variable);
        } else
            updated = false;
        return updated;
    }

    /**
     * Binds the value to the frame state represented by this one.
     *
     * @param frame the frame's current state that represents the displayed data.
     */
    @Override
    public void setModel(BannerData frame) {
        // The model is stored before its dirty bit is set, so the next executeBindings reads the
        // new model.
        this.mModel = frame;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
}
