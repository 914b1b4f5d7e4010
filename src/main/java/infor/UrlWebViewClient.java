package infor;

import com.branerix.dashboards.ui_components.SubclassedWebView;

/**
 * The web view client of a plugin dialog's page: the base handling of loads, errors and sign-in
 * requests, with the dialog's loading mask.
 */
public class UrlWebViewClient extends BaseWebViewClient {
    public UrlWebViewClient(PluginWidgetView widgetView, SubclassedWebView webView) {
        super(widgetView, webView);
    }
}
