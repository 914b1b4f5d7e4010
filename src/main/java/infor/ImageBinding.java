/*
 * Binds a BannerData to the frameless introduction picture by showing the model's icon drawable in
 * the image view. The model setter and setVariable with id 9 mark bit 1, and invalidateAll marks
 * bit 2. executeBindings swaps the flags to zero under the lock, then updates the picture if
 * either bit was set.
 */
package infor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of cui_get_started_introduction_image_without_frame: the introduction picture without a
 * device frame. Slots: 0 frame (root), 1 picture. Dirty bits: 1 view model, 2 all.
 */
public class ImageBinding extends FrameImageBinding {
    public long dirtyFlags = -1L;

    public ImageBinding(DataBindingComponent component, View[] roots) {
        this(component, roots, ViewDataBinding.mapBindings(component, roots, 2, null, null));
    }

    private ImageBinding(DataBindingComponent component, View[] roots, Object[] bindings) {
        // mapBindings found two views: slot 0 is the root frame and slot 1 the picture; the base
        // class keeps them as container and imageView.
        super(component, roots[0], 0, (FrameLayout) bindings[0], (ImageView) bindings[1]);
        container.setTag(null);
        imageView.setTag(null);
        setRootTag(roots);
        // Marks everything dirty so the first binding pass runs even before a view model is set.
        invalidateAll();
    }

    @Override
    public void setViewModel(BannerData bannerData) {
        this.viewModel = bannerData;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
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
        if ((dirty & 3L) != 0L) {
            imageView.setImageDrawable(viewModel != null ? viewModel.icon : null);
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
        // Returns false: no observable field is bound, so nothing here triggers a rebind.
        return false;
    }
}
