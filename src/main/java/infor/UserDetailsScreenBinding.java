/*
 * Fills the details screen's header from a view model. The title shows the header user's name, or
 * the view model's own title when there is no header user. The cropped image shows the user's
 * avatar, or the default avatar drawable. Setting the view model sets dirty bit 2, invalidateAll
 * sets bit 4, and a change of the registered header LiveData sets bit 1 through onFieldChange.
 * executeBindings takes and clears all bits under the lock and redoes the whole header whenever
 * any bit is set.
 */
package infor;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branerix.android.commonui.core.uicomponents.CUICroppedImageView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of cui_user_details_screen: the header shows the user's name (or the screen title) and
 * avatar (or the default avatar) from the view model's header user.
 * Dirty bits: 1 header user, 2 view model, 4 all.
 */
public class UserDetailsScreenBinding extends ProfileHeaderBinding {
    /**
     * Slots 1 to 8 of the mapped array hold the views; slot 0 is the root, so mapBindings is asked
     * for nine entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_details_app_bar, 1);
        sViewsWithIds.put(R.id.user_details_cropped_image, 2);
        sViewsWithIds.put(R.id.user_details_image, 3);
        sViewsWithIds.put(R.id.user_details_avatar_frame, 4);
        sViewsWithIds.put(R.id.user_details_content, 5);
        sViewsWithIds.put(R.id.user_details_stub, 6);
        sViewsWithIds.put(R.id.user_details_title, 7);
        sViewsWithIds.put(R.id.user_details_scroll, 8);
    }

    public long dirtyFlags = -1;

    public UserDetailsScreenBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private UserDetailsScreenBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Wraps the stub at slot 6 in a ViewStubHolder; the local field count of 1 reserves the
        // header LiveData's slot.
        super(component, root, 1, (AppBarLayout) bindings[1], (CUICroppedImageView) bindings[2], (ImageView) bindings[3],
                (FrameLayout) bindings[4], (LinearLayout) bindings[5], new ViewStubHolder((ViewStub) bindings[6]),
                (TextView) bindings[7], (NestedScrollView) bindings[8]);
        // Sets this binding as the owner of the superclass's toolbar binding.
        toolbarBinding.owningBinding = this;
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ItemModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 24) {
            return false;
        }
        setViewModel((ItemModel) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the mediator registered in executeBindings; only its field-0 change marks bit
        // 1.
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
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((dirty & 7) != 0) {
            ItemModel model = viewModel;
            LiveData<UserDataModel> userLive = model != null ? model.mediator : null;
            // Registers on each rebind, so a swapped view model moves the subscription to its own
            // mediator, and a null model clears it.
            updateLiveDataRegistration(0, userLive);
            UserDataModel user = userLive != null ? userLive.getValue() : null;
            // Falls back only when there is no header user at all, so a user with a null name
            // blanks the title. For example, a user named Ann shows Ann, while no user and a model
            // titled Profile shows Profile.
            title.setText(user != null ? user.name : (model != null ? model.title : null));
            Bitmap avatar = user != null ? user.avatar : null;
            // Uses the default drawable when there is no user, and also when the user has no
            // bitmap.
            if (avatar != null) {
                croppedImage.setImageBitmap(avatar);
            } else {
                croppedImage.setImageResource(R.drawable.cui_avatar);
            }
        }
    }
}
