/*
 * Handles one click on a dashboard widget control: depending on a fixed action code, it either
 * reloads or stops the widget's web view, or hands the widget to its dashboard.
 */
package infor;

import android.view.View;

import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;

public final class DashboardClickListener3 implements View.OnClickListener {
    public final DashboardFragment dashboard;
    public final WidgetFragment widget;
    // 0 = reload or stop loading, any other value = pass the widget to the dashboard
    public final int action;

    public DashboardClickListener3(DashboardFragment dashboard, WidgetFragment widget, int action) {
        this.action = action;
        this.dashboard = dashboard;
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            // While a reload is running, the click stops it and clears the dashboard's reload
            // flag; otherwise it starts a new reload.
            if (dashboard.reloading) {
                widget.webView.stopLoading();
                dashboard.setReloadState(false);
            } else {
                widget.webView.reload();
            }
        } else {
            dashboard.saveWebViewUrl(widget);
        }
    }
}
