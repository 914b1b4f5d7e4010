/*
 * mapBindings collects seven view slots. The constructor passes them to CuiSlidingBinding and
 * adopts the two included bindings. Setting a model marks its dirty bit and asks for a rebind.
 * executeBindings takes and clears the bits under the lock, rewrites only the views whose model
 * changed, and then always lets both included bindings run their own pending work.
 */
package infor;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUISlidingConstraintLayout;

/**
 * Binding of cui_get_started_data_protection_additional_setting_fragment_tablet (InfoFragment):
 * the banner (first model: title, description, buttons) and the extra settings content bound to
 * the PinSettingsState (second model). Slots: 0 root, 1 inner container, 2 content column,
 * 3 title, 4 description, 5 settings content (include), 6 bottom buttons (include).
 * Dirty bits: 1 banner, 2 settings state, 4 all.
 */
public class CuiGetStartedBinding extends CuiSlidingBinding {
    /**
     * Seven slots, the same count passed to mapBindings in the constructor.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);

    static {
        // The bottom buttons (slot 6) are included inside the root (slot 0); the settings content
        // (slot 5) is included inside the content column (slot 2).
        INCLUDES.setIncludes(0, new String[]{"cui_frames_bottom_buttons"}, new int[]{6}, new int[]{R.layout.cui_frames_bottom_buttons});
        INCLUDES.setIncludes(2, new String[]{"cui_get_started_additional_setting_content"}, new int[]{5},
                new int[]{R.layout.cui_get_started_additional_setting_content});
    }

    public final BottomButtonsBinding bottomButtons;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 4.
     */
    public long dirtyFlags = -1L;

    public CuiGetStartedBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, INCLUDES, null));
    }

    private CuiGetStartedBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ConstraintLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4],
                (SwitchSpinnerBinding) bindings[5], (CUISlidingConstraintLayout) bindings[0]);
        // mapBindings found these views by their binding tags; the tags are cleared once the views
        // are held.
        constraintLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        // Registers the included binding as a child, so it rebinds along with this one.
        setContainedBinding(contentBinding);
        bottomButtons = (BottomButtonsBinding) bindings[6];
        setContainedBinding(bottomButtons);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Lets a later lookup of the binding from its root view find this object.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setFirstModel(BannerData model) {
        this.firstModel = model;
        synchronized (this) {
            // executeBindings reads and resets dirtyFlags under the same lock, so a bit set during
            // a rebind is not lost.
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setSecondModel(PinSettingsState model) {
        this.secondModel = model;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 5 is the banner bit 1 plus the all bit 4. After setFirstModel, dirty is 1: 1 & 5 = 1, so
        // this block runs, and 1 & 6 = 0, so the next is skipped.
        if ((dirty & 5L) != 0L) {
            BannerData banner = firstModel;
            titleView.setText(banner != null ? banner.title : null);
            subtitleView.setText(banner != null ? banner.description : null);
            bottomButtons.setItems(banner != null ? banner.bottomButtons : null);
        }
        // 6 is the settings bit 2 plus the all bit 4. After invalidateAll, dirty is 4, and both
        // blocks run.
        if ((dirty & 6L) != 0L) {
            contentBinding.setViewModel(secondModel);
        }
        // The included bindings flush their own pending changes on every pass, whatever the dirty
        // bits were.
        executeBindingsOn(contentBinding);
        executeBindingsOn(bottomButtons);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone covers both model blocks in executeBindings.
            dirtyFlags = 4L;
        }
        contentBinding.invalidateAll();
        bottomButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding has bits set or either included binding has pending work.
        return contentBinding.hasPendingBindings() || bottomButtons.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed up is 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        bottomButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the models can be set only through setFirstModel and
        // setSecondModel.
        return false;
    }
}
