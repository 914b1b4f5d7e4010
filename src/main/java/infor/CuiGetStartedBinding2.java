/*
 * Data binding for a layout with a title, a description, an included icon frame and an included
 * bottom button binding, all driven by a BannerData view model. setViewModel, or setVariable with
 * id 9, stores the model and marks it dirty. executeBindings then copies the title and description
 * into the text views, hands the model to the icon frame and its bottomButtons array to the button
 * binding, and finally runs both child bindings. Dirty state is one bit mask guarded by
 * synchronizing on this. invalidateAll, hasPendingBindings and setLifecycleOwner also reach both
 * children.
 */
package infor;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUISlidingConstraintLayout;

public class CuiGetStartedBinding2 extends CuiBindingBase {

    /**
     * There are seven binding slots; the static block sets which slots hold included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray VIEWS_WITH_IDS;

    public final BottomButtonsBinding bottomButtons;
    /**
     * Bit 0x1 marks a change reported for observed field 0, 0x2 a new view model and 0x4 a full
     * invalidate. The -1 start value is replaced when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;


    public CuiGetStartedBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private CuiGetStartedBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor: slot 6 is the view found by id, slot
        // 5 the icon frame include, slot 4 the button include and slot 0 the sliding layout.
        super(bindingComponent, root, 1, (ScrollView) bindings[6], (ConstraintLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (BaseSettingsBinding) bindings[5], (CUISlidingConstraintLayout) bindings[0]);

        // Tags are cleared to null once mapBindings has located these views.
        this.iconContainer.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        ViewDataBinding viewBinding = this.iconFrame;
        if (viewBinding != null)
            setContainedBinding(viewBinding);

        this.bottomButtons = (BottomButtonsBinding) bindings[4];
        if (this.bottomButtons != null)
            setContainedBinding(this.bottomButtons);

        this.slidingLayout.setTag(null);
        // The root is tagged with this binding so it can be looked up again from the root view.
        root.setTag(BindingIds.dataBinding, this);
        // invalidateAll sets the flags to 0x4, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void setViewModel(BannerData viewModelData) {
        this.viewModel = viewModelData;
        synchronized (this) {
            // Bit 0x2 marks the model as changed, notifyPropertyChanged(9) informs listeners of
            // variable 9, and requestRebind schedules executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            // Flags are read and cleared under the lock, so a change that arrives during this pass
            // sets bits for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }

        BannerData viewModelData = this.viewModel;
        CharSequence title = null;
        CharSequence description = null;
        HeaderItem[] items = null;
        // Mask 6 covers the model bit and the invalidate bit, so bit 0x1 alone skips this block.
        // Example: after invalidateAll the flags are 4, and 4 & 6 = 4, so every view is rebound;
        // after only a field change the flags are 1, and 1 & 6 = 0, so only the child bindings
        // run.
        long dirtyFlagsL = localDirtyFlags & 6;
        if (dirtyFlagsL != 0) {
            // With a null model, title, description and items stay null, and those nulls are
            // pushed to the views.
            if (viewModelData != null) {
                description = viewModelData.description;
                title = viewModelData.title;
                items = viewModelData.bottomButtons;
            }
        }
        if (dirtyFlagsL != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, description);
            this.iconFrame.setViewModel(viewModelData);
            this.bottomButtons.setItems(items);
        }
        // Both children run on every pass whatever the flags are, so their own pending changes are
        // applied here.
        executeBindingsOn(this.bottomButtons);
        executeBindingsOn(this.iconFrame);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending work for this binding.
        if (this.bottomButtons.hasPendingBindings()) {
            return true;
        }
        if (this.iconFrame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops earlier bits, which is enough because 0x4 already forces a
            // full rebind.
            this.dirtyFlags = 0x4L;
        }
        this.bottomButtons.invalidateAll();
        this.iconFrame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object object, int ind) {
        switch (i) {
            case 0:
                // Local field 0 is the only observed field; any other id is declined.
                return baseSettings((BaseSettingsBinding) object, ind);
            default:
                return false;
        }
    }

    private boolean baseSettings(BaseSettingsBinding w, int ind) {
        switch (ind) {
            case 0:
                synchronized (this) {
                    // Property id 0 on the observed binding sets bit 0x1; any other id returns
                    // false.
                    this.dirtyFlags |= 0x1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on to both children as well, so they follow the same lifecycle as
        // this binding.
        this.bottomButtons.setLifecycleOwner(lifecycleOwner);
        this.iconFrame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable id 9 is accepted, and it is routed through setViewModel so that the dirty
        // bit and the notification are applied.
        if (9 == variableId) {
            this.setViewModel((BannerData) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    static {
        // Include index 0 places the bottom button layout in slot 4 and index 1 places the icon
        // frame layout in slot 5. The inner container id maps to slot 6.
        INCLUDES.setIncludes(0, new String[]{"cui_frames_bottom_buttons"}, new int[]{4}, new int[]{ButtonLayouts.cui_frames_bottom_buttons});
        INCLUDES.setIncludes(1, new String[]{"cui_get_started_icon_frame_phone"}, new int[]{5}, new int[]{IconFrameLayouts.cui_get_started_icon_frame_phone});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(FrameIds.cui_frame_inner_container, 6);
    }
}
