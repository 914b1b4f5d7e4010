/*
 * Data binding for the app bar layout, which has no variables of its own. It forwards
 * invalidation, pending-binding checks and execution to the included toolbar binding. A single
 * dirty bit is set at construction and by invalidateAll, and it is cleared when bindings run.
 */
package infor;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branerix.Dashboards.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of cui_frames_appbar: the AppBarLayout and the included cui_frames_toolbar.
 */
public class AppBarBindingImpl extends AppBarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);

    static {
        // Index 0, the AppBarLayout, includes one layout, cui_frames_toolbar, and that layout's
        // binding goes into slot 1 of the mapped bindings array read by the constructor.
        sIncludes.setIncludes(0, new String[]{"cui_frames_toolbar"}, new int[]{1}, new int[]{R.layout.cui_frames_toolbar});
    }

    public long mDirtyFlags = -1L;

    public AppBarBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private AppBarBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0, (AppBarLayout) bindings[0], (BaseToolbarBinding) bindings[1]);
        this.appBar.setTag(null);
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no work of its own pending, the answer depends only on whether the included toolbar
        // still has bindings to run.
        return includedLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every variable id is rejected and nothing is
        // stored.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clearing the bit is all the work this binding does itself; after that only the toolbar's
        // bindings run.
        executeBindingsOn(includedLayout);
    }
}
