/*
 * Edits one dimension of a dashboard, width when dimension is 1 and height otherwise, using an
 * auto-size toggle, optional percentage and maximum toggles, and numeric fields. show() wraps it
 * in a PendingItemFragment and adds it to the current activity. Toggles and editor actions are
 * routed to external listeners, which receive this fragment and an index. While started, the
 * fragment listens for pushed PropertyChanges. On a LAYOUT_CANCEL it restores savedValue and
 * notifies changeListener. onStop refreshes the descriptions in the owning
 * LayoutPropertiesFragment.
 */
package com.branerix.dashboards.dashboard.properties;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;

import infor.AppUtils;
import infor.BaseFragment;
import infor.PendingItemFragment;
import infor.PropertiesListener;
import infor.SessionManager;
import infor.SizeEditorActionListener;
import infor.WidgetPropertyToggleListener;

public class SizePropertiesFragment extends BaseFragment implements PropertiesListener {
    public static final int DEFAULT_VALUE = 0;

    public CUIRowItem autoSizeItem, percentageItem, maximumItem;
    public LinearLayout sizeLayout, percentageLayout, maximumLayout;
    public View percentageSeparator, maximumSeparator;
    public EditText sizeEdit, percentageEdit, maximumEdit;
    // value restored when a layout change is cancelled
    public Integer savedValue;
    public FrameLayout loadingMask;
    public Dashboard dashboard;
    public DashboardFragment dashboardController;
    public PropertiesListener changeListener;
    // 1 edits the width, anything else the height
    public int dimension;
    public LayoutPropertiesFragment layoutFragment;

    /**
     * Returns null without creating anything when no live started activity exists. Otherwise all
     * fields are set before the transaction is committed, because onCreateView reads them.
     */
    public static SizePropertiesFragment show(Dashboard dashboard, PropertiesListener presenter, LayoutPropertiesFragment fragment, int dimension) {
        FragmentActivity activityInterface = ApplicationState.getCurrentStartedRmActivity();
        if (ApplicationState.isActivityAlive(activityInterface)) {
            SizePropertiesFragment sizePropertiesFragment = new SizePropertiesFragment();

            sizePropertiesFragment.dashboard = dashboard;
            // dashboardController is the currently selected dashboard controller; it is the one
            // whose pushingListeners this fragment joins in onStart.
            sizePropertiesFragment.dashboardController = ApplicationState.dashboardSelection.dashboard;
            sizePropertiesFragment.changeListener = presenter;
            sizePropertiesFragment.layoutFragment = fragment;
            sizePropertiesFragment.dimension = dimension;

            PendingItemFragment pendingItemFragment = new PendingItemFragment();
            pendingItemFragment.pendingItem = sizePropertiesFragment;
            pendingItemFragment.pendingId = "dashboard_properties_size";
            pendingItemFragment.pendingFlag = true;
            // The host link lets this fragment reach the PendingItemFragment that wraps it.
            sizePropertiesFragment.host = pendingItemFragment;

            FragmentManager fragmentManager = activityInterface.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(0, pendingItemFragment, "dashboard_properties_size_fragment");
            fragmentTransaction.setCustomAnimations(R.animator.cui_slide_in_end, R.animator.cui_slide_out_start, R.animator.cui_slide_in_start, R.animator.cui_slide_out_end);
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved, but the addition may then be lost when that state is restored.
            fragmentTransaction.commitAllowingStateLoss();

            return sizePropertiesFragment;
        }
        return null;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(dimension == 1 ? R.string.dashboard_properties_width_label : R.string.dashboard_properties_height_label);
    }

    public boolean isMaskVisible() {
        return loadingMask.getVisibility() == View.VISIBLE;
    }

    /**
     * AUTOMATIC hides the exact-size field and EXACT shows it. Any other value leaves the field's
     * visibility unchanged, while percentage and maximum visibility are still updated.
     */
    public final void updateSizeVisibility(Dashboard.LayoutType type) {
        if (type == Dashboard.LayoutType.AUTOMATIC) {
            sizeLayout.setVisibility(View.GONE);
        } else if (type == Dashboard.LayoutType.EXACT) {
            sizeLayout.setVisibility(View.VISIBLE);
        }
        updatePercentageVisibility(type);
        updateMaximumVisibility(type);
    }

    public final void updateMaximumVisibility(Dashboard.LayoutType type) {
        // The maximum controls are hidden for EXACT layouts or when feature 17 is disabled. For
        // AUTOMATIC, the toggle row is shown, and its value field appears only while the toggle is
        // checked.
        if (type == Dashboard.LayoutType.EXACT || !SessionManager.getInstance().dashboardState.isFeatureEnabled(17)) {
            maximumSeparator.setVisibility(View.GONE);
            maximumItem.setVisibility(View.GONE);
            maximumLayout.setVisibility(View.GONE);
        } else if (type == Dashboard.LayoutType.AUTOMATIC) {
            maximumSeparator.setVisibility(View.VISIBLE);
            maximumItem.setVisibility(View.VISIBLE);
            maximumLayout.setVisibility(maximumItem.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    public final void updatePercentageVisibility(Dashboard.LayoutType type) {
        // Uses the same rule as the maximum controls: percentage controls exist only for AUTOMATIC
        // layouts with feature 17 enabled, and the value field follows the toggle.
        if (type == Dashboard.LayoutType.EXACT || !SessionManager.getInstance().dashboardState.isFeatureEnabled(17)) {
            percentageSeparator.setVisibility(View.GONE);
            percentageItem.setVisibility(View.GONE);
            percentageLayout.setVisibility(View.GONE);
        } else if (type == Dashboard.LayoutType.AUTOMATIC) {
            percentageSeparator.setVisibility(View.VISIBLE);
            percentageItem.setVisibility(View.VISIBLE);
            percentageLayout.setVisibility(percentageItem.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    public void setLoading(boolean isLoading) {
        loadingMask.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public void refreshFields() {
        // A percentage of 100 means the percentage option is off, and a maximum of -1 means no
        // maximum; either toggle is checked only when its value differs from that default.
        percentageItem.setChecked((dimension == 1) ? dashboard.percentageWidth != 100 : dashboard.percentageHeight != 100);
        maximumItem.setChecked((dimension == 1) ? dashboard.maxWidth != -1 : dashboard.maxHeight != -1);
        autoSizeItem.setChecked((dimension == 1) ?
                (dashboard.horizontalLayout == Dashboard.LayoutType.AUTOMATIC) : (dashboard.verticalLayout == Dashboard.LayoutType.AUTOMATIC));

        // A null exact size shows the current activity size in dp as a starting value. For
        // example, a null width on a 1280 dp wide activity shows "1280".
        sizeEdit.setText(String.valueOf((dimension == 1) ? ( dashboard.width != null? dashboard.width: AppUtils.getCurrentActivityWidthDp()) : (dashboard.height != null? dashboard.height: AppUtils.getCurrentActivityHeightDp())));
        percentageEdit.setText(String.valueOf((dimension == 1) ? dashboard.percentageWidth : dashboard.percentageHeight));
        // A maximum of -1 is displayed as the activity size in dp, so the field always holds a
        // usable number.
        maximumEdit.setText(String.valueOf((dimension == 1) ?
                (dashboard.maxWidth == -1 ? AppUtils.getCurrentActivityWidthDp() : dashboard.maxWidth) :
                (dashboard.maxHeight == -1 ? AppUtils.getCurrentActivityHeightDp() : dashboard.maxHeight)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_properties_size_fragment, container, false);

        loadingMask = view.findViewById(R.id.dashboard_properties_size_loading_mask);
        autoSizeItem = view.findViewById(R.id.properties_dashboard_autosize);
        percentageItem = view.findViewById(R.id.properties_dashboard_percentage);
        maximumItem = view.findViewById(R.id.properties_dashboard_maximum);

        sizeLayout = view.findViewById(R.id.properties_dashboard_size_layout);
        percentageLayout = view.findViewById(R.id.properties_dashboard_percentage_layout);
        maximumLayout = view.findViewById(R.id.properties_dashboard_maximum_layout);

        sizeEdit = view.findViewById(R.id.properties_dashboard_size);
        percentageEdit = view.findViewById(R.id.properties_dashboard_percentage_value);
        maximumEdit = view.findViewById(R.id.properties_dashboard_maximum_value);

        percentageSeparator = view.findViewById(R.id.properties_dashboard_percentage_separator);
        maximumSeparator = view.findViewById(R.id.properties_dashboard_maximum_separator);

        TextView title = view.findViewById(R.id.properties_dashboard_size_title);
        title.setText(AppUtils.getStringResource(Integer.valueOf((dimension == 1) ? R.string.dashboard_properties_width_label : R.string.dashboard_properties_height_label)));
        // Fields are refreshed before visibility is computed, because the visibility rules read
        // the percentage and maximum toggles' checked state.
        refreshFields();
        updateSizeVisibility((dimension == 1) ? dashboard.horizontalLayout : dashboard.verticalLayout);

        // Indices 0, 1 and 2 tell the shared listeners whether the auto-size, percentage or
        // maximum control fired.
        autoSizeItem.setOnCheckedChangeListener(new WidgetPropertyToggleListener(this, 0));
        percentageItem.setOnCheckedChangeListener(new WidgetPropertyToggleListener(this, 1));
        maximumItem.setOnCheckedChangeListener(new WidgetPropertyToggleListener(this, 2));
        sizeEdit.setOnEditorActionListener(new SizeEditorActionListener(this, 0));
        percentageEdit.setOnEditorActionListener(new SizeEditorActionListener(this, 1));
        maximumEdit.setOnEditorActionListener(new SizeEditorActionListener(this, 2));

        // The loading mask starts hidden; isMaskVisible reports it later.
        setLoading(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        dashboardController.pushingListeners.add(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        dashboardController.pushingListeners.remove(this);
        // Updating the layout fragment on stop makes its width and height summaries reflect edits
        // made here once this screen goes away.
        layoutFragment.updateDescriptions();
    }

    @Override
    public void onProperties(PropertyChange change) {
        dashboard = change.dashboard;
        dashboardController = ApplicationState.dashboardSelection.dashboard;
        // On cancel, savedValue goes back into the maximum for automatic layouts or into the exact
        // size otherwise. savedValue is an Integer, so assigning it to maxWidth or maxHeight
        // unboxes it.
        if (change.changeTypes.contains(PropertyChange.ChangeType.LAYOUT_CANCEL)) {
            if (dimension == 1) {
                if (dashboard.horizontalLayout == Dashboard.LayoutType.AUTOMATIC) {
                    dashboard.maxWidth = savedValue;
                } else {
                    dashboard.width = savedValue;
                    // A restored null width means no exact size exists, so the dimension reverts
                    // to AUTOMATIC layout.
                    if (dashboard.width == null) dashboard.horizontalLayout = Dashboard.LayoutType.AUTOMATIC;
                }
            } else {
                if (dashboard.verticalLayout == Dashboard.LayoutType.AUTOMATIC) {
                    dashboard.maxHeight = savedValue;
                } else {
                    dashboard.height = savedValue;
                    if (dashboard.height == null) dashboard.verticalLayout = Dashboard.LayoutType.AUTOMATIC;
                }
            }
            refreshFields();
            // The restored value is announced as a LAYOUT change with target 1 for width or 2 for
            // height.
            changeListener.onProperties(new PropertyChange(dashboard, (dimension == 1) ? 1 : 2, PropertyChange.ChangeType.LAYOUT));
        } else if (change.changeTypes.contains(PropertyChange.ChangeType.LAYOUT)) {
            refreshFields();
        }
        // Every received change hides the loading mask, whichever branch ran.
        setLoading(false);
    }
}
