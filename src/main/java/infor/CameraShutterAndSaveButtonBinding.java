/*
 * Finds the back, shutter and save buttons in an inflated layout and keeps them as fields; it
 * binds no variables and observes nothing, so every binding hook does nothing.
 */
package infor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of cui_camera_shutter_and_save_button: the back button, the shutter (camera mode) and the
 * button that keeps the taken picture (picture mode).
 */
public class CameraShutterAndSaveButtonBinding extends ViewDataBinding {
    /**
     * Maps each button's view id to its slot in the array that mapBindings fills; the constructor
     * reads those same slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.camera_back_button, 1);
        sViewsWithIds.put(R.id.camera_shutter_button, 2);
        sViewsWithIds.put(R.id.camera_save_button, 3);
    }

    public final ImageButton backButton;
    public final ImageButton shutterButton;
    public final ImageButton saveButton;

    public CameraShutterAndSaveButtonBinding(DataBindingComponent component, View root) {
        // The array has 4 slots so that index 3, the highest one registered, fits.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private CameraShutterAndSaveButtonBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        backButton = (ImageButton) bindings[1];
        shutterButton = (ImageButton) bindings[2];
        saveButton = (ImageButton) bindings[3];
        // Clears the root's tag before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for any id, because the layout declares no variables to set.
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
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
