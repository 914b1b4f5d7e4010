/*
 * Wraps a ViewStub and hooks its inflation. The inflated root gets a binding only when its tag is
 * a String. A caller-supplied inflate listener runs at most once, and the owning binding is
 * invalidated and executed right away. owningBinding must be set before the stub inflates.
 */
package infor;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps a ViewStub until it is inflated, then binds the inflated view and refreshes the owning binding.
 */
public class ViewStubHolder {
    /**
     * Binding of the inflated view, or null when the root's tag is not a String.
     */
    public ViewDataBinding binding;
    /**
     * Root of the inflated view; it stays null until inflation, which isInflated relies on.
     */
    public View root;
    /**
     * Optional listener, called once after the holder's own handling and then cleared.
     */
    public ViewStub.OnInflateListener inflateListener;
    /**
     * Set to null once the stub has been inflated.
     */
    public ViewStub viewStub;

    public ViewDataBinding owningBinding;

    public ViewStubHolder(ViewStub viewStub) {
        this.viewStub = viewStub;
        ViewStub.OnInflateListener internalInflateListener = new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                root = inflated;
                binding = inflated.getTag() instanceof String ? DataBindingUtil.bind(inflated) : null;
                ViewStubHolder.this.viewStub = null;
                if (inflateListener != null) {
                    inflateListener.onInflate(stub, inflated);
                    inflateListener = null;
                }
                // Every binding in the owner runs at once rather than waiting for a scheduled
                // rebind, so expressions tied to the new views get their values.
                owningBinding.invalidateAll();
                owningBinding.executePendingBindings();
            }
        };
        this.viewStub.setOnInflateListener(internalInflateListener);
    }

    public boolean isInflated() {
        return root != null;
    }
}
