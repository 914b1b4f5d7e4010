/*
 * Handles the switches of the size properties. Each change first marks the fragment loading and
 * the dashboard modified. It then updates one field of the edited Dashboard for the width axis
 * (dimension 1) or the height axis. After that it refreshes the matching visibility and reports a
 * LAYOUT PropertyChange with axis code 1 or 2. New values come from the fragment's edit fields. An
 * empty field falls back to the activity size in dp or to 100, and text that is not a number makes
 * Integer.parseInt throw NumberFormatException.
 */
package infor;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.properties.PropertyChange;
import com.branerix.dashboards.dashboard.properties.SizePropertiesFragment;

/**
 * Switch listener of the size properties. Kind 0 toggles the layout type, kind 1 the percentage and any other kind
 * the maximum size.
 */
public final class WidgetPropertyToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set from the constructor's switchKind and selects the branch in onCheckedChanged.
     */
    public final int kind;
    public final SizePropertiesFragment properties;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Every branch reports this same change type.
        PropertyChange.ChangeType changeType = PropertyChange.ChangeType.LAYOUT;
        int kind = this.kind;
        // Axis code reported for any dimension other than 1; width is reported as 1.
        int vertical = 2;
        switch (kind) {
            case 0: {
                SizePropertiesFragment properties = this.properties;
                int fragmentId = SizePropertiesFragment.DEFAULT_VALUE;
                // In every branch, loading and the modified state are set before any value
                // changes.
                properties.setLoading(true);
                properties.dashboard.updateModifiedState(true);

                Dashboard.LayoutType layoutType;
                // Checked means AUTOMATIC, unchecked EXACT.
                if (z) {
                    layoutType = Dashboard.LayoutType.AUTOMATIC;
                } else {
                    layoutType = Dashboard.LayoutType.EXACT;
                }

                if (properties.dimension == 1) {
                    Dashboard dashboard = properties.dashboard;
                    dashboard.horizontalLayout = layoutType;

                    if (!z) {
                        // Before switching to EXACT, the old width goes to savedValue. The new
                        // width is the number in sizeEdit or, when it is empty, the current
                        // activity width in dp.
                        properties.savedValue = dashboard.width;
                        dashboard.width = (TextUtils.isEmpty(properties.sizeEdit.getText())) ? AppUtils.getCurrentActivityWidthDp() : Integer.parseInt(AppUtils.getTrimmedText(properties.sizeEdit));
                    } else {
                        // AUTOMATIC clears the width to null and leaves savedValue as it was.
                        dashboard.width = null;
                    }
                } else {
                    Dashboard dashboard = properties.dashboard;
                    dashboard.verticalLayout = layoutType;

                    if (!z) {
                        // Same rule as for the width, using the activity height in dp.
                        properties.savedValue = dashboard.height;
                        dashboard.height = (TextUtils.isEmpty(properties.sizeEdit.getText())) ? AppUtils.getCurrentActivityHeightDp() : Integer.parseInt(AppUtils.getTrimmedText(properties.sizeEdit));
                    } else {
                        dashboard.height = null;
                    }
                }

                properties.updateSizeVisibility(layoutType);
                // Dimension 1 gives PropertyChange(dashboard, 1, LAYOUT); any other dimension
                // gives 2.
                properties.changeListener.onProperties(new PropertyChange(properties.dashboard, properties.dimension == 1 ? 1 : vertical, changeType));
                return;
            }
            case 1: {
                SizePropertiesFragment properties = this.properties;
                int fragmentId = SizePropertiesFragment.DEFAULT_VALUE;
                properties.setLoading(true);
                properties.dashboard.updateModifiedState(true);

                int dimension = properties.dimension;
                int percentage = 100;
                if (dimension == 1) {
                    if (z) {
                        // Checked takes the number in percentageEdit, or 100 when it is empty;
                        // unchecked resets to 100. For example, text 40 gives 40.
                        properties.dashboard.percentageWidth = !TextUtils.isEmpty(properties.percentageEdit.getText()) ? Integer.parseInt(AppUtils.getTrimmedText(properties.percentageEdit)) : percentage;
                    } else {
                        properties.dashboard.percentageWidth = 100;
                    }
                } else if (z) {
                    properties.dashboard.percentageHeight = !TextUtils.isEmpty(properties.percentageEdit.getText()) ? Integer.parseInt(AppUtils.getTrimmedText(properties.percentageEdit)) : percentage;
                } else {
                    properties.dashboard.percentageHeight = 100;
                }

                // Visibility follows the axis's current layout type, not the state of this switch.
                properties.updatePercentageVisibility(properties.dimension == 1 ? properties.dashboard.horizontalLayout : properties.dashboard.verticalLayout);
                properties.changeListener.onProperties(new PropertyChange(properties.dashboard, properties.dimension == 1 ? 1 : vertical, changeType));
                return;
            }
            default: {
                SizePropertiesFragment properties = this.properties;
                int fragmentId = SizePropertiesFragment.DEFAULT_VALUE;
                properties.setLoading(true);
                properties.dashboard.updateModifiedState(true);

                if (properties.dimension == 1) {
                    if (z) {
                        // Checked keeps the old maximum in savedValue and takes maximumEdit, or
                        // the activity width in dp when it is empty; unchecked writes -1.
                        properties.savedValue = properties.dashboard.maxWidth;
                        properties.dashboard.maxWidth = (TextUtils.isEmpty(properties.maximumEdit.getText())) ? AppUtils.getCurrentActivityWidthDp() : Integer.parseInt(AppUtils.getTrimmedText(properties.maximumEdit));
                    } else {
                        properties.dashboard.maxWidth = -1;
                    }
                } else if (z) {
                    // Same rule for the height, using the activity height in dp and -1 when
                    // unchecked.
                    properties.savedValue = properties.dashboard.maxHeight;
                    properties.dashboard.maxHeight = (TextUtils.isEmpty(properties.maximumEdit.getText())) ? AppUtils.getCurrentActivityHeightDp() : Integer.parseInt(AppUtils.getTrimmedText(properties.maximumEdit));
                } else {
                    properties.dashboard.maxHeight = -1;
                }

                properties.updateMaximumVisibility(properties.dimension == 1 ? properties.dashboard.horizontalLayout : properties.dashboard.verticalLayout);
                properties.changeListener.onProperties(new PropertyChange(properties.dashboard, properties.dimension == 1 ? 1 : vertical, changeType));
                return;
            }
        }
    }

    /**
     * Note the argument order: the fragment comes first and the kind second.
     */
    public WidgetPropertyToggleListener(SizePropertiesFragment properties, int switchKind) {
        this.kind = switchKind;
        this.properties = properties;
    }
}
