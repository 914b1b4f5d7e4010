/*
 * Binds a user profile's e-mail, nickname, location and mobile number into four text views.
 * setProfile or setVariable stores the profile and sets dirty bit 1, invalidateAll sets bit 2, and
 * each one schedules a rebind. executeBindings then takes and clears the flags under the same lock
 * and copies the four fields, or clears all four views when no profile is set.
 */
package infor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of cui_user_details_main: the user profile's e-mail, nickname, location and phone.
 * Dirty bits: 1 profile, 2 all.
 */
public class UserDetailsMainBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
     * root, so the array has five entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_details_main_email, 1);
        sViewsWithIds.put(R.id.user_details_main_nickname, 2);
        sViewsWithIds.put(R.id.user_details_main_location, 3);
        sViewsWithIds.put(R.id.user_details_main_phone, 4);
    }

    public final TextView email;
    public final TextView nickname;
    public final TextView location;
    public final TextView phone;
    public UserProfile2 profile;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 2.
     */
    public long dirtyFlags = -1;

    public UserDetailsMainBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private UserDetailsMainBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        email = (TextView) bindings[1];
        nickname = (TextView) bindings[2];
        location = (TextView) bindings[3];
        phone = (TextView) bindings[4];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setProfile(UserProfile2 profile) {
        this.profile = profile;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Reports id 24, the only variable id that setVariable accepts, so both ways of setting
        // the profile notify the same property.
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 24) {
            return false;
        }
        setProfile((UserProfile2) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are reserved (the super constructor gets 0), so no field change can
        // mark the binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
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
        // Mask 3 covers both bits, so a new profile and a full invalidation redo the same four
        // views.
        if ((dirty & 3) != 0) {
            UserProfile2 p = profile;
            email.setText(p != null ? p.email : null);
            nickname.setText(p != null ? p.nickName : null);
            location.setText(p != null ? p.location : null);
            phone.setText(p != null ? p.mobileNumber : null);
        }
    }
}
