/*
 * Properties page for a widget's layout, with fill toggles in two directions and per-side margin
 * toggles. onCreateView binds the rows and wires listeners, and onResume loads the rows from the
 * widget model. applyMargins packs the margin toggles into one value and reports it through the
 * property listener when it changes.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;

public class WidgetPropertiesFragment2 extends PropertiesPage {

    public CUIRowItem fillHorizontalRow;
    public CUIRowItem fillVerticalRow;
    public TextView marginText;
    public CUIRowItem marginTopRow;
    public CUIRowItem marginRightRow;
    public CUIRowItem marginBottomRow;
    public CUIRowItem marginLeftRow;

    /**
     * Starts true; onResume holds it false only while it sets the rows from the model.
     */
    public boolean isUpdating = true;


    @Override
    public String getTitle(final Context context) {
        // A title is returned only when host is a BaseDialogFragment; otherwise it is null.
        if (host instanceof BaseDialogFragment) {
            return context.getString(R.string.widget_properties_layout_title);
        }
        return null;
    }


    @Override
    public String getSubtitle(final Context context) {
        // Unlike getTitle, this returns the same layout title string whatever the host is.
        return context.getString(R.string.widget_properties_layout_title);
    }


    public void applyMargins() {
        // Bit mask: left 1, top 2, right 4, bottom 8
        short mv = 0;
        if (marginLeftRow.isChecked()) {
            mv = (short) (mv + 1);
        }
        if (marginTopRow.isChecked()) {
            mv = (short) (mv + 2);
        }
        if (marginRightRow.isChecked()) {
            mv = (short) (mv + 4);
        }
        if (marginBottomRow.isChecked()) {
            mv = (short) (mv + 8);
        }
        // Example: with top and bottom checked, the mask is 2 + 8 = 10. A change is sent, as an
        // int, only when the model already has a value that differs; a null model value sends
        // nothing.
        final Short current = widget.model.marginsVisibility;
        if (current != null && mv != current.shortValue()) {
            propertyListener.onPropertyChanged(new ValueChange(widget, "marginsVisibility", (int) mv));
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.widget_properties_fragment_layout, container, false);

        fillHorizontalRow = (CUIRowItem) view.findViewById(R.id.properties_widget_fill_horizontal);
        fillVerticalRow = (CUIRowItem) view.findViewById(R.id.properties_widget_fill_vertical);
        // One listener with kind 0 serves both fill rows; the margin rows share a second instance
        // with kind 1.
        final FillCheckedListener fillListener = new FillCheckedListener(this, 0);
        fillHorizontalRow.setOnCheckedChangeListener(fillListener);
        fillVerticalRow.setOnCheckedChangeListener(fillListener);

        marginText = (TextView) view.findViewById(R.id.properties_widget_margin_text);
        marginTopRow = (CUIRowItem) view.findViewById(R.id.properties_widget_margin_top);
        marginRightRow = (CUIRowItem) view.findViewById(R.id.properties_widget_margin_right);
        marginBottomRow = (CUIRowItem) view.findViewById(R.id.properties_widget_margin_bottom);
        marginLeftRow = (CUIRowItem) view.findViewById(R.id.properties_widget_margin_left);

        // The all button is looked up before the feature check so it can be hidden along with the
        // other margin views.
        final Button allButton = (Button) view.findViewById(R.id.properties_widget_margin_all);

        // Margin options are only offered when feature 15 is enabled
        if (SessionManager.getInstance().dashboardState.isFeatureEnabled(15)) {
            final FillCheckedListener marginListener = new FillCheckedListener(this, 1);
            marginTopRow.setOnCheckedChangeListener(marginListener);
            marginRightRow.setOnCheckedChangeListener(marginListener);
            marginBottomRow.setOnCheckedChangeListener(marginListener);
            marginLeftRow.setOnCheckedChangeListener(marginListener);
            allButton.setOnClickListener(new DispatchingClickListener(this));
        } else {
            // With the feature off, the four margin rows, the margin text, the all button and the
            // separator are hidden, and none of them gets a listener.
            marginTopRow.setVisibility(View.GONE);
            marginRightRow.setVisibility(View.GONE);
            marginBottomRow.setVisibility(View.GONE);
            marginLeftRow.setVisibility(View.GONE);
            marginText.setVisibility(View.GONE);
            allButton.setVisibility(View.GONE);
            view.findViewById(R.id.properties_widget_margin_separator).setVisibility(View.GONE);
        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        isUpdating = false;
        fillHorizontalRow.setChecked(widget.model.getFillHorizontal());
        fillVerticalRow.setChecked(widget.model.getFillVertical());
        // The dashboard's margin size is shown with a " pt" suffix inside the formatted margins
        // string.
        marginText.setText(String.format(AppUtils.getStringResource(R.string.widget_properties_margins), widget.model.dashboard.getMarginSize() + " pt"));
        // Flag values match the bits in applyMargins (top 2, right 4, bottom 8, left 1), so rows
        // loaded here pack back into the same mask.
        marginTopRow.setChecked(widget.model.hasFlag(2));
        marginRightRow.setChecked(widget.model.hasFlag(4));
        marginBottomRow.setChecked(widget.model.hasFlag(8));
        marginLeftRow.setChecked(widget.model.hasFlag(1));
        isUpdating = true;
    }
}
