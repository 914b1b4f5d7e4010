/*
 * Data binding for a layout given as an array of root views, whose only bound view is a ViewStub
 * wrapped in a ViewStubHolder. A ClientSettings value set through variable 5, and a text color
 * read from the theme, are passed to the stub's binding, but only once the stub has been inflated.
 * Bit 0x1 marks new settings and bit 0x2 marks invalidateAll.
 */
package infor;

import androidx.databinding.DataBindingComponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewDataBinding;

public class CuiGetStartedHeaderBinding extends HeaderBindingBase {

    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1;

    public CuiGetStartedHeaderBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, null, VIEWS_WITH_IDS));
    }

    private CuiGetStartedHeaderBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the ViewStub. The holder is given this binding as its owner right after
        // construction, and every root is then tagged with this binding.
        super(bindingComponent, roots[0], 0, new ViewStubHolder((ViewStub) bindings[0]));
        ((ViewStubHolder) this.textView).owningBinding = this;
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClientSettings clientSettings = (ClientSettings) this.data;
        // Bit 0x2 is set only by invalidateAll, so the color is resolved on the first pass or
        // after a full invalidate, not after a settings change.
        if ((localDirtyFlags & 2) != 0) {
            if (((ViewStubHolder) this.textView).isInflated()) {
                ViewDataBinding viewAvailable = ((ViewStubHolder) this.textView).binding;
                Context context = getRoot().getContext();
                // android.R.attr.textColorPrimary
                int[] attrs = {16842806};
                // The attribute is resolved against the theme of the root view's context. getColor
                // falls back to 0 when it is missing, and recycle releases the TypedArray after
                // the read.
                TypedArray viewDataBinding = context.obtainStyledAttributes(attrs);
                int color = viewDataBinding.getColor(0, 0);
                viewDataBinding.recycle();
                viewAvailable.setVariable(3, Integer.valueOf(color));
            }
        }
        // Mask 3 matches either bit. Example: after setVariable(5) the flags are 1, so 1 & 2 = 0
        // skips the color and 1 & 3 = 1 pushes the settings; after invalidateAll the flags are 2,
        // so both blocks run.
        if ((localDirtyFlags & 3) != 0) {
            // Before the stub is inflated, nothing is pushed.
            if (((ViewStubHolder) this.textView).isInflated()) {
                ((ViewStubHolder) this.textView).binding.setVariable(5, clientSettings);
            }
        }
        // The stub's binding exists only after inflation, so it is null-checked before its pending
        // bindings are run.
        if (((ViewStubHolder) this.textView).binding != null) {
            ((ViewStubHolder) this.textView).binding.executePendingBindings();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count; the stub's binding is not checked.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets bit 0x2 alone and replaces any pending bits. Mask 3 includes 0x2, so the
            // settings are pushed again as well.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object object, int ind) {
        // Every field change report is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable id 5 is accepted; any other id returns false.
        if (5 == variableId) {
            this.data = (ClientSettings) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(5);
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The header view id maps to slot 0, which is the ViewStub used in the constructor.
        VIEWS_WITH_IDS.put(HeaderIds.cui_get_started_header_view, 0);
    }
}
