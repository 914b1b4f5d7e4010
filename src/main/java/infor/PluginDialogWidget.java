/*
 * Builds and drives a dialog that shows a plugin page in a web view. createView inflates the
 * layout once, applies margins, title and toolbar buttons from state.config and state.buttons, and
 * creates the PluginCommandHandler that receives page URLs matching
 * ActionCallback.COMMAND_PATTERN. Layout changes and the hiding of the loading mask both lead to
 * reportSizeChange, which under sizeLock tells the page its new and old size. requestClose asks
 * the page through onForceClose, and a forced request while one is open shows a confirmation alert
 * whose message setPluginState keeps current. createView has to run before the methods that use
 * webView, contentView or plugin.
 */
package infor;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.ui_components.SubclassedWebView;
import com.branerix.dashboards.widget_communication.ui.tooltip.PluginTooltipConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugin dialog shown in a web view: builds the dialog view, passes commands to the plugin and
 * reports size changes to it.
 */
public class PluginDialogWidget implements PluginWidgetView {
    public final DialogListener listener;
    public ViewGroup rootView;
    public ViewGroup titleWrapper;

    public ViewGroup contentView;
    public SubclassedWebView webView;
    public final androidx.lifecycle.LifecycleOwner host;

    /**
     * Last size reported to the page. Zero in either field means no size is known, so the next
     * report just takes over the pending one.
     */
    public int width;
    public int height;
    /**
     * Size waiting to be reported; zero means none is waiting. Both values go back to zero after
     * each report.
     */
    public int pendingWidth;
    public int pendingHeight;

    /**
     * Guards the four size fields inside reportSizeChange.
     */
    public final Object sizeLock = new Object();
    public LoadingMaskViewModel bindingCallback;
    /**
     * Holds the config JSON, the toolbar buttons, the ids and the loaded and closed flags;
     * createView also stores the plugin handler here.
     */
    public ActionCallback state = new ActionCallback();
    public PluginCommandHandler plugin;
    public String title;
    public String pluginName;
    /**
     * Weak reference to the closing confirmation alert, so this widget does not keep the dialog
     * alive; dismissDialog clears it.
     */
    public WeakReference<androidx.appcompat.app.AlertDialog> dialogRef;
    /**
     * Set once the page has been asked to force-close. A later forced request then shows the
     * confirmation alert instead of asking again.
     */
    public boolean closing;
    public boolean showMargins = false;
    public Button closeButton;
    /**
     * Tooltip currently open. showTooltip replaces it and hideTooltip clears it, both synchronized
     * on this widget.
     */
    public TooltipView dialog;

    public PluginDialogWidget(DialogListener listener,
                              androidx.lifecycle.LifecycleOwner host, int widgetKind) {
        this.listener = listener;
        this.host = host;
        state.widgetKind = widgetKind;
    }

    /**
     * Fills the closing-in-progress string with the plugin name, or with the not-responding text
     * until setPluginState supplies a name.
     */
    public final String buildClosingMessage() {
        Integer closingString = R.string.plugin_dialog_closing_in_progress;
        String args = pluginName != null ? pluginName
                : AppUtils.getStringResource(R.string.plugin_not_responding);
        return AppUtils.getFormattedString(closingString, new Object[]{args});
    }

    @SuppressLint("ClickableViewAccessibility")
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The root view is built only once. Later calls return it unchanged, so config changes
        // made after the first call are not applied.
        if (rootView != null)
            return rootView;

        DashboardBinding tb = (DashboardBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.widget_dialog, null, false, null);

        tb.setLifecycleOwner(host);

        rootView = (ViewGroup) tb.getRoot();
        titleWrapper = rootView.findViewById(R.id.widget_dialog_title_wrapper);

        TextView titleView = rootView.findViewById(R.id.widget_dialog_title_textview);
        View bottomToolbarWrapper = rootView.findViewById(R.id.widget_dialog_bottom_toolbar_wrapper);
        LinearLayout bottomToolbar = rootView.findViewById(R.id.widget_dialog_bottom_toolbar);
        closeButton = rootView.findViewById(R.id.close_button);
        contentView = rootView.findViewById(R.id.widget_dialog_content);

        contentView.setOnClickListener(new DispatchingClickListener(this));

        // The has check keeps the default of false when the key is missing. optBoolean also keeps
        // the current value if the entry is not a boolean.
        if (state.config.has("showMargins"))
            showMargins = state.config.optBoolean("showMargins", showMargins);

        // The same padding size is applied to all four sides of the content area.
        if (showMargins) {
            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            final int margin = AppUtils.getDimensionPixelSize(R.dimen.padding);
            lp.setMargins(margin, margin, margin, margin);
            contentView.setLayoutParams(lp);
        }

        webView = rootView.findViewById(R.id.widget_dialog_webview);
        // From API 26 the renderer is given important priority; false means that priority is not
        // waived while the view is invisible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, false);
        }

        webView.addOnLayoutChangeListener(layoutChangeListener);
        webView.setOnTouchListener(new TouchDispatcher(this));

        // Hiding the loading mask also reports the size, so a size held back while the mask was up
        // reaches the page once the mask is gone.
        bindingCallback = new LoadingMaskViewModel(new LoadingMaskStubHolder(tb.dashboardView), host) {
            @Override
            public void hide() {
                super.hide();
                reportSizeChange();
            }
        };
        // attach
        tb.setViewModel(bindingCallback);

        // title
        try {
            // A missing title, or a value getString cannot read, leaves the title empty.
            if (state.config.has("title")) {
                titleView.setText(state.config.getString("title"));
            } else {
                titleView.setText("");
            }
        } catch (JSONException e) {
            titleView.setText("");
        }

        // The bottom toolbar is shown only when at least one button is configured.
        if (state.buttons.size() == 0) {
            bottomToolbarWrapper.setVisibility(View.GONE);
        } else {
            bottomToolbarWrapper.setVisibility(View.VISIBLE);
        }

        for (ActionCallback.ButtonSpec spec : state.buttons) {
            // Each button gets weight 1 under MATCH_PARENT, so the toolbar splits its width
            // evenly: three buttons take a third each.
            Button button = new Button(rootView.getContext(), null, android.R.attr.borderlessButtonStyle);
            button.setTag(spec.tag);
            button.setText(spec.label);
            button.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            bottomToolbar.addView(button);
            button.setEnabled(spec.enabled);
            button.setOnClickListener(new ClickHandler(this, spec));
        }

        final UrlWebViewClient client = new UrlWebViewClient(this, webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Command URLs are decoded and handed to the plugin handler instead of being
                // loaded; returning true cancels the navigation. The handler is assigned further
                // down, before any page is loaded.
                if (ActionCallback.COMMAND_PATTERN.matcher(url).matches()) {
                    plugin.handleCommand(Uri.decode(url));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };

        webView.setWebViewClient(client);

        Object contentPluginConfig = null;
        // isNull is also true for a missing key. The js entry is first read as an object and
        // turned into a map. If it is not an object it is taken as a string, and failing that it
        // stays null.
        if (!state.config.isNull("js")) {
            try {
                contentPluginConfig = SettingsJsonParser.toMap(state.config.getJSONObject("js"));
            } catch (JSONException e) {
                try {
                    contentPluginConfig = state.config.getString("js");
                } catch (JSONException ignored) {
                }
            }
        }

        HashMap<String, Object> contentConfig = null;
        // A contentPluginConfig that is not an object is ignored, which leaves contentConfig null.
        if (!state.config.isNull("contentPluginConfig")) {
            try {
                contentConfig = (HashMap<String, Object>) SettingsJsonParser.toMap(state.config.getJSONObject("contentPluginConfig"));
            } catch (JSONException ignored) {
            }
        }

        // optString gives an empty string when no title is configured.
        title = state.config.optString("title");

        // The handler gets the parent plugin, this view and both configs. It is also stored in
        // state, so other holders of state can reach it.
        plugin = new PluginCommandHandler(state.parentPlugin,
                this, contentPluginConfig, contentConfig);
        state.plugin = plugin;

        return rootView;
    }

    /**
     * Without force, any closing alert is dismissed and the callback gets false. With force, a
     * first request asks the page and a repeated request shows the confirmation alert. The
     * callback is not called when the page answers true, and nothing happens if no plugin handler
     * exists yet.
     */
    public void requestClose(boolean force, CloseCallback user) {
        if (!force) {
            dismissDialog();
            user.onResult(false);
            return;
        }

        if (closing) {
            AlertBuilder closingAlert = AlertBuilder.createWithContext(contentView.getContext());
            String message = buildClosingMessage();

            closingAlert.setMessage(message);

            closingAlert.withPositiveButton(R.string.general_close,
                    new DeleteConfirmListener(this, user));

            closingAlert.withNegativeButton(R.string.general_cancel, DialogClickListener.CANCEL);
            closingAlert.setCancelable(true);
            androidx.appcompat.app.AlertDialog dialog = closingAlert.show();
            dialogRef = new WeakReference<>(dialog);
            return;
        }

        // For widgetId w1 the script is Infor.mobile.onForceClose !== undefined &&
        // Infor.mobile.onForceClose('w1'); when the page defines no such function, the script
        // evaluates to false.
        final String widgetId = state.widgetId;

        final JsBridge.BooleanCallback forceClose = new JsBridge.BooleanCallback() {
            @Override
            public void onResult(Object result) {
                // A false result allows the close: any alert is dismissed and the caller gets
                // true.
                if (!(Boolean) result) {
                    dismissDialog();
                    user.onResult(true);
                }
            }
        };

        final PluginCommandHandler plugin = this.plugin;
        if (plugin != null) {
            // Set before the script runs, so a forced request that arrives before the answer shows
            // the confirmation alert.
            closing = true;
            plugin.jsBridge.evaluate(String.format("Infor.mobile.onForceClose !== undefined && " +
                    "Infor.mobile.onForceClose('%s');", widgetId), forceClose);
        }
    }

    /** A tap on the dialog outside its page closes the page's open tooltip. */
    public void handleClick() {
        hideTooltip();
    }

    /** A touch on the dialog's page closes the tooltip it had opened. */
    public void handleTouch() {
        hideTooltip();
    }

    /** A new size of the page replaces any size not yet reported. */
    public void resetSize() {
        pendingWidth = 0;
        pendingHeight = 0;
    }

    public void dismissDialog() {
        if (dialogRef != null) {
            androidx.appcompat.app.AlertDialog dialog = dialogRef.get();
            if (dialog != null)
                dialog.dismiss();
            dialogRef = null;
        }
    }

    /**
     * Runs only once per state. It loads the URL currently shown by the parent plugin's view, with
     * connection parameters appended when a connection is set.
     */
    public void loadInitialUrl() {
        if (!state.loaded) {
            state.loaded = true;
            String url = null;
            final PluginCommandHandler parent = state.parentPlugin;
            if (parent != null) {
                final PluginWidgetView parentView = parent.host;
                if (parentView != null)
                    url = parentView.getPluginState();

                final StandaloneDialogContentConnection conn = state.connection;
                if (conn != null && url != null)
                    url = conn.appendConnectionParams(url);
            }
            // Without a parent plugin or a parent view, the URL stays null.
            webView.loadUrl(url);
        }
    }

    @Override
    public void setPluginUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void evaluateScript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    @Override
    public String getPluginId() {
        return state.pluginId;
    }

    /**
     * The layout listener is removed before the web view is destroyed, and the handler's disposed
     * flag is set.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void destroy() {
        if (webView != null) {
            webView.removeOnLayoutChangeListener(layoutChangeListener);
            webView.destroy();
        }
        if (plugin != null) {
            plugin.disposed = true;
        }
    }

    // reports the pending size to the plugin once the loading mask is gone; without a known
    // size the pending one is taken over directly
    public final void reportSizeChange() {
        // Nothing is reported before createView has created the plugin handler.
        if (plugin == null)
            return;

        synchronized (sizeLock) {
            boolean update = true;
            // With no known size, the pending size is taken over without a script. With a known
            // size, the page is told only after the mask is dismissed and both pending values are
            // non-zero; otherwise both sizes are kept for a later call. For a known 300x200 and a
            // pending 320x240 the script is this.dialog.dialogDataChanged({'width':320,
            // 'height':240},{'width':300, 'height':200}); afterwards the size is 320x240 and the
            // pending values are 0.
            if (width != 0 && height != 0) {
                if (bindingCallback.dismissed && pendingWidth != 0 && pendingHeight != 0) {
                    // Locale.ENGLISH keeps the numbers in ASCII digits whatever the device locale.
                    String pendingSize = String.format(Locale.ENGLISH, "{'%s':%d, '%s':%d}",
                            "width", pendingWidth, "height", pendingHeight);
                    String currentSize = String.format(Locale.ENGLISH, "{'%s':%d, '%s':%d}",
                            "width", width, "height", height);
                    String msg = String.format("this.dialog.dialogDataChanged(%s,%s);", pendingSize, currentSize);

                    plugin.evaluateScript(msg);
                } else {
                    update = false;
                }
            }

            if (update) {
                width = pendingWidth;
                height = pendingHeight;

                pendingWidth = 0;
                pendingHeight = 0;
            }
        }
    }

    /**
     * Kept in a field so destroy can remove the same instance that createView added.
     */
    @SuppressLint("ClickableViewAccessibility")
    public View.OnLayoutChangeListener layoutChangeListener = new LayoutChangeHandler(this);

    // BEGIN PluginWidgetView

    @Override
    public LoadingMaskViewModel getPluginController() {
        return bindingCallback;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Stores the plugin name. If the closing alert is still showing, its message is rewritten so
     * it names the plugin.
     */
    @Override
    public void setPluginState(String pluginName) {
        this.pluginName = pluginName;

        if (dialogRef == null) {
            return;
        }

        final androidx.appcompat.app.AlertDialog dialog = dialogRef.get();
        if (dialog == null || !dialog.isShowing()) {
            return;
        }

        String msg = buildClosingMessage();

        final androidx.appcompat.app.AlertDialog controller =
                dialog;
        controller.setMessage(msg);
    }

    @Override
    public void sendMessage(Object msg) {
        // Messages that arrive after the dialog is closed are dropped. Otherwise state resolves
        // the message and the listener is called with false.
        if (state.closed)
            return;
        state.resolve(msg, true);
        listener.onDialogChanged(false);
    }

    /**
     * Returns the web view's current URL; loadInitialUrl loads a parent's value in a child dialog.
     */
    @Override
    public String getPluginState() {
        return webView.getUrl();
    }


    /**
     * The popup is anchored to the web view and shown at once. The returned object lets the caller
     * dismiss it.
     */
    @Override
    public Dismissible buildTooltipData(JSONObject tooltipConfig, Point origin) {
        PopupMenuWindow item = new PopupMenuWindow(ApplicationState.getCurrentStartedRmActivity(),
                plugin, tooltipConfig, origin);
        item.show(webView, true);
        return item;
    }

    /**
     * The field is cleared before dismiss, so a second call finds nothing left to dismiss.
     */
    @Override
    public synchronized void hideTooltip() {
        final TooltipView item = dialog;
        if (item != null) {
            dialog = null;
            item.dismiss();
        }
    }

    @Override
    public View getPluginView() {
        return webView;
    }

    /**
     * Any previous tooltip is dismissed first, so at most one is kept. The config is converted
     * relative to the content view.
     */
    @Override
    public synchronized Dismissible showTooltip(PluginTooltipConfig config) {
        final TooltipView item = dialog;
        if (item != null)
            item.dismiss();
        return this.dialog = tooltipFactory.create(config.transformToCUIFormat(contentView));
    }

    // END

    public final TooltipController tooltipFactory = new DefaultTooltipController();

    public interface DialogListener {
        void onDialogChanged(boolean closing);
    }

    /**
     * Tells the caller whether the plugin dialog may close.
     */
    public interface CloseCallback {
        void onResult(boolean allowed);
    }
}
