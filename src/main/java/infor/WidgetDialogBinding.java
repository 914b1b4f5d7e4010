/*
 * Maps the dialog layout's nine views into slots, then keeps the included loading mask binding in
 * step with this one: setting the view model or invalidating sets dirty bits, requestRebind
 * schedules executeBindings, and that pushes the model down and runs the included binding. Pending
 * state and the lifecycle owner are passed down to it too.
 */
package infor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.ui_components.EllipsizingTextView;
import com.branerix.dashboards.ui_components.SubclassedWebView;

/**
 * Binding of the plugin dialog layout widget_dialog: the included loading mask (slot 2, in the content
 * frame of slot 1) gets the dialog's LoadingMaskViewModel (variable 14).
 */
public class WidgetDialogBinding extends DashboardBinding {
    /**
     * Nine slots: root 0, content frame 1, included mask 2 and the six views with ids 3 to 8;
     * mapBindings is given the same count.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so nothing counts as bound before the constructor's
     * invalidateAll; the bits used are 1 field change, 2 view model set and 4 full rebind.
     */
    public long mDirtyFlags = -1L;

    static {
        // The mask layout sits inside slot 1's view, and its binding lands in slot 2.
        includedLayouts.setIncludes(1, new String[]{"loading_mask"}, new int[]{2}, new int[]{R.layout.loading_mask});
        sViewsWithIds.put(R.id.widget_dialog_title_wrapper, 3);
        sViewsWithIds.put(R.id.widget_dialog_title_textview, 4);
        sViewsWithIds.put(R.id.close_button, 5);
        sViewsWithIds.put(R.id.widget_dialog_webview, 6);
        sViewsWithIds.put(R.id.widget_dialog_bottom_toolbar_wrapper, 7);
        sViewsWithIds.put(R.id.widget_dialog_bottom_toolbar, 8);
    }

    public WidgetDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includedLayouts, sViewsWithIds));
    }

    private WidgetDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1,
                (Button) bindings[5],
                (LoadingMaskBinding) bindings[2],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[7],
                (FrameLayout) bindings[1],
                (EllipsizingTextView) bindings[4],
                (LinearLayout) bindings[8],
                (SubclassedWebView) bindings[6]);
        // Links the mask binding to this one as its container, so its rebind requests go through
        // this binding.
        setContainedBinding(this.dashboardView);
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 6 is bits 2 and 4: a new view model or a full rebind passes mViewModel down, while a
        // field change alone (bit 1) does not.
        if ((dirtyFlags & 6L) != 0L) {
            dashboardView.setViewModel(this.mViewModel);
        }
        // Runs every time, so the mask's own pending changes apply even when this binding had
        // none.
        executeBindingsOn(dashboardView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return dashboardView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: earlier bits are dropped, since the full rebind covers them.
            this.mDirtyFlags = 4L;
        }
        dashboardView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with property id 0 counts; returning true tells the caller that a
        // rebind is needed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding works with the same owner.
        this.dashboardView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable 14 is handled; false tells the caller that any other id was not set here.
        if (14 == variableId) {
            setViewModel((LoadingMaskViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LoadingMaskViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
}
