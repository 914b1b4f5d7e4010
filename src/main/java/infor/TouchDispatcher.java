/*
 * Single touch listener class that serves five kinds of target; each constructor fixes both the
 * target and the kind code that onTouch switches on. Each branch casts target back to its own
 * type. Returning true consumes the touch, which only happens in two cases: the node browser when
 * it is not selectable, and a server row's masked action 0.
 */
package infor;

import android.view.MotionEvent;
import android.view.View;

import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TouchDispatcher implements View.OnTouchListener {
    public final Object target;
    /**
     * Set only by the constructors to a value from 0 to 4; kind 4 is handled by the default
     * branch.
     */
    public final int kind;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        boolean z = true;
        switch (i) {
            case 0:
                // Consumes touches while the browser is not selectable, so the view receives none
                // of them.
                return !((NodeBrowserFragment) this.target).selectable;
            case 1:
                ServerListAdapter.ServerViewHolder serverViewHolder = (ServerListAdapter.ServerViewHolder) this.target;
                Intrinsics.checkNotNullParameter(serverViewHolder, "this$0");
                // Only masked action 0 starts a drag and is consumed; every other event of the
                // gesture returns false and is passed on.
                if (motionEvent.getActionMasked() == 0) {
                    serverViewHolder.adapter.onStartDrag(serverViewHolder);
                } else {
                    z = false;
                }
                return z;
            case 2:
                WidgetFragment widgetFragment = (WidgetFragment) this.target;
                DashboardFragment dashboardFragment = widgetFragment.dashboard;
                // Lays out the dashboard again only when this widget is its active one; the touch
                // is never consumed.
                if (dashboardFragment.activeWidget == widgetFragment) {
                    dashboardFragment.postDashboardLayout();
                }
                return false;
            case 3:
                DraggableDialog draggableDialog = (DraggableDialog) this.target;
                // Raises the dialog on screen and also in dialogOrder. Removing the id before
                // pushing it keeps it from being listed twice; for example, order [b, a] becomes
                // [a, b] after a is touched.
                draggableDialog.bringToFront();
                DialogManager dialogManager = draggableDialog.manager;
                // With no manager the dialog is still raised, but no order is kept.
                if (dialogManager != null) {
                    // Move this dialog's id to the top of the stack
                    String str = draggableDialog.dialogState.dialogId;
                    dialogManager.dialogOrder.removeFirstOccurrence(str);
                    dialogManager.dialogOrder.push(str);
                }
                return false;
            default:
                PluginDialogWidget pluginDialogWidget = (PluginDialogWidget) this.target;
                // Forwards the touch only when a plugin is attached.
                if (pluginDialogWidget.plugin != null) {
                    pluginDialogWidget.handleTouch();
                }
                return false;
        }
    }

    public TouchDispatcher(WidgetFragment widgetFragment) {
        this.kind = 2;
        this.target = widgetFragment;
    }

    public TouchDispatcher(ServerListAdapter.ServerViewHolder serverViewHolder) {
        this.kind = 1;
        this.target = serverViewHolder;
    }

    public TouchDispatcher(PluginDialogWidget pluginDialogWidget) {
        this.kind = 4;
        this.target = pluginDialogWidget;
    }

    public TouchDispatcher(DraggableDialog draggableDialog) {
        this.kind = 3;
        this.target = draggableDialog;
    }

    public TouchDispatcher(NodeBrowserFragment nodeBrowserFragment) {
        this.kind = 0;
        this.target = nodeBrowserFragment;
    }
}
