/*
 * Binds an image button inside a frame: the first binding pass attaches the click listener. A
 * click hides the loading-mask view model and clears its notice. Dirty bits, guarded by the
 * binding's own lock, record what still needs rebinding.
 */
package infor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public class ImageButtonBinding extends DataBindingBase implements IndexedClickListener.OnItemClickListener {
    public final ImageView imageView;
    public final View.OnClickListener clickListener;
    /**
     * Bit 2 means the click listener must be attached, and bit 1 means the view model changed. The
     * value starts at -1, with every bit set, until invalidateAll resets it to 2.
     */
    public long dirtyFlags = -1L;

    public ImageButtonBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
        Object[] objs = ViewDataBinding.mapBindings(dataBindingComponent, root, 2, null, null);
        ((FrameLayout) objs[0]).setTag(null);
        this.imageView = (ImageView) objs[1];
        this.imageView.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        // Registers this binding as the OnItemClickListener, with id 1.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int i, View view) {
        LoadingMaskViewModel loadingMaskViewModel = this.viewModel;
        // A click that arrives before any view model is set does nothing.
        if ((loadingMaskViewModel != null ? 1 : 0) != 0) {
            loadingMaskViewModel.hide();
            loadingMaskViewModel.clearNotice();
        }
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change flagged while binding
            // runs is kept for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2 attaches the listener. Setting the view model (bit 1) does not need to,
        // because onItemClick reads the current view model at click time.
        if ((j & 2) != 0) {
            this.imageView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (14 != i) {
            return false;
        }
        this.viewModel = (LoadingMaskViewModel) obj;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
        return true;
    }

    @Override
    public boolean onFieldChange(int inter, Object obj, int i2) {
        return false;
    }
}
