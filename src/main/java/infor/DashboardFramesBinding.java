/*
 * Binds a sliding dashboard frame: a title, a subtitle, an included card frame and an included
 * bottom-button row, all driven by one BannerData view model. Setting the view model sets a dirty
 * bit and requests a rebind. executeBindings then copies the title, description and bottom buttons
 * into the views and children, and lets both child bindings run their own pending work. Dirty bits
 * are 1 for a change reported by the card frame, 2 for the view model and 4 for a full
 * invalidation, and each access to them is synchronized on the binding.
 */
package infor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUISlidingConstraintLayout;

public class DashboardFramesBinding extends GetStartedIconFragmentTabletBinding {
    /**
     * Eight binding slots: 0 sliding root, 1 root layout, 2 title, 3 subtitle, 4 bottom buttons, 5
     * card frame, 6 and 7 spaces.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags = -1L;
    public final BottomButtonsBinding mboundView0;

    static {
        // The bottom-button layout is included under slot 0 and bound into slot 4; the next line
        // includes the card frame under slot 1 and binds it into slot 5.
        INCLUDES.setIncludes(0, new String[]{"cui_frames_bottom_buttons"}, new int[]{4}, new int[]{com.branerix.Dashboards.R.layout.cui_frames_bottom_buttons});
        INCLUDES.setIncludes(1, new String[]{"cui_get_started_icon_frame_tablet"}, new int[]{5}, new int[]{com.branerix.Dashboards.R.layout.cui_get_started_icon_frame_tablet});
        // The spaces have ids but no bound values, so they are only looked up, into slots 6 and 7.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.branerix.Dashboards.R.id.space1, 6);
        VIEW_IDS.put(com.branerix.Dashboards.R.id.space2, 7);
    }

    public DashboardFramesBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private DashboardFramesBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The single observable local field, counted as 1 here, is the card frame, which is
        // watched through onFieldChange.
        super(dataBindingComponent, root, 1,
            (ConstraintLayout) bindings[1],
            (TextView) bindings[2],
            (TextView) bindings[3],
            (CardFrameBinding) bindings[5],
            (Space) bindings[6],
            (Space) bindings[7],
            (CUISlidingConstraintLayout) bindings[0]);

        // The tags that mapBindings used to find these views are cleared once the views have been
        // found.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);

        if (this.contentLayout != null) {
            setContainedBinding(this.contentLayout);
        }

        this.mboundView0 = (BottomButtonsBinding) bindings[4];
        if (this.mboundView0 != null) {
            setContainedBinding(this.mboundView0);
        }

        this.slidingLayout.setTag(null);

        // Tagging the root with this binding lets the binding be found from its root view later.
        root.setTag(com.branerix.Dashboards.R.id.dataBinding, this);
        // Sets the full-invalidation bit, so the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Bit 2 marks the view model. Variable id 9 is announced to observers before the rebind is
     * scheduled.
     */
    @Override
    public void setViewModel(BannerData viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        BannerData viewModelData;
        HeaderItem[] frameSpecArr = null;

        // The flags are read and reset in one locked step, so a change that arrives during binding
        // sets a fresh bit and causes another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        viewModelData = this.viewModel;
        CharSequence title = null;
        CharSequence subtitle = null;

        // Mask 6 covers a new view model or a full invalidation, while bit 1 alone skips the text
        // updates and only runs the children. A null view model leaves title, subtitle and buttons
        // null, so the views are cleared and the children receive null.
        if ((dirtyFlags & 6L) != 0 && viewModelData != null) {
            title = viewModelData.title;
            frameSpecArr = viewModelData.bottomButtons;
            subtitle = viewModelData.description;
        }

        if ((dirtyFlags & 6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.contentLayout.setViewModel(viewModelData);
            this.mboundView0.setItems(frameSpecArr);
        }
        // The children run on every pass whatever the flags, so their own pending changes are
        // flushed.
        executeBindingsOn(this.mboundView0);
        executeBindingsOn(this.contentLayout);
    }

    /**
     * Pending if this binding or either child has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        if (!this.contentLayout.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already selects every update under mask
            // 6; each child is invalidated as well.
            this.mDirtyFlags = 4L;
        }
        this.mboundView0.invalidateAll();
        this.contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        // Only local field 0, the card frame, is observed, and only its field id 0 sets bit 1; any
        // other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        CardFrameBinding cardFrameBinding = (CardFrameBinding) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to both children, so their bindings follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
        this.contentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable 9, the view model, is accepted; any other id returns false to show that it
        // was ignored.
        if (9 == i) {
            setViewModel((BannerData) obj);
            return true;
        }
        return false;
    }
}
