/*
 * Binds a toolbar layout that has no variables, so rebinding only tracks and clears a dirty flag.
 * The constructor maps one view from the root views, clears its tag and calls invalidateAll, which
 * marks the binding dirty and asks for a rebind; executeBindings then clears the flag.
 */
package infor;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of cui_frames_toolbar (and its v24 variant): the Toolbar the screens set as action bar.
 */
public class ToolbarBindingImpl extends BaseToolbarBinding {
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll sets it to
     * 0x1.
     */
    public long mDirtyFlags = -1L;

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // Asks mapBindings for one bound view; bindings[0] is the Toolbar the private constructor
        // passes up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0, (Toolbar) bindings[0]);
        // Clears the tag the view was found by once it is mapped.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method here reads or writes the flags under the instance lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so clearing the flags is the whole rebind and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
