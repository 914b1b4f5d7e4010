/*
 * Holds the views of a toggle card layout as final fields, each handed in by a subclass
 * constructor, together with the BooleanStateHolder model a subclass takes through viewModel. The
 * ViewDataBinding superclass gets the binding component, the root view and the count of observed
 * local fields.
 */
package infor;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/** A card with an icon, a title and a switch bound two-way to a boolean state (the consent toggle). */
public abstract class ToggleCardBindingBase extends ViewDataBinding {
    public final TextView title;
    public final SwitchMaterial toggle;
    public final ImageView icon;
    public final View firstDivider;
    public final View secondDivider;
    public final Space startSpace;
    public final Space endSpace;
    public final View description;
    /**
     * Unlike the view fields this is not final, so the model can be replaced after construction
     * while the same views stay bound.
     */
    public BooleanStateHolder model;

    protected ToggleCardBindingBase(Object component, View root, int localFieldCount, TextView title, SwitchMaterial toggle,
                                    ImageView icon, View firstDivider, View secondDivider, Space startSpace, Space endSpace,
                                    View description) {
        // The superclass must be set up before the view references are stored, since a
        // constructor's super call comes first.
        super(component, root, localFieldCount);
        this.title = title;
        this.toggle = toggle;
        this.icon = icon;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.startSpace = startSpace;
        this.endSpace = endSpace;
        this.description = description;
    }

    /**
     * Subclasses decide how a new model reaches the views; the base class only declares the hook.
     */
    public abstract void viewModel(BooleanStateHolder model);
}
