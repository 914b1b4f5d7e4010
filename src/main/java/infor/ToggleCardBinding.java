/*
 * Data-binding class for a card with a title, an icon, dividers, spacers and a switch, mapped from
 * several root views into seven slots. A new model, a change in its state LiveData and a full
 * invalidation set bits 2, 1 and 4 of dirtyFlags, and executeBindings turns those bits into switch
 * updates.
 */
package infor;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binds a BooleanStateHolder's checked value to the switch in both directions: value changes update
 * the switch, switch changes write back through checkedListener.
 */
public class ToggleCardBinding extends ToggleCardBindingBase {

    // Writes the switch state back into the model (two-way binding)
    public androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // With no model or no state LiveData, the user's toggle is not written anywhere.
            boolean checked = ToggleCardBinding.this.toggle.isChecked();
            BooleanStateHolder currentModel = ToggleCardBinding.this.model;
            if (currentModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> checkedValue = currentModel.state;
                if (checkedValue != null) {
                    checkedValue.setValue(checked);
                }
            }
        }
    };
    public long dirtyFlags = -1L;

    public ToggleCardBinding(androidx.databinding.DataBindingComponent component, View[] views) {
        // No include or id tables are passed, so all seven views are found by their binding tags.
        this(component, views, ViewDataBinding.mapBindings(component, views, 7, null, null));
    }

    private ToggleCardBinding(androidx.databinding.DataBindingComponent component, View[] views, Object[] bindings) {
        super(component, views[0], 1, (TextView) bindings[5], (SwitchMaterial) bindings[3], (ImageView) bindings[1],
                (View) bindings[2], (View) bindings[4], (Space) bindings[0], (Space) bindings[6], null);
        title.setTag(null);
        toggle.setTag(null);
        icon.setTag(null);
        firstDivider.setTag(null);
        secondDivider.setTag(null);
        startSpace.setTag(null);
        endSpace.setTag(null);
        // Tags each root view with this binding, because the layout has more than one root.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        BooleanStateHolder currentModel = model;
        // 7 covers all three bits. Example: with a null model, checkedValue is null, safeUnbox
        // turns null into false, and the switch is set unchecked.
        long modelFlags = 7L & flags;
        boolean checked = false;
        if (modelFlags != 0L) {
            LiveData<Boolean> checkedValue;
            if (currentModel != null) {
                checkedValue = currentModel.state;
            } else {
                checkedValue = null;
            }
            // Observing as field 0 sends value changes to onFieldChange, which sets bit 1.
            updateLiveDataRegistration(0, checkedValue);
            checked = ViewDataBinding.safeUnbox(checkedValue != null ? checkedValue.getValue() : null);
        }
        if (modelFlags != 0L) {
            // The adapter changes the switch only when its state differs, so the write-back from
            // checkedListener does not loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(toggle, checked);
        }
        // Only invalidateAll sets bit 4, so the listener is installed on the first pass and after
        // full invalidations, not on every value change.
        if ((flags & 4L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(toggle, null, checkedListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 replaces the initial all-ones value and on its own passes both tests in
            // executeBindings.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData value = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean handled;
        // Only variable id 24 is accepted; any other id returns false.
        if (24 == variableId) {
            viewModel((BooleanStateHolder) object);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void viewModel(BooleanStateHolder model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

}
