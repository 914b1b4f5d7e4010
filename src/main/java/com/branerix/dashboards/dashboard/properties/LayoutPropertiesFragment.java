/*
 * Shows the dashboard's width, height and margin settings as row items and summarizes each size as
 * text. The fragment registers as a pushing listener of the current dashboard between onStart and
 * onStop. When it receives a property change, it re-reads the model and refreshes the size
 * descriptions. Taps on the width and height rows go to LayoutClickListener, and the margin toggle
 * goes to CheckedChangeHandler, but only when the dashboard is editable. The margin row is hidden
 * when feature 18 is disabled.
 */
package com.branerix.dashboards.dashboard.properties;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.model.Dashboard;

import infor.AppUtils;
import infor.BaseWidgetFragment;
import infor.CheckedChangeHandler;
import infor.LayoutClickListener;
import infor.PropertiesListener;
import infor.SessionManager;

public class LayoutPropertiesFragment extends BaseWidgetFragment implements PropertiesListener {
    public CUIRowItem widthItem, heightItem, marginsItem;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public String getTitle() {
        return AppUtils.getStringResource(R.string.dashboard_properties_layout);
    }

    /**
     * EXACT layouts show only the number. Other layouts show the maximum text when max is above
     * zero, otherwise the automatic text, and append the percentage unless it is 100. For example,
     * max 800 with percentage 50 gives the maximum label, " 800, 50%". Max -1 with percentage 100
     * gives only the automatic label.
     */
    public final String formatValue(Dashboard.LayoutType type, int value, int percentage, int max) {
        if (type == Dashboard.LayoutType.EXACT) {
            return String.valueOf(value);
        } else {
            StringBuilder desc = new StringBuilder();
            if (max > 0) {
                desc.append(AppUtils.getStringResource(Integer.valueOf(R.string.dashboard_properties_maximum)));
                desc.append(" ");
                desc.append(max);
            } else {
                desc.append(AppUtils.getStringResource(Integer.valueOf(R.string.dashboard_properties_automatic)));
            }
            if (percentage != 100) {
                desc.append(", ");
                desc.append(percentage);
                desc.append("%");
            }
            return desc.toString();
        }
    }

    public void updateDescriptions() {
        // A null width or height falls back to DEFAULT_VALUE 0, which is shown only when the
        // layout type is EXACT.
        widthItem.setDescription(formatValue(widgetModel.horizontalLayout, (widgetModel.width != null? widgetModel.width:DEFAULT_VALUE), widgetModel.percentageWidth, widgetModel.maxWidth));
        heightItem.setDescription(formatValue(widgetModel.verticalLayout, (widgetModel.height != null? widgetModel.height:DEFAULT_VALUE), widgetModel.percentageHeight, widgetModel.maxHeight));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dashboard_properties_fragment_layout, container, false);

        widthItem = rootView.findViewById(R.id.properties_dashboard_width);
        heightItem = rootView.findViewById(R.id.properties_dashboard_height);
        marginsItem = rootView.findViewById(R.id.properties_dashboard_margins);

        // The label appends the margin size in pixels from the session's dashboard settings.
        marginsItem.setLabel(AppUtils.getStringResource(Integer.valueOf(R.string.dashboard_properties_dashboard_margin)) + " (" + SessionManager.getInstance().dashboardState.settings.widgetMarginSize + " px)");
        updateDescriptions();

        marginsItem.setChecked(widgetModel.margins);

        // Editing requires a tablet screen, a dashboard that is not in save-as mode, and
        // permission 1. Otherwise the rows lose their arrows and the margin toggle is disabled.
        boolean isEditable = AppUtils.isTabletScreen();
        isEditable = isEditable && !widgetModel.isSaveAs();
        isEditable = isEditable && widgetModel.hasProtectedPermission(1);
        if (isEditable) {

            // Index 0 identifies the width row and 1 the height row to the shared click listener.
            widthItem.setOnClickListener(new LayoutClickListener(this, 0));
            heightItem.setOnClickListener(new LayoutClickListener(this, 1));
            marginsItem.setOnCheckedChangeListener(new CheckedChangeHandler(this));
        } else {
            widthItem.setHasArrow(false);
            heightItem.setHasArrow(false);
            marginsItem.setEnabled(false);
        }

        if (!SessionManager.getInstance().dashboardState.isFeatureEnabled(18)) { //Margins
            marginsItem.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with removal in onStop, so the fragment receives pushed
        // changes only while it is started.
        dashboard.pushingListeners.add(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        dashboard.pushingListeners.remove(this);
    }

    @Override
    public void onProperties(PropertyChange change) {
        // Both references are replaced on every change, so later reads use the dashboard carried
        // by the change and the currently selected controller.
        widgetModel = change.dashboard;
        dashboard = ApplicationState.dashboardSelection.dashboard;
        // An empty change set is treated as "refresh everything", as is an explicit LAYOUT change.
        if (change.changeTypes.isEmpty() || change.changeTypes.contains(PropertyChange.ChangeType.LAYOUT)) {
            updateDescriptions();
        }
    }
}
