/*
 * Binds the bugBadge drawable of a ClientSettings theme onto a single ImageView. Pending work is
 * tracked in a bit mask guarded by the instance lock. setVariable(5) stores the theme and sets bit
 * 0x1, and invalidateAll sets 0x4. executeBindings takes the mask, clears it, and rebinds whenever
 * either bit is set.
 */
package infor;

import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public class ImageViewBinding extends ThemedImageBinding {

    // state
    public long mDirtyFlags = -1L;

    public ImageViewBinding(DataBindingComponent bindingComponent, View root){
        // mapBindings collects one view from root, and its first entry becomes the ImageView
        // passed to the parent.
        super(bindingComponent, root, 0, (ImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.imageView.setTag(null);

        // Tagging the root with this binding maps the view back to it, and invalidateAll then
        // schedules the first bind.
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending bits with 0x4 alone, which still
                // matches executeBindings' 0x5 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            this.theme = (ClientSettings) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            requestRebind();
        }
        else if (3 == variableId) {
            // accepted but not used by this layout
            Integer value = (Integer) variable;
        }
        else {
            // Unknown ids return false, so the caller knows this layout does not take that
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClientSettings themeViewModelTheme = theme;
        Drawable themeViewModelThemeBugBadge = null;
        // 0x5 covers the theme bit 0x1 and the invalidate-all bit 0x4. For example, after
        // setVariable(5, t) the mask is 0x1, and 0x1 & 0x5 is nonzero, so the image is rebound. A
        // null theme clears it.
        if ((dirtyFlags & 0x5L) != 0) {
                if (themeViewModelTheme != null) {
                    themeViewModelThemeBugBadge = themeViewModelTheme.bugBadge;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.imageView.setImageDrawable(themeViewModelThemeBugBadge);
        }
    }
}
