/*
 * Binds a BannerData to the tablet icon frame, and each rebind copies the model's icon into the
 * icon view. setViewModel and setVariable raise bit 1 and request a rebind, and invalidateAll sets
 * bit 2. executeBindings takes and clears the flags under the lock before touching any view.
 */
package infor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of cui_get_started_icon_frame_tablet: the step's icon on a card. Slots: 0 card frame
 * (root), 1 divider, 2 icon. Dirty bits: 1 view model, 2 all.
 */
public class IconFrameTabletBinding extends CardFrameBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public IconFrameTabletBinding(DataBindingComponent component, View[] roots) {
        this(component, roots, ViewDataBinding.mapBindings(component, roots, 3, null, null));
    }

    private IconFrameTabletBinding(DataBindingComponent component, View[] roots, Object[] bindings) {
        super(component, roots[0], 0, (View) bindings[1], (ImageView) bindings[2], (FrameLayout) bindings[0]);
        // Clears the tags that mapBindings read to find the views, leaving them untagged.
        dividerView.setTag(null);
        iconView.setTag(null);
        mainCardView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setViewModel(BannerData bannerData) {
        this.mViewModel = bannerData;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 9 is the viewModel variable id; setVariable answers to the same number and returns false
        // for any other.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 9) {
            setViewModel((BannerData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Either bit rebinds the icon; a null view model clears the image.
        if ((dirty & 3L) != 0L) {
            iconView.setImageDrawable(mViewModel != null ? mViewModel.icon : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
