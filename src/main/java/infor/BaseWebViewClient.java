/*
 * Handles page loading events for plugin widget web views. It reports main-frame load errors
 * through the widget's loading mask and marks pages that load resources from known map hosts. It
 * sends non-web links to outside activities, and when the renderer is lost it saves the dashboard
 * and offers to reopen the pending item. Request interception answers sub-frame favicon requests
 * with a bundled empty icon. When proxying is on, it refetches GET requests whose User-Agent
 * differs from the widget's own.
 */
package infor;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.HttpRequestExecutor;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.ui_components.SubclassedWebView;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

/**
 * Utility class which handles basic events related to loading web pages.
 */
public abstract class BaseWebViewClient extends WebViewClient {

    /**
     * Prefixes matched with startsWith in onLoadResource; scheme and host must match exactly, so
     * an https request to a host listed with http is not detected.
     */
    public static final String[] mapDomains = new String[]{
            "https://maps.googleapis.com",
            "http://api.mapy.cz",
            "https://sc1.maps.live.com",
            "https://yui-s.yahooapis.com",
            "http://map.baidu.com",
            "https://api-maps.yandex.ru",
            "https://www.openstreetmap.org/assets"
    };

    /**
     * Taken from the widget's plugin controller; when it is null, showLoadError does nothing.
     */
    public final LoadingMaskViewModel errorNotifier;
    /**
     * The web view's custom user agent; when proxying, GET requests sent with a different
     * User-Agent header are refetched with this value instead.
     */
    public String userAgent;
    public boolean userAgentOverridden;
    public boolean loadingEnabled = true;
    public boolean mapDetected;
    public boolean pageFinished;
    public HttpRequestExecutor backendClient;
    /**
     * True when there is no current server or that server lacks the feature checked in the
     * constructor; set once, at construction.
     */
    public boolean useBackendProxy;

    public BaseWebViewClient(PluginWidgetView widgetView, SubclassedWebView webView) {
        errorNotifier = widgetView.getPluginController();
        userAgent = webView.getCustomUserAgent();
        DashboardServer server = SessionManager.getInstance().dashboardState.currentServer;
        useBackendProxy = (server == null || !server.supportsFeature(25));
    }

    public final void showLoadError(WebView view, String url, String errorDescription) {
        if (errorNotifier == null) { return; }
        // The message is the localized template filled with the URL, then a blank line, then the
        // error description.
        String errorMessage = AppUtils.getFormattedString(R.string.error_webpage_not_available, url);
        errorMessage = errorMessage + "\n\n" + errorDescription;
        SpannableString s = new SpannableString(errorMessage);
        StyleSpan spanBold = new StyleSpan(Typeface.BOLD);
        // The first occurrence of the URL is made bold; an empty URL, or one the template leaves
        // out, gets no span.
        if (!url.isEmpty()) {
            int start1 = errorMessage.indexOf(url);
            if (start1 != -1 && (start1 + url.length()) <= errorMessage.length()) {
                s.setSpan(spanBold, start1, start1 + url.length(), 0);
            }
        }
        errorNotifier.showNotice(s, 2);
        errorNotifier.hide();
        view.stopLoading();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // The scan runs only until the page has finished or a map host was found, so later
        // resource loads skip it.
        if (!pageFinished && !mapDetected) {
            if (view instanceof SubclassedWebView) {
                for (String prefix : mapDomains) {
                    if (url.startsWith(prefix)) {
                        ((SubclassedWebView) view).setMap(true);
                        mapDetected = true;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Web view default behavior after loading page.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        pageFinished = true;
    }

    /**
     * Handle hyperlinks and {@code mailto:} links.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("bidashboard://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ApplicationState.getCurrentStartedActivity().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }

        // True is returned even when no activity can handle the URI, so the WebView never tries to
        // load it itself.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // The error details are read but not reported.
        Objects.toString(request.getUrl());
        errorResponse.getReasonPhrase();
        errorResponse.getStatusCode();
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures are shown; failing subresources are ignored.
        if (request.isForMainFrame()) { this.showLoadError(view, request.getUrl().toString(), error.getDescription().toString()); }
    }

    @SuppressWarnings({"deprecation", "RedundantSuppression"})
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.showLoadError(view, failingUrl, description);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Credentials are looked up on a separate thread so this callback returns at once.
        // The task (RefreshRunnable kind 4) answers the handler.
        new Thread(new RefreshRunnable(this, host, handler)).start();
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        ApplicationState.DashboardSelection selection = ApplicationState.dashboardSelection;
        Dashboard model = selection.dashboardModel;
        // Recovery needs a selected dashboard; without one, false is returned and the platform
        // treats the loss as unhandled and ends the app.
        if (model != null) {
            ContentBrowserItem pending;
            ContentBrowserItem item;
            DashboardFragment fragment = selection.dashboard;
            // Only the pending item's data is copied into a new item, which the reopen button
            // uses.
            if (fragment != null && (pending = fragment.pendingItem) != null) {
                item = new ContentBrowserItem();
                item.data = pending.data;
            } else {
                item = null;
            }
            model.confirmAndSave(true, null, null);
            androidx.fragment.app.FragmentActivity activity = ApplicationState.getCurrentStartedActivity();
            AlertBuilder ab = AlertBuilder.createWithIds(activity, R.string.error_webview_title, detail.didCrash()
                    ? R.string.error_webview_crashed_message : R.string.error_webview_killed_message);
            // Reopen is offered only when a pending item exists and the current activity is an
            // ApplicationActivity; otherwise a plain OK dialog is shown.
            if (item != null && activity instanceof ApplicationActivity) {
                ab.withPositiveButton(R.string.error_webview_crashed_reopen, new DeleteConfirmListener(activity, item));
                ab.withNegativeButton(R.string.general_cancel, DismissClickListener.INSTANCE);
            } else {
                ab.withOkButton();
            }
            ab.show();
            // True tells the WebView that the loss of the render process has been handled.
            return true;
        }
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        OfflineManager offlineManager = OfflineManager.getInstance();
        Objects.requireNonNull(offlineManager);
        // Offline state is updated when the device has no network while the offline manager still
        // reports being online.
        if (!AppUtils.isNetworkConnected() && offlineManager.isOnline()) {
            offlineManager.handleConnectionLost(0);
        }
        String path = webResourceRequest.getUrl().getPath();
        WebResourceResponse webResourceResponse = null;
        // Only sub-frame requests for /favicon.ico are answered locally; if the asset cannot be
        // opened, the request falls through to the checks below.
        if (!webResourceRequest.isForMainFrame()) {
            if (path != null && path.equals("/favicon.ico")) {
                try {
                    webResourceResponse = new WebResourceResponse("image/png", null, new BufferedInputStream(ApplicationState.appContext.getAssets().open("empty_favicon.ico")));
                } catch (IOException ignored) {}
            }
            if (webResourceResponse != null) {
                return webResourceResponse;
            }
        }
        if (useBackendProxy) {
            Map<String, String> headers = webResourceRequest.getRequestHeaders();
            String userAgent = headers == null ? null : headers.get("User-Agent");
            String method = webResourceRequest.getMethod();
            int method2;
            // Methods map to codes 1 GET, 2 POST, 3 PUT and 4 DELETE; a null or unknown method is
            // treated as GET.
            if (method == null || method.equalsIgnoreCase("GET")) {
                method2 = 1;
            } else if (method.equalsIgnoreCase("POST")) {
                method2 = 2;
            } else if (method.equalsIgnoreCase("PUT")) {
                method2 = 3;
            } else if (method.equalsIgnoreCase("DELETE")) {
                method2 = 4;
            } else {
                method2 = 1;
            }
            // Only GET requests whose User-Agent differs from the custom agent are refetched;
            // every other request returns null, so the WebView loads it.
            if (userAgent != null && this.userAgent != null && !userAgent.equals(this.userAgent) && method2 == 1) {
                try {
                    if (!userAgentOverridden) {
                        userAgentOverridden = true;
                    }
                    // The request's own header map is edited to carry the custom agent and is then
                    // passed to the executor.
                    headers.put("User-Agent", this.userAgent);
                    // The executor is created on first use and reused for later requests.
                    if (this.backendClient == null) {
                        this.backendClient = new HttpRequestExecutor();
                    }
                    HttpRequestExecutor executor = this.backendClient;
                    HttpRequestExecutor.RequestConfig config = new HttpRequestExecutor.RequestConfig();
                    config.url = new URL(webResourceRequest.getUrl().toString());
                    config.httpMethod = method2;
                    config.headers = headers;
                    BaseResponse connResponse = executor.request(config).response;
                    if (connResponse != null) {
                        // The backend's content type, encoding, status, headers and stream are
                        // copied into the WebView response; any exception leaves it null, so the
                        // WebView loads the URL normally.
                        webResourceResponse = new WebResourceResponse(connResponse.contentType, connResponse.encoding, connResponse.statusCode, connResponse.statusMessage, connResponse.headers, connResponse.stream);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return webResourceResponse;
    }
}
