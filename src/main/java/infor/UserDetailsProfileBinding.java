/*
 * Shows the nickname of the profile that a view model publishes in one edit field. executeBindings
 * registers the view model's result LiveData in field slot 0, so a new profile value reaches
 * onFieldChange, sets bit 1 and leads to a rebind. Setting the view model sets bit 2 and
 * invalidateAll sets bit 4.
 */
package infor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Binding of cui_user_details_profile: the nickname field shows the profile's nickname.
 * Dirty bits: 1 profile, 2 view model, 4 all.
 */
public class UserDetailsProfileBinding extends ProfileEditBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_details_profile_nickname, 1);
    }

    public long dirtyFlags = -1;

    public UserDetailsProfileBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private UserDetailsProfileBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Reserves one observable slot for the profile LiveData; slot 1 of the mapped array is the
        // edit field.
        super(component, root, 1, (EditText) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(AvatarViewModel viewModel) {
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
        setViewModel((AvatarViewModel) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported for slot 0 with field id 0 marks the profile dirty; anything else
        // is ignored.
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
            LiveData<UserProfile2> profileLive = viewModel != null ? viewModel.result : null;
            // Registers on every rebind, so a swapped view model moves the subscription to its own
            // result, and a null view model drops it.
            updateLiveDataRegistration(0, profileLive);
            UserProfile2 profile = profileLive != null ? profileLive.getValue() : null;
            // With no profile the field is left as it is rather than cleared, unlike the main
            // details binding.
            if (profile != null) {
                editText.setText(profile.nickName);
            }
        }
    }
}
