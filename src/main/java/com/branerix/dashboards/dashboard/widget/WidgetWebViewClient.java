/*
 * Handles page events for a widget fragment's web view. Each page start passes its URL to the
 * host's urlConsumer, if one is set. When a page finishes, the loader is hidden for a selected
 * widget or a WebView-type widget. Otherwise, while the loader is still shown and not dismissed, a
 * task is scheduled to post a RunnableTask to the host's wrapper view 5 seconds later. URLs
 * matching BIDASHBOARD_URL_PATTERN are decoded and handed to the host's jsBridge instead of being
 * loaded, and other requests refresh the host session first when needed.
 */
package com.branerix.dashboards.dashboard.widget;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.branerix.dashboards.ui_components.SubclassedWebView;

import infor.BaseWebViewClient;
import kotlin.jvm.internal.Intrinsics;
import infor.PluginWidgetView;
import infor.RunnableTask;

import java.util.Timer;
import java.util.TimerTask;

public class WidgetWebViewClient extends BaseWebViewClient {
    public final WidgetFragment host;
    public Timer refreshTimer;
    public TimerTask refreshTask;

    public WidgetWebViewClient(WidgetFragment host,
            PluginWidgetView pluginWidgetView, SubclassedWebView view) {
        super(pluginWidgetView, view);
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (host.urlConsumer != null) {
            host.urlConsumer.accept(url);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (this.host.model.isSelected
                || this.host.model.widgetType == WidgetModel.WidgetType.WebView) {
            this.host.loader.hide();
        } else {
            // areEqual tolerates a null LiveData value, which counts as not shown.
            if (Intrinsics.areEqual(this.host.loader.show.getValue(), Boolean.TRUE)) {
                if (!this.host.loader.dismissed) {
                    // One timer per client is created when first needed and reused for later
                    // pages.
                    if (refreshTimer == null) {
                        refreshTimer = new Timer();
                    }
                    TimerTask task = this.refreshTask;
                    // Cancelling the previous task leaves at most one pending post, so several
                    // quick finishes post only once, 5 seconds after the last one.
                    if (task != null) task.cancel();

                    // Posts to the widget's view 5 seconds after the page has finished loading
                    refreshTask = new TimerTask() {
                        @Override public void run() {
                            host.wrapper.post(new RunnableTask(WidgetWebViewClient.this));
                        }
                    };
                    refreshTimer.schedule(refreshTask, 5000);
                }
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Runs for every resource the page requests, not only for top-level navigation.
        WidgetFragment.refreshSessionIfNeeded(this.host.session);
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (WidgetFragment.BIDASHBOARD_URL_PATTERN.matcher(url).matches()) {
            if (this.host.jsBridge != null) {
                this.host.jsBridge.handleCommand(Uri.decode(url));
            }
            // Returning true stops the web view from loading the command URL, even when no
            // jsBridge is attached.
            return true;
        } else {
            WidgetFragment.refreshSessionIfNeeded(this.host.session);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
