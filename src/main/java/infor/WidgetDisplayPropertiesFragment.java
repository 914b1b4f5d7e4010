/*
 * Properties page for a widget's display options: a header checkbox row and a collapsing-direction
 * spinner. Each is shown only when its dashboard feature flag (16 or 19) is on. onCreateView
 * inflates the layout and wires or hides the controls. onViewCreated then loads values from
 * widget.model into them, so it relies on the fields onCreateView set.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;

public class WidgetDisplayPropertiesFragment extends PropertiesPage {

    public static final int DEFAULT_COLLAPSE_MODE = 0;
    public Spinner collapsingSpinner;
    public CUIRowItem headerRow;

    @Override
    public String getTitle(Context context) {
        // Returns the title only when host is a BaseDialogFragment. Any other value, including null,
        // gives no title here, while getDefaultTitle always returns it.
        if (host != null && host instanceof BaseDialogFragment) {
            return context.getString(R.string.widget_properties_display_title);
        }
        return null;
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.widget_properties_display_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.widget_properties_fragment_display, container, false);

        headerRow = v.findViewById(R.id.properties_widget_header);
        // With feature 16 off, the header row is hidden and gets no listener.
        if ( SessionManager.getInstance().dashboardState.isFeatureEnabled(16) ) {
            headerRow.setOnCheckedChangeListener(new CheckedChangeHandler(this));
        }
        else {
            headerRow.setVisibility(View.GONE);
        }

        // The spinner is looked up whatever the feature state, because onViewCreated attaches its
        // listener unconditionally.
        collapsingSpinner = v.findViewById(R.id.widget_properties_collapsing_spinner);
        if ( SessionManager.getInstance().dashboardState.isFeatureEnabled(19) ) {
            // The order of these five entries fixes the selection indexes. Reordering them means
            // changing the switch in onViewCreated and whatever reads the selected position.
            ArrayAdapter<CharSequence> collapsingSpinnerAdapter = new ArrayAdapter<>(
                    requireContext(), android.R.layout.simple_spinner_item, new CharSequence[]{
                    AppUtils.getStringResource(Integer.valueOf(R.string.widget_properties_collapsing_none)),
                    AppUtils.getStringResource(Integer.valueOf(R.string.widget_properties_collapsing_top)),
                    AppUtils.getStringResource(Integer.valueOf(R.string.widget_properties_collapsing_right)),
                    AppUtils.getStringResource(Integer.valueOf(R.string.widget_properties_collapsing_bottom)),
                    AppUtils.getStringResource(Integer.valueOf(R.string.widget_properties_collapsing_left))
            });
            // The open dropdown uses its own row layout, separate from the closed spinner's view.
            collapsingSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            collapsingSpinner.setAdapter(collapsingSpinnerAdapter);
        }
        else {
            // The label is hidden together with the spinner so no caption is left without its
            // control.
            TextView collapsingLabel = v.findViewById(R.id.widget_properties_collapsing_label);
            collapsingLabel.setVisibility(View.GONE);
            collapsingSpinner.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // header
        if ( SessionManager.getInstance().dashboardState.isFeatureEnabled(16) ) {
            // Runs after onCreateView, so headerRow is set by now. The checked state comes
            // straight from the model's showTitle.
            headerRow.setChecked(widget.model.showTitle);
        }

        // collapsing mode, mapped to the spinner order none, top, right, bottom, left
        if ( SessionManager.getInstance().dashboardState.isFeatureEnabled(19) ) {
            // Direction 4 selects index 3 (bottom). Any unlisted value, such as 0, falls to index
            // 0 (none).
            switch (widget.model.collapsingDirection) {
                case 1:
                    // Passing false applies the selection without animation.
                    collapsingSpinner.setSelection(4, false);
                    break;
                case 4:
                    collapsingSpinner.setSelection(3, false);
                    break;
                case 3:
                    collapsingSpinner.setSelection(2, false);
                    break;
                case 2:
                    collapsingSpinner.setSelection(1, false);
                    break;
                default:
                    collapsingSpinner.setSelection(0, false);
            }
        }
        // Attached outside the feature check, so it is set even when the spinner is hidden, and
        // only after the initial selection has been applied.
        collapsingSpinner.setOnItemSelectedListener(new CollapseModeSelectedListener(this));
    }

}
