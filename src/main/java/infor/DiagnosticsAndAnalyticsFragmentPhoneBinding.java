/*
 * Data binding for the diagnostics consent page. Each setter stores its value, sets a dirty bit
 * and asks for a rebind. executeBindings then writes into the views only the parts whose bit, or
 * the all-bit 8, is set. The two included layouts are child bindings, so invalidation, pending
 * checks, the lifecycle owner and each binding run are passed on to them.
 */
package infor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUISlidingConstraintLayout;

/**
 * Binding of cui_get_started_diagnostics_and_analytics_fragment_phone (and _tablet, which has the
 * same views). Slots: 0 root, 1 content column, 2 picture, 3 title, 4 description, 5 consent card
 * (include), 6 bottom buttons (include). Dirty bits: 1 banner, 2 switch state, 4 picture, 8 all.
 */
public class DiagnosticsAndAnalyticsFragmentPhoneBinding extends CuiGetStartedDiagnosticsAndAnalyticsFragmentPhoneBinding {
    /**
     * Seven view slots. The include table puts the bottom-buttons layout under the root (index 0)
     * in slot 6 and the consent-card layout under the content column (index 1) in slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);

    static {
        INCLUDES.setIncludes(0, new String[]{"cui_frames_bottom_buttons"}, new int[]{6}, new int[]{R.layout.cui_frames_bottom_buttons});
        INCLUDES.setIncludes(1, new String[]{"cui_get_started_diagnostics_and_analytics_content"}, new int[]{5},
                new int[]{R.layout.cui_get_started_diagnostics_and_analytics_content});
    }

    public final BottomButtonsBinding bottomButtons;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 8.
     */
    public long dirtyFlags = -1L;

    public DiagnosticsAndAnalyticsFragmentPhoneBinding(DataBindingComponent component, View root) {
        // mapBindings walks the view tree once and returns the seven slot objects by index.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, INCLUDES, null));
    }

    private DiagnosticsAndAnalyticsFragmentPhoneBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (ToggleCardBindingBase) bindings[5], (CUISlidingConstraintLayout) bindings[0]);
        content.setTag(null);
        backgroundImage.setTag(null);
        titleView.setTag(null);
        descriptionView.setTag(null);
        setContainedBinding(frameLayout);
        bottomButtons = (BottomButtonsBinding) bindings[6];
        setContainedBinding(bottomButtons);
        slidingLayout.setTag(null);
        // Tagging the root with this binding lets it be found again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setBannerData(BannerData bannerData) {
        this.bannerData = bannerData;
        markDirty(1L);
    }

    @Override
    public void setViewModel(BooleanStateHolder viewModel) {
        this.viewModel = viewModel;
        markDirty(2L);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
        markDirty(4L);
    }

    /**
     * Adds the bit under the lock, then requests a rebind, so several setters called before the
     * next pass are handled in one run.
     */
    private void markDirty(long bit) {
        synchronized (this) {
            dirtyFlags |= bit;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Reads and clears the flags under the lock, so a setter called during the run marks a
        // fresh bit for the next pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 9 is the banner bit 1 plus the all-bit 8. After setBannerData alone, dirty is 1: 1 & 9
        // is nonzero, so the texts update, while 1 & 10 and 1 & 12 are 0. A null banner clears the
        // title, description and buttons.
        if ((dirty & 9L) != 0L) {
            BannerData banner = bannerData;
            titleView.setText(banner != null ? banner.title : null);
            descriptionView.setText(banner != null ? banner.description : null);
            bottomButtons.setItems(banner != null ? banner.bottomButtons : null);
        }
        // 10 is the switch bit 2 plus the all-bit 8.
        if ((dirty & 10L) != 0L) {
            frameLayout.viewModel(viewModel);
        }
        // 12 is the picture bit 4 plus the all-bit 8.
        if ((dirty & 12L) != 0L) {
            backgroundImage.setImageDrawable(backgroundDrawable);
        }
        // The child bindings are run on every pass; each applies only its own pending work.
        executeBindingsOn(frameLayout);
        executeBindingsOn(bottomButtons);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the all-bit 8, which each mask in executeBindings includes, so the next
            // run refreshes every view.
            dirtyFlags = 8L;
        }
        frameLayout.invalidateAll();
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
        // Pending work in either included layout also counts.
        return frameLayout.hasPendingBindings() || bottomButtons.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so a field change never causes a rebind here.
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        frameLayout.setLifecycleOwner(lifecycleOwner);
        bottomButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id; values come in only through the typed setters.
        return false;
    }
}
