/*
 * Binds a BannerData to the frameless icon layout, copying the model's icon into the image view on
 * each rebind. Setting the model raises bit 1 and requests a rebind, and invalidateAll sets bit 2.
 * executeBindings reads and clears the flags under the lock, so a change made meanwhile waits for
 * the next pass.
 */
package infor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of cui_get_started_icon_without_frame: the step's icon alone (root FrameLayout, icon
 * image at binding_1). Dirty bits: 1 view model, 2 all.
 */
public class IconWithoutFrameBinding extends BaseSettingsBinding {
    /**
     * -1 marks all bits dirty until the constructor's invalidateAll sets 2.
     */
    public long dirtyFlags = -1;

    public IconWithoutFrameBinding(DataBindingComponent component, View[] roots) {
        this(component, roots, ViewDataBinding.mapBindings(component, roots, 2, null, null));
    }

    private IconWithoutFrameBinding(DataBindingComponent component, View[] roots, Object[] bindings) {
        // Slot 0, the root FrameLayout, fills both the View and the FrameLayout parameter; slot 1
        // is the icon image.
        super(component, roots[0], 0, (View) bindings[0], (FrameLayout) bindings[0], (ImageView) bindings[1]);
        headerView.setTag(null);
        imageView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setViewModel(BannerData data) {
        this.viewModel = data;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 9) {
            setViewModel((BannerData) value);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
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
        // Either bit rebinds; with no view model the image is cleared.
        if ((dirty & 3) != 0) {
            imageView.setImageDrawable(viewModel != null ? viewModel.icon : null);
        }
    }
}
