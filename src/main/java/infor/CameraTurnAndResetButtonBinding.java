/*
 * Finds the lens and reset buttons in an inflated layout and keeps them as fields; with no
 * variables or observed fields, all binding hooks do nothing.
 */
package infor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of cui_camera_turn_and_reset_button: the button that turns to the next camera lens (camera
 * mode) and the one that drops the taken picture for another (picture mode).
 */
public class CameraTurnAndResetButtonBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots: the constructor reads slots 1 and 2 of the array that mapBindings
     * fills from this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.camera_lens_button, 1);
        sViewsWithIds.put(R.id.camera_reset_button, 2);
    }

    public final ImageButton lensButton;
    public final ImageButton resetButton;

    public CameraTurnAndResetButtonBinding(DataBindingComponent component, View root) {
        // Three slots are enough for the highest registered index, 2.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private CameraTurnAndResetButtonBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Registers zero observed local fields, which is why onFieldChange always returns false.
        super(component, root, 0);
        lensButton = (ImageButton) bindings[1];
        resetButton = (ImageButton) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since executeBindings has nothing to apply.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
