/*
 * Hand-written data binding for a root that is itself the TextView. The two setters store a value,
 * mark the binding dirty and request a rebind. executeBindings then copies the label text and the
 * selected state onto the view.
 */
package infor;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a picker entry of the sign-in screen (layout login_spinner_item: one TextView) to its item,
 * marking the chosen one.
 */
public class LoginSpinnerItemBinding extends ViewDataBinding {
    public final TextView label;
    public SpinnerItem item;
    public boolean isSelected;
    private boolean dirty;

    public LoginSpinnerItemBinding(Object bindingComponent, View root) {
        // Passing 0 tells the base class there are no observable fields to track, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // If the root is not a TextView, this cast throws ClassCastException.
        this.label = (TextView) root;
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(SpinnerItem item) {
        this.item = item;
        dirty = true;
        requestRebind();
    }

    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // A null item shows an empty label, so no earlier text stays on the view.
        label.setText(item == null ? "" : item.label);
        label.setSelected(isSelected);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
