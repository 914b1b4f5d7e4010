/*
 * WebView for dashboard content: the constructor applies the shared settings, wraps the default
 * user agent in the app's format and installs its own WebChromeClient. That client turns
 * JavaScript alert, confirm and prompt into AlertDialogs on the current started activity, forwards
 * load progress to the owning dashboard fragment, and sends file chooser requests to the app
 * activity. Progress handling reads webChromeListener, so it does nothing until
 * setWebChromeListener is called, and the public setWebChromeClient is blocked. A file chooser
 * callback is stored in a field and completed once by handleUri, the ScreenActivity method.
 * Scrolling, size freezing and teardown are also handled here.
 */
package com.branerix.dashboards.ui_components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;

import infor.AnimationHost;
import infor.BaseActivity;
import infor.LogSettings;
import infor.ScreenActivity;
import infor.Tagged;
import infor.SessionCookieHandler;

import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.util.regex.Pattern;

public class SubclassedWebView extends WebView implements ScreenActivity {

    /**
     * True between freezeSize and unfreezeSize, while the layout size is pinned to fixed pixel
     * values.
     */
    public boolean sizeFrozen;
    public boolean map;
    public boolean resizeOnDraw;
    public boolean loadPending;
    /**
     * Set once in the constructor from the default WebView agent and the UrlBuilder format;
     * returned by getCustomUserAgent.
     */
    public String customUserAgent;

    /**
     * When false, scrollTo, computeScroll and overScrollBy do nothing and zoom support is off;
     * change it only through setScrollEnabled so both stay in step.
     */
    public boolean scrollEnabled = true;

    /**
     * Pending single-URI callback from the openFileChooser path; handleUri checks it first, calls
     * it once and clears it.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Pending multi-URI callback from onShowFileChooser; handleUri uses it only when
     * filePathCallback is null.
     */
    public ValueCallback<Uri[]> filePathsCallback;

    /**
     * The chrome client casts this to WidgetFragment, so whenever it is non-null it must be one.
     */
    public Tagged webChromeListener;
    /** Receives the result of the scripts run with {@link #evaluateScript(String)}. */
    public ValueCallback<String> scriptCallback;


    /**
     * Captures the leading number of a Chrome version token, e.g. "Chrome/120.0" gives group 1
     * "120".
     */
    private static final Pattern UA_PATTERN = Pattern.compile("Chrome/(\\d+)");

    public SubclassedWebView(Context context, AttributeSet attrs) {
        // The WebView is built on the context from createDefaultConfigContext, not on the one
        // passed in.
        super(createDefaultConfigContext(context), attrs);

        // In layout-editor previews isInEditMode is true, so settings, user agent and chrome
        // client are all skipped.
        if (!isInEditMode()) {
            SubclassedWebView.configureWebSettings(this);

            WebSettings webSettings = getSettings();

            String defaultUserAgent = webSettings.getUserAgentString();
            // The default agent fills the format's placeholder, so with a format such as "%s X"
            // the result is the default agent followed by " X".
            customUserAgent = String.format(UrlBuilder.getUserAgentFormat(null), defaultUserAgent);
            webSettings.setUserAgentString(customUserAgent);

            // super is needed here because this class's own setWebChromeClient override throws.
            super.setWebChromeClient(new WebChromeClient() {
                // Kind 0 makes both dialog listeners treat the dialog as an alert: dismiss, then
                // confirm.
                private final int ALERT_KIND = 0;

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    if (webChromeListener != null) {
                        WidgetFragment widgetFragment = (WidgetFragment) webChromeListener;
                        int level = LogSettings.level;
                    }
                    // Returning true marks every console message as handled, so WebView does not
                    // log it itself.
                    return true;
                }


                //START region: JavaScript popup calls.
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    androidx.fragment.app.FragmentActivity starterActivity = ApplicationState.getCurrentStartedRmActivity();

                    // A dialog needs a live activity; if none is available, returning false lets
                    // WebView apply its default handling.
                    if (ApplicationState.isActivityAlive(starterActivity)) {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(starterActivity);

                        androidx.appcompat.app.AlertDialog.Builder alert = alertBuilder;
                        // Cancelable, so back press or an outside touch reaches
                        // JsDialogCancelListener, which also confirms; every path must resolve
                        // result, because the page's script waits until it is resolved.
                        alert.setCancelable(true);
                        alert.setMessage(message);
                        alertBuilder.setPositiveButton(R.string.general_ok, new JsDialogClickListener(result, ALERT_KIND));

                        JsDialogCancelListener onCancelClick = new JsDialogCancelListener(result, ALERT_KIND);
                        alert.setOnCancelListener(onCancelClick);
                        alertBuilder.show();
                        // True tells WebView the app shows the dialog and will resolve result
                        // itself.
                        return true;
                    }

                    return false;
                }


                @Override
                public boolean onJsConfirm(WebView view, String url, String message, JsResult jsResult) {
                    final JsResult result = jsResult;
                    androidx.fragment.app.FragmentActivity starterActivity = ApplicationState.getCurrentStartedRmActivity();

                    if (ApplicationState.isActivityAlive(starterActivity)) {
                        // One kind-1 listener serves both buttons: the positive one confirms, the
                        // negative one cancels.
                        JsDialogClickListener okCancelListener = new JsDialogClickListener(jsResult, 1);

                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(starterActivity);

                        androidx.appcompat.app.AlertDialog.Builder alert = alertBuilder;
                        alert.setCancelable(true);
                        alert.setMessage(message);
                        alertBuilder.setPositiveButton(R.string.general_ok, okCancelListener);
                        alertBuilder.setNegativeButton(R.string.general_cancel, okCancelListener);

                        // Cancelling counts as a "no": kind 1 cancels the result, so confirm()
                        // returns false in the page.
                        JsDialogCancelListener onCancelClick = new JsDialogCancelListener(result, 1);
                        alert.setOnCancelListener(onCancelClick);
                        alertBuilder.show();
                        return true;
                    }

                    return false;
                }

                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                    final JsPromptResult promptResult = jsPromptResult;

                    androidx.fragment.app.FragmentActivity starterActivity = ApplicationState.getCurrentStartedRmActivity();

                    if (ApplicationState.isActivityAlive(starterActivity)) {
                        // The field starts with the page's defaultValue, becomes the dialog's
                        // body, and its text is read only when a button is pressed.
                        EditText messageInput = new EditText(starterActivity);
                        messageInput.setText(defaultValue);

                        JsPromptClickListener okCancelListener = new JsPromptClickListener(promptResult, messageInput);

                        AlertDialog.Builder dialog = new AlertDialog.Builder(starterActivity);

                        androidx.appcompat.app.AlertDialog.Builder alert = dialog;
                        alert.setCancelable(true);
                        alert.setMessage(message);
                        dialog.setPositiveButton(R.string.general_ok, okCancelListener);
                        dialog.setNegativeButton(R.string.general_cancel, okCancelListener);

                        // The one-argument constructor sets kind 2, so cancelling ends the prompt
                        // with cancel().
                        JsDialogCancelListener onCancelClick = new JsDialogCancelListener(promptResult);
                        alert.setOnCancelListener(onCancelClick);
                        alert.setView(messageInput);
                        dialog.show();
                        return true;
                    }

                    return false;
                }
                //END region: JS popup calls


                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    // Progress is forwarded only when a listener is set and its animationHost is
                    // non-null; that host is cast to DashboardFragment.
                    if (webChromeListener != null) {
                        AnimationHost animationHost = ((WidgetFragment) webChromeListener).animationHost;
                        if (animationHost != null) {
                            DashboardFragment dashboardFragment = (DashboardFragment) animationHost;
                            if (dashboardFragment.progressBar != null) {
                                // Any value below 100 with progress enabled shows the reload state
                                // and moves the bar, e.g. 40 sets it to 40; reaching 100, or
                                // progress being disabled, clears the reload state.
                                if (newProgress != 100 && dashboardFragment.progressEnabled) {
                                    dashboardFragment.setReloadState(true);
                                    dashboardFragment.progressBar.setProgress(newProgress);
                                } else {
                                    dashboardFragment.setReloadState(false);
                                }
                            }
                            // Navigation buttons are refreshed on every progress event, even when
                            // there is no progress bar.
                            dashboardFragment.updateWebNavigationButtons();
                        }
                    }

                }

                //File input handling
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // Returning true promises WebView that this callback will be called; handleUri
                    // does so once and then clears it.
                    filePathsCallback = filePathCallback;
                    registerFileChooser(SubclassedWebView.this);
                    return true;
                }

                @Keep // Not part of the public WebChromeClient API; kept from shrinking.
                public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                    // Stores the callback in the single-URI field, which handleUri checks before
                    // the multi-URI one.
                    SubclassedWebView.this.filePathCallback = filePathCallback;
                    registerFileChooser(SubclassedWebView.this);
                }
            });
        }

    }

    public static void registerFileChooser(SubclassedWebView webView) {
        BaseActivity currentActivity = ApplicationState.getCurrentApplicationActivity();
        currentActivity.activityRef = new WeakReference<>(webView);

        currentActivity.permissionLauncher.launch("*/*");
    }


    /**
     * Wide viewport with overview mode fits the page width to the screen; zoom controls are
     * hidden; JavaScript, file access and DOM storage are on; minimum font sizes drop to 1.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void configureWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);

        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMinimumFontSize(1);
        settings.setMinimumLogicalFontSize(1);
        settings.setDomStorageEnabled(true);

        //Handling cookies
        SessionCookieHandler cookieManager = (SessionCookieHandler) CookieHandler.getDefault();
        // The default CookieHandler is cast to SessionCookieHandler, so one must be installed
        // before any view is configured; its webViewCookies then accepts third-party cookies for
        // this view.
        cookieManager.webViewCookies.setAcceptThirdPartyCookies(webView, true);

        // Focusable in touch mode, so a tap can give focus to the view and to inputs in the page.
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
    }

    /**
     * Returns a new Context from context.createConfigurationContext with a default-constructed
     * Configuration.
     */
    public static Context createDefaultConfigContext(Context context) {
        return context.createConfigurationContext(new Configuration());
    }

    @Override
    public void handleUri(Uri uri) {
        // If both callbacks are set, only the single-URI one is answered; each one is nulled after
        // use, so a second handleUri call does nothing.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uri);
            filePathCallback = null;
        } else if (filePathsCallback != null) {
            // A null uri, such as a cancelled pick, is passed on as null rather than as an empty
            // array.
            Uri[] filesResult = uri == null ? null : new Uri[]{uri};
            filePathsCallback.onReceiveValue(filesResult);
            filePathsCallback = null;
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Blocks any outside chrome client, since it would replace the one installed in the
        // constructor.
        throw new UnsupportedOperationException("Use setWebChromeListener() instead.");
    }

    /**
     * The listener must be a WidgetFragment whose animationHost, if set, is a DashboardFragment.
     */
    public void setWebChromeListener(Tagged webChromeListener) {
        this.webChromeListener = webChromeListener;
    }

    /**
     * Called when the WebView goes in and out of view.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        //visibility values: 0 = VISIBLE, 4 = INVISIBLE, 8 = GONE
        try {
            // GONE pauses the WebView and VISIBLE resumes it; INVISIBLE changes nothing, and any
            // exception from either call is ignored.
            if (visibility == View.GONE) {
                this.onPause();
            } else if (visibility == View.VISIBLE) {
                this.onResume();
            }
        } catch (Exception ignored) { }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public void destroy() {
        try {
            // Loading about:blank first replaces the current page before teardown; a
            // NullPointerException at this step is ignored.
            this.loadUrl("about:blank");
            this.stopLoading();
        } catch (NullPointerException ignored) {
        }

        // Listeners and clients are dropped before super.destroy, so later callbacks cannot reach
        // the fragments.
        this.setOnTouchListener(null);
        this.removeAllViews();
        super.setWebChromeClient(null);
        this.webChromeListener = null;

        this.setWebViewClient(null);

        super.destroy();

        ApplicationState.appEnvironment.watch(this, "View has been destroyed.");
    }

    /**
     * Pins the layout params to the current measured size in pixels; the view must have layout
     * params, that is, a parent must have set them.
     */
    public final void freezeSize() {
        getLayoutParams().width = getWidth();
        getLayoutParams().height = getHeight();
        sizeFrozen = true;
    }

    /**
     * Restores MATCH_PARENT on both axes and requests a layout so the view fills its parent again.
     */
    public final void unfreezeSize() {
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        requestLayout();
        sizeFrozen = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        int level = LogSettings.level;
    }

    @Override
    public void onPause() {
        super.onPause();
        int level = LogSettings.level;
    }

    public String getCustomUserAgent() {
        return customUserAgent;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // With scrolling disabled, over-scroll is neither applied nor reported.
        return scrollEnabled && super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public void scrollTo(int x, int y) {
        //Disable scrolling on the webview
        if (scrollEnabled) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        //Disable scrolling on the webview
        if (scrollEnabled) {
            super.computeScroll();
        }
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        // Zoom support follows the scroll flag, so a view that can't scroll can't be zoomed
        // either.
        this.scrollEnabled = scrollEnabled;
        getSettings().setSupportZoom(scrollEnabled);
    }

    public void setMap(boolean map) {
        this.map = map;
    }

    @Override
    public void loadUrl(String s) {
        int level = LogSettings.level;
        super.loadUrl(s);
    }

    /** Runs a script in the page; its result goes to {@link #scriptCallback}. */
    public void evaluateScript(String script) {
        // scriptCallback is read at call time; if it is null, the result is discarded.
        evaluateJavascript(script, scriptCallback);
    }
}
