/*
 * Abstract data-binding base for a settings row. Its constructor passes the binding component, the
 * root view and the observed-field count to ViewDataBinding and keeps the row's views in final
 * fields. A concrete subclass implements setStateHolder to attach the state the layout reads.
 */
package infor;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The binding of a settings row with a switch: its views, and the state holder whose value the
 * switch shows and changes.
 */
public abstract class SwitchItemBinding extends ViewDataBinding {
    public final TextView titleView;
    public final SwitchMaterial switchView;
    public final ImageView iconView;
    public final View firstView;
    public final View secondView;
    public final Space firstSpace;
    public final Space secondSpace;
    public final Space thirdSpace;
    /**
     * Starts as null. Unlike the view fields it is not final, so it can change after construction.
     */
    public BooleanStateHolder stateHolder;

    public SwitchItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, SwitchMaterial switchView,
                             ImageView iconView, View firstView, View secondView, Space firstSpace, Space secondSpace, Space thirdSpace) {
        // localFieldCount is the number of observable fields the binding watches, and it is passed
        // straight to the base class.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.switchView = switchView;
        this.iconView = iconView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.firstSpace = firstSpace;
        this.secondSpace = secondSpace;
        this.thirdSpace = thirdSpace;
    }

    public abstract void setStateHolder(BooleanStateHolder stateHolder);
}
