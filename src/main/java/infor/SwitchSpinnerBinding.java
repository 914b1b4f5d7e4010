/*
 * Abstract data-binding base that holds final references to the views of a settings row: two text
 * views, three image views, two switches, a spinner, three plain views and nine spacers. Applying
 * a PinSettingsState to those views is left to subclasses through setViewModel. The constructor
 * passes the root view and the int location to ViewDataBinding and stores every other argument in
 * a field. Callers must therefore supply the views in the exact parameter order, since the
 * parameter names do not match the fields they fill.
 */
package infor;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SwitchSpinnerBinding extends ViewDataBinding {

    /**
     * Arguments are assigned by position, not by name: fillHorizontal becomes titleView, height
     * becomes subtitleView, and so on down to rating, which becomes spacer7.
     */
    public SwitchSpinnerBinding(Object bindingComponent, View locationLabelLeftSpacerRating, int location, TextView fillHorizontal, ImageView top, SwitchMaterial left, TextView height, ImageView value, SwitchMaterial detailRating, Space spacer, Space locationName, ImageView originalDashboardDetail, Spinner type, View height51, View height53, View height56, Space height57, Space height9, Space spacer8, Space spacer23, Space spacer2, Space spacer1, Space rating) {
        super(bindingComponent, locationLabelLeftSpacerRating, location);
        this.titleView = fillHorizontal;
        this.iconView = top;
        this.switchView = left;
        this.subtitleView = height;
        this.secondIconView = value;
        this.secondSwitchView = detailRating;
        this.topSpacer = spacer;
        this.middleSpacer = locationName;
        this.iconBadge = originalDashboardDetail;
        this.spinnerView = type;
        this.divider1 = height51;
        this.divider2 = height53;
        this.divider3 = height56;
        this.spacer1 = height57;
        this.spacer2 = height9;
        this.spacer3 = spacer8;
        this.spacer4 = spacer23;
        this.spacer5 = spacer2;
        this.spacer6 = spacer1;
        this.spacer7 = rating;
    }


    /**
     * Only declared here; this class never writes the viewModel field itself, so assigning it
     * falls to implementations.
     */
    public abstract void setViewModel(PinSettingsState viewModel);

    public PinSettingsState viewModel;
    public final TextView titleView;
    public final ImageView iconView;
    public final SwitchMaterial switchView;
    public final TextView subtitleView;
    public final ImageView secondIconView;
    public final SwitchMaterial secondSwitchView;
    public final Space topSpacer;
    public final Space middleSpacer;
    public final ImageView iconBadge;
    public final Spinner spinnerView;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final Space spacer1;
    public final Space spacer2;
    public final Space spacer3;
    public final Space spacer4;
    public final Space spacer5;
    public final Space spacer6;
    public final Space spacer7;
}
