/*
 * Runs one of eight actions on a WidgetFragment, chosen by a kind code, so one Runnable class can
 * be posted or used as an animation end action. Kinds 0 and 1 update the layout with true or
 * false, and kind 2 finishes loading by attaching the widget and notifying the dashboard and the
 * listener. Kinds 3 to 5 show the menu or reset the collapse arrow's layer and z-level. Kind 6
 * animates the wrapper back to full scale and then runs kind 7, which ends scaling.
 */
package infor;

import com.branerix.dashboards.dashboard.widget.WidgetFragment;

public final class WidgetRunnable implements Runnable {
    public final int kind;
    public final WidgetFragment widget;

    public WidgetRunnable(WidgetFragment widgetFragment, int i) {
        this.kind = i;
        this.widget = widgetFragment;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            WidgetFragment widgetFragment = this.widget;
            // This read of the arrow ids is not used.
            int[] resizeArrowIds = WidgetFragment.RESIZE_ARROW_IDS;
            widgetFragment.updateLayout(true);
        } else if (i != 1) {
            if (i == 2) {
                WidgetFragment widgetFragment2 = this.widget;
                // Widgets that start collapsed drop a pending expand once loaded.
                if (widgetFragment2.model.collapsed) {
                    widgetFragment2.isExpandPending = false;
                }
                widgetFragment2.wrapper.setWidgetFragment(widgetFragment2);
                // Each loaded widget reports to the dashboard, after it has been attached to its
                // wrapper.
                widgetFragment2.dashboard.onDashboardPartLoaded();
                Callback<WidgetFragment> callback = widgetFragment2.listener;
                if (callback != null) {
                    callback.onResult(widgetFragment2);
                }
            } else if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        if (i != 6) {
                            WidgetFragment widgetFragment3 = this.widget;
                            // Any kind above 6 lands here: it clears the scaling flag, then
                            // refreshes the layer type and drops the z-level to 0.
                            widgetFragment3.isScaling = false;
                            widgetFragment3.updateLayerType();
                            widgetFragment3.setZLevel(0);
                            return;
                        }
                        WidgetFragment widgetFragment4 = this.widget;
                        // Restores the wrapper to scale 1 over 50 ms. The end action is a new
                        // runnable of kind 7, so the scaling cleanup runs only once the animation
                        // is done.
                        widgetFragment4.wrapper.animate().setDuration(50L).scaleX(1.0f).scaleY(1.0f).withEndAction(new WidgetRunnable(widgetFragment4, 7));
                        return;
                    }
                    WidgetFragment widgetFragment5 = this.widget;
                    // Layer type 0 is View.LAYER_TYPE_NONE. Kinds 4 and 5 differ only in the
                    // z-level they set, 2 or 0.
                    widgetFragment5.collapseArrowWrapper.setLayerType(0, null);
                    widgetFragment5.setZLevel(0);
                    return;
                }
                WidgetFragment widgetFragment6 = this.widget;
                widgetFragment6.collapseArrowWrapper.setLayerType(0, null);
                widgetFragment6.setZLevel(2);
            } else {
                WidgetFragment widgetFragment7 = this.widget;
                int[] resizeArrowIds2 = WidgetFragment.RESIZE_ARROW_IDS;
                widgetFragment7.showMenu();
            }
        } else {
            WidgetFragment widgetFragment8 = this.widget;
            int[] resizeArrowIds3 = WidgetFragment.RESIZE_ARROW_IDS;
            widgetFragment8.updateLayout(false);
        }
    }
}
