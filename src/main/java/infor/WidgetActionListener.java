/*
 * Click handler for three communication dialog buttons, told apart by the action code given at
 * construction. Action 0 sets every network entry to the opposite of "all enabled" and then
 * refreshes the switch-all control, the list and its label. Action 1 orders the dashboard's
 * widgets so that each follows the widgets it depends on. If any widget cannot be placed, an alert
 * lets the user save anyway or cancel; otherwise the selection is saved at once. Any other code
 * dismisses the host dialog if one is set.
 */
package infor;

import android.view.View;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class WidgetActionListener implements View.OnClickListener {
    public final int action;
    public final CommunicationDialogFragment target;

    public WidgetActionListener(CommunicationDialogFragment communicationDialogFragment, int i) {
        this.action = i;
        this.target = communicationDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        int i2 = 1;
        int i3 = 0;
        if (i == 0) {
            CommunicationDialogFragment communicationDialogFragment = this.target;
            // Example: with 3 of 4 enabled, z is true and all are turned on; with all 4 enabled, z
            // is false and all are turned off.
            boolean z = !communicationDialogFragment.networkAdapter.areAllEnabled();
            CommunicationDialogFragment.NetworkAdapter networkAdapter = communicationDialogFragment.networkAdapter;
            for (int i4 = i3; i4 < networkAdapter.networks.size(); i4++) {
                WidgetState widgetState = networkAdapter.networks.get(i4);
                // Only entries whose state actually changes are marked dirty.
                if (z != widgetState.active) {
                    widgetState.active = z;
                    widgetState.dirty = true;
                }
            }
            networkAdapter.refreshSwitchAll();
            networkAdapter.notifyDataSetChanged();
            communicationDialogFragment.setSwitchAllText(z);
        } else if (i == 1) {
            CommunicationDialogFragment communicationDialogFragment2 = this.target;
            Dashboard dashboard = communicationDialogFragment2.dashboard.dashboard;
            // Working copy: placed widgets are removed from it and appended to arrayList2 in
            // dependency order.
            ArrayList arrayList = new ArrayList(dashboard.widgets);
            ArrayList arrayList2 = new ArrayList(arrayList.size());
            WidgetState[] widgetStateArr = communicationDialogFragment2.networks.toArray(new WidgetState[0]);
            boolean z2 = true;
            // Repeats passes until one places nothing. Example: A depends on B, and B on nothing.
            // Pass 1 skips A and places B, pass 2 places A, and pass 3 places nothing and ends.
            while (z2) {
                Iterator it = arrayList.iterator();
                z2 = false;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    WidgetModel widgetModel = (WidgetModel) it.next();
                    // A widget is ordered once every widget it listens to has been ordered
                    boolean z3 = true;
                    for (WidgetRef widgetRef : widgetModel.params) {
                        WidgetState findWidget = WidgetState.findWidget(widgetStateArr, widgetRef, widgetModel.widgetId);
                        // Only an active link that doesn't store its value and isn't led by this
                        // same widget counts as a dependency.
                        if (findWidget != null && findWidget.active && !findWidget.storeValue && !Objects.equals(findWidget.leadingWidgetId, widgetModel.widgetId)) {
                            String str = findWidget.leadingWidgetId;
                            z3 = false;
                            Iterator it3 = arrayList2.iterator();
                            while (true) {
                                if (!it3.hasNext()) {
                                    break;
                                } else if (((WidgetModel) it3.next()).widgetId.equals(str)) {
                                    z3 = true;
                                    break;
                                }
                            }
                            // One unplaced source is enough to defer this widget to a later pass.
                            // A source that is not on the dashboard, or a cycle, leaves the widget
                            // unplaced for good.
                            if (!z3) {
                                break;
                            }
                        }
                    }
                    if (z3) {
                        it.remove();
                        arrayList2.add(widgetModel);
                        z2 = true;
                    }
                }
            }
            // i2 stays 1 only when some widgets were left unplaced.
            if (arrayList2.size() == dashboard.widgets.size()) {
                i2 = i3;
            }
            if (i2 != 0) {
                AlertBuilder createWithIds = AlertBuilder.createWithIds(communicationDialogFragment2.getActivity(), R.string.widget_communication_circular_references_title, R.string.widget_communication_circular_references_message);
                // Ignore saves the selection anyway; Cancel has no listener, so nothing is saved.
                createWithIds.withPositiveButton(R.string.general_ignore, (dialog, which) -> communicationDialogFragment2.saveNetworkSelection());
                createWithIds.withButton(R.string.general_cancel, null);
                createWithIds.show();
                return;
            }
            communicationDialogFragment2.saveNetworkSelection();
        } else {
            CommunicationDialogFragment communicationDialogFragment3 = this.target;
            int i5 = CommunicationDialogFragment.DEFAULT_INDEX;
            BaseDialogFragment baseDialogFragment = communicationDialogFragment3.host;
            // With no host set, the click does nothing.
            if (baseDialogFragment != null) {
                baseDialogFragment.dismiss();
            }
        }
    }
}
