package infor;

import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetSaveResult;
import com.branerix.dashboards.ui_components.SubclassedWebView;

import java.util.List;

/**
 * One widget page answered the request to save or discard its unsaved content. When the last of the pages has
 * answered, the progress overlay goes, the dashboard's unsaved-content action ends and the result is delivered.
 */
public final class UnsavedContentScriptCallback implements android.webkit.ValueCallback<String> {
    public final Dashboard dashboard;
    public final SubclassedWebView webView;
    public final List<SubclassedWebView> pending;
    public final Callback<WidgetSaveResult> callback;
    public final WidgetSaveResult result;
    public final DashboardFragment fragment;

    public UnsavedContentScriptCallback(Dashboard dashboard, SubclassedWebView webView, List<SubclassedWebView> pending,
                                        Callback<WidgetSaveResult> callback, WidgetSaveResult result, DashboardFragment fragment) {
        this.dashboard = dashboard;
        this.webView = webView;
        this.pending = pending;
        this.callback = callback;
        this.result = result;
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(String value) {
        webView.scriptCallback = null;
        pending.remove(webView);
        if (pending.isEmpty()) {
            dashboard.unsavedChanges = null;
            fragment.rootLayout.findViewById(com.branerix.Dashboards.R.id.dashboard_progress_overlay).setVisibility(android.view.View.GONE);
            callback.onResult(result);
        }
    }
}
