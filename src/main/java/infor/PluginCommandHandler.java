package infor;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import androidx.lifecycle.LiveData;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.SessionTimeoutManager;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import infor.WidgetState;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.dashboard.widget.WidgetSavability;
import com.branerix.dashboards.widget_communication.ui.tooltip.PluginTooltipConfig;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonObject;

/**
 * One instance serves one plugin web view: the widget itself through the first constructor, or a
 * dialog opened from it through the second, which shares the parent's widget but keeps its own
 * popup registry.
 */
public class PluginCommandHandler {
    /**
     * Widget fragment whose model, dashboard and fragment manager context this handler uses; a
     * dialog handler takes its parent's widget, so both act on the same model.
     */
    public WidgetFragment widget;
    /**
     * Once true, handleCommand returns at once for every command, so a torn-down view no longer
     * reacts to its page.
     */
    public boolean disposed;

    /**
     * Wraps the web view of the widget in widget context, or the dialog's web view otherwise.
     */
    public JsBridge jsBridge;

    /**
     * Receives every script through evaluateScript, as well as loading, notice and tooltip calls
     * and plugin messages; in widget context it is the widget fragment itself, otherwise the
     * dialog widget.
     */
    public PluginWidgetView host;
    /**
     * Decides through checkAdd whether a popup with a given id may open; only a result of 1 opens
     * one, and every result is reported back to the page.
     */
    public TagRegistry popupManager;
    /**
     * Serialized into the createDialog call when a dialog page reports it is ready; stays null in
     * widget context.
     */
    public Object dialogData;
    /**
     * Dialog parameters, serialized alongside dialogData in the createDialog call.
     */
    public HashMap<String, Object> dialogParams;

    /**
     * Not assigned here but filled by the injection in the constructors; supplies the current
     * project, the dashboard settings, server features and home content.
     */
    public SessionData userSession;


    /**
     * Not assigned here but filled by the injection; requestContentJump loads content state from
     * it.
     */
    public StateLiveDataSource dataSource;

    /**
     * Dashboard metadata kept by setMatchingDashboard after a lookup that matched;
     * jumpToDashboardByName takes its locale when building a link into another project.
     */
    public ContentInfo pendingDashboard;
    /**
     * Only the ready branch of handleCommand sets this; nothing in this class resets it.
     */
    public boolean widgetCreated; // set once the plugin reported it is ready

    /**
     * Held weakly so a popup closed by the user can still be collected; the close command
     * dismisses it if it is still alive and then drops the reference.
     */
    public WeakReference<Dismissible> openedDialog;

    /**
     * Picks createWidget versus createDialog in the ready answer and adds a dialog tag to the log
     * text.
     */
    public boolean isWidgetContext;

    /**
     * Node found by jumpToContentNode; the next jumpToContent consumes it and reuses it when its
     * query matches, which saves a second server lookup.
     */
    public ContentBrowserNode pendingContentNode;

    /**
     * Widget constructor: the popup registry is the dashboard's, so popups from all widget
     * handlers of one dashboard are checked against the same registry.
     */
    public PluginCommandHandler(WidgetFragment widget) {
        // Injection runs first so userSession and dataSource are in place before any command can
        // arrive.
        ApplicationState.instance.appComponent.inject(this);
        this.jsBridge = new JsBridge(widget.webView);
        this.isWidgetContext = true;
        this.widget = widget;
        this.host = widget;
        this.popupManager = widget.dashboard.popupManager;
        this.pendingCommunications.clear();
        this.pendingParameterRequests.clear();
    }

    /**
     * Dialog constructor: host must be a PluginDialogWidget, otherwise the cast throws
     * ClassCastException before any field is set.
     */
    public PluginCommandHandler(PluginCommandHandler parent, PluginWidgetView host, Object dialogData, HashMap<String, Object> dialogParams) {
        ApplicationState.instance.appComponent.inject(this);
        this.jsBridge = new JsBridge(((PluginDialogWidget) host).webView);
        this.isWidgetContext = false;
        this.widget = parent.widget;
        // A fresh registry means popups opened from inside the dialog are checked only against
        // each other, not against the dashboard's.
        this.popupManager = new TagRegistry();
        this.host = host;
        this.dialogData = dialogData;
        this.dialogParams = dialogParams;
        this.pendingCommunications.clear();
        this.pendingParameterRequests.clear();
    }

    public final void logMessage(String command) {
        // the log level is read, nothing is written
        int logLevel = ConfigConstants.logLevel;
    }

    /**
     * Maps the string form of "type" to a notice level: "info" gives 0, "warn" 1, "error" 2, and
     * any other text gives null; a missing "type" key throws JSONException to the caller.
     */
    public final Integer parseMessageType(JSONObject data) throws JSONException {
        String type = data.getString("type");
        switch (type) {
            case "info":
                return 0;
            case "warn":
                return 1;
            case "error":
                return 2;
            default:
                return null;
        }
    }

    public void handleCommand(String command) {
        // Popup kinds handed to checkAdd: combo boxes and tooltips count as popups, dialogs as
        // dialogs.
        Analytics.AnalyticsType dialogType = Analytics.AnalyticsType.DIALOG;
        Analytics.AnalyticsType popupType = Analytics.AnalyticsType.POPUP;

        if (disposed)
            return;

        // The prefix check is what filters out ordinary navigation URLs, which pass through
        // without any effect.
        if (command.startsWith("bidashboard://")) {
            try {
                command = command.substring(14); //Remove bidashboard://

                // A bare scheme with nothing after it carries no message, so nothing is
                // acknowledged.
                if (TextUtils.isEmpty(command)) {
                    return;
                }

                // "?" is only the separator between name and payload, but the tokenizer splits on
                // every "?", so the loop below rejoins the remaining tokens with "?". For
                // "abc?{"q":"a?b"}" the tokens are abc, {"q":"a and b"}, and the rejoined payload
                // is {"q":"a?b"}.
                StringTokenizer tokens = new StringTokenizer(command, "?");
                String message = tokens.nextToken(); // message
                JSONObject data = null;
                JSONObject args = null;
                String communicationKey = null;
                try {
                    if (tokens.hasMoreTokens()) {
                        StringBuilder json = new StringBuilder();
                        json.append(tokens.nextToken());
                        while (tokens.hasMoreTokens()) {
                            json.append("?").append(tokens.nextToken());
                        }
                        // args and the key stay null when there is no payload or it fails to
                        // parse, and each branch below checks args before it reads from it.
                        data = new JSONObject(json.toString());
                        args = data.optJSONObject("data");
                        // The key is echoed as the first argument of every callback so the page
                        // can match answers to its requests.
                        communicationKey = AppUtils.getJsonString(data, "key");
                    }
                } catch (JSONException e) {
                    // a malformed payload is handled as a command without arguments
                }

                // Caption of the widget model, used for the log prefix here and for the caption
                // comparison below.
                WidgetModel pluginWidget = widget.getModel();
                String contextId = " [" + pluginWidget.getCaption() + "] : ";
                logMessage(message + (isWidgetContext ? contextId : contextId + "[DIALOG] : ") + data);

                // Unknown or empty names yield Empty, which returns before the acknowledgement is
                // sent, so the page gets no receipt for them.
                WidgetMessageType type = WidgetMessageType.fromValue(message);

                if (type == WidgetMessageType.Empty)
                    return;

                // reply to widget
                evaluateScript("Infor.mobile.receiptAcknowledgement();");

                // Branches are chosen by the enum's ordinal, so reordering or inserting
                // WidgetMessageType constants changes which code runs; ordinal 31 and any ordinal
                // above 38 fall through to default and do nothing beyond the acknowledgement.
                switch (type.ordinal()) {
                    // Answers the ready signal with the current view size converted to dp by
                    // AppUtils.pxToDp; Locale.ENGLISH keeps the digits ASCII whatever the device
                    // language is.
                    case 0: { // plugin ready
                        widgetCreated = true;
                        Integer widgetWidth = AppUtils.pxToDp(host.getPluginView().getWidth());
                        Integer widgetHeight = AppUtils.pxToDp(host.getPluginView().getHeight());
                        String msg;
                        if (this.isWidgetContext) {
                            msg = String.format(Locale.ENGLISH, "Infor.mobile.createWidget(%d, %d);", widgetWidth, widgetHeight);
                        } else {
                            // A dialog page also receives its dialogData and parameters as JSON so
                            // it can rebuild its content together with the size.
                            msg = String.format(Locale.ENGLISH, "Infor.mobile.createDialog(%s,%s,%d,%d);",
                                    JsonSerializer2.serialize(dialogData),
                                    JsonSerializer2.serialize(dialogParams),
                                    widgetWidth, widgetHeight);
                        }
                        evaluateScript(msg);
                        break;
                    }
                    // "transparent" may be a boolean or a number. A number counts as a timeout and
                    // makes the overlay transparent only when positive, so 5000 gives timeOut 5000
                    // with transparent true, while 0 leaves both off.
                    case 1: { // show loading
                        String dialogMessage = null;
                        boolean transparent = false;
                        int timeOut = 0;
                        if (args != null) {
                            // isNull is true for both an absent key and a JSON null, so either
                            // case yields no message text.
                            dialogMessage = args.isNull("message") ? null : args.getString("message");
                            if (!args.isNull("transparent")) {
                                try {
                                    Object transparentParam = args.get("transparent");
                                    if (transparentParam instanceof Boolean) {
                                        transparent = (Boolean) transparentParam;
                                    } else {
                                        timeOut = (Integer) transparentParam;
                                        transparent = timeOut > 0;
                                    }
                                } catch (JSONException ignored) {
                                }
                            }
                        }
                        host.getPluginController().show(dialogMessage, transparent, true, timeOut);
                        break;
                    }
                    case 2: // hide loading
                        host.getPluginController().hide();
                        break;
                    // The model is updated and its content reset only when the caption really
                    // differs, but the callback is sent for any non-null caption. With "Sales"
                    // already set, a new "Sales" only answers the page.
                    case 3: { // caption changed
                        String caption = args == null ? null : AppUtils.getJsonString(args, "caption");
                        if (caption != null) {
                            if (!caption.equals(pluginWidget.getCaption())) {
                                pluginWidget.setCaption(caption);
                                resetCallback(null);
                            }
                            sendCaptionCallback(communicationKey, caption);
                        }
                        break;
                    }
                    // Proposed changes that other linked widgets may veto; paramsChanged filters
                    // out proposals that would not change this widget's parameters, so no vote is
                    // started for them.
                    case 4: // parameter changes that other widgets may veto
                        // A payload without "parametersChanges" throws here, and the outer catch
                        // shows the error as a toast.
                        if (args != null && pluginWidget.paramsChanged(args.getJSONArray("parametersChanges"))) {
                            boolean canCancel = args.getBoolean("canCancel");
                            JSONArray paraValues = args.getJSONArray("parametersChanges");
                            List<WidgetRef> paraChanges = WidgetModel.parseParams(paraValues);

                            // The Handler binds to the looper of the thread running this command;
                            // the vote timeout in processWidgetParameters posts its callback back
                            // through it.
                            resolveParameterTargets(paraChanges, canCancel, new CallbackDispatcher(this, pluginWidget, paraChanges, paraValues), new Handler());
                        }
                        break;
                    // Unlike the vetoable form, the changes are stored and pushed to linked
                    // widgets at once, and the content reset comes after the push.
                    case 5: // parameter changes
                        if (args != null) {
                            List<WidgetRef> paramChanges = WidgetModel.parseParams(args.getJSONArray("parametersChanges"));
                            pluginWidget.setParams(paramChanges);

                            applyWidgetParameters(paramChanges);

                            resetCallback(null);
                        }
                        break;
                    // Reply to a parametersValuesChanging request, matched by communicationId;
                    // takeCommunication removes the entry, so a second reply with the same id
                    // finds nothing.
                    case 6: // answer to a parameter change request
                        if (args != null) {
                            TaggedDeferred<Boolean> communication = takeCommunication(args.getString("communicationId"));
                            ResultCallback7<Boolean> deferred = communication == null ? null : communication.getDeferred();
                            if (deferred != null) {
                                deferred.onResult(args.getBoolean("canContinue"));
                            }
                        }
                        break;
                    // Config and parameters are checked in separate try blocks, so a bad config
                    // does not stop the parameter update; widgets are refetched once, and only if
                    // either part changed.
                    case 7: { // config changes
                        boolean refetchWidgets = false;
                        try {
                            if (args != null && args.has("config")) {
                                JSONObject config = args.getJSONObject("config");
                                if (!SettingsJsonParser.jsonObjectsEqual(config, pluginWidget.getConfig())) {
                                    pluginWidget.applyConfig(config);
                                    refetchWidgets = true;
                                }
                            }
                        } catch (JSONException ignored) {
                        }
                        try {
                            if (args != null && args.has("parametersChanges")) {
                                JSONArray params = args.getJSONArray("parametersChanges");
                                if (pluginWidget.paramsChanged(params)) {
                                    pluginWidget.setParams(WidgetModel.parseParams(params));
                                    refetchWidgets = true;
                                }
                            }
                        } catch (JSONException ignored) {
                        }
                        if (refetchWidgets) {
                            fetchAndApplyWidgets();
                        }
                        break;
                    }
                    // A missing "application" becomes null, which jumpToDashboardByName treats as
                    // the current project.
                    case 8: // jump to dashboard
                        if (args != null) {
                            String dashboardName = args.getString("dashboardName");
                            String project = AppUtils.getJsonString(args, "application");
                            String key = communicationKey;

                            Map<String, Object> dashboardState = args.has("dashboardState") ? SettingsJsonParser.toMap(args.getJSONObject("dashboardState")) : null;

                            jumpToDashboardByName(dashboardName, project, key, dashboardState, false);
                        }
                        break;
                    // Application and connection default to the session's current project and the
                    // dashboard's content connection when the page omits them.
                    case 9: // jump to content
                        if (args != null) {
                            jumpToContent(args.getString("query"),
                                    args.optString("application", userSession.getCurrentProjectId()),
                                    args.optString("connectionId", widget.model.dashboard.getContentConnection().getGuid()),
                                    communicationKey,
                                    args.optJSONObject("widgetState"));
                        }
                        break;
                    // With start mode 1 and a named startup dashboard, the jump goes there by
                    // name; otherwise jumpToDefaultDashboard reports success at once and saves the
                    // selected dashboard.
                    case 10: { // jump to default dashboard
                        Map<String, Object> dashboardState = args == null || args.isNull("dashboardState") ? null : SettingsJsonParser.toMap(args.getJSONObject("dashboardState"));
                        DashboardSettings di = userSession.settings;
                        if (di.getStartMode() == 1 && di.getStartupDashboard() != null)
                            jumpToDashboardByName(di.getStartupDashboard(), null, communicationKey, dashboardState, true);
                        else
                            jumpToDefaultDashboard(communicationKey);
                        break;
                    }
                    case 11: { // jump to new dashboard
                        // On a phone the jump is refused: an alert is shown and the page gets a
                        // failed result with an empty dashboard name.
                        if (!AppUtils.isTabletScreen()) {
                            AlertBuilder builder = AlertBuilder.createWithTitleIds(R.string.toolbar_dashboard_new_dashboard, R.string.cannot_jump_to_new_dashboard);
                            builder.withButton(R.string.general_ok, null);
                            builder.show();
                            sendDashboardResult("", communicationKey, false);
                        } else {
                            // The activity may already be finishing; then the page gets a failed
                            // result and nothing opens.
                            ApplicationActivity activity = ApplicationState.getCurrentApplicationActivity();
                            if (ApplicationState.isActivityAlive(activity)) {
                                AnalyticsManager analyticsManager = ((ApplicationState) activity.getApplication()).getAnalyticsTracker();
                                analyticsManager.track(new AnalyticsEvent("dashboard_creation", MapUtils.mapOf(new Pair2<>("opened_from", "plugin"))));
                                final String key = communicationKey;
                                // The content browser holds this callback and reports success only
                                // when creation completes; an error or a cancel both report
                                // failure.
                                activity.openContent(ContentBrowserItem.forPendingCallback(new TaskCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void result) {
                                        sendDashboardResult("", key, true);
                                    }

                                    @Override
                                    public void onError(ApiError error) {
                                        sendDashboardResult("", key, false);
                                    }

                                    @Override
                                    public void onCancelled() {
                                        sendDashboardResult("", key, false);
                                    }
                                }));
                            } else {
                                sendDashboardResult("", communicationKey, false);
                            }

                        }
                        break;
                    }
                    case 12: // jump to gallery
                        widget.dashboard.openGallery(widget);
                        break;
                    // Servers with feature 4 accept a numeric "type". When getInt fails, for
                    // instance on "warn", the string is parsed instead and gives 1; an unknown
                    // string gives a null type.
                    case 13: { // show message
                        String message2 = "";
                        Integer messageType = null;
                        if (args != null) {
                            message2 = args.isNull("message") ? "" : args.getString("message");
                            if (!args.isNull("type")) {
                                if (userSession.currentServer.supportsFeature(4)) {
                                    try {
                                        messageType = args.getInt("type");
                                    } catch (JSONException e) {
                                        messageType = parseMessageType(args);
                                    }
                                } else {
                                    messageType = parseMessageType(args);
                                }
                            }
                        }
                        host.getPluginController().showNotice(message2, messageType);
                        break;
                    }
                    case 14: // hide message
                        host.getPluginController().clearNotice();
                        break;
                    // The open result goes back to the page with its communicationId before any
                    // popup opens, so the page also learns about refusals; only result 1 builds
                    // the combo box.
                    case 15: // combo box
                        if (args != null) {
                            int openResult = popupManager.checkAdd(args.getString("id"), popupType);
                            evaluateScript(String.format(Locale.ENGLISH, "Infor.mobile.openCallback(%s,%d);", JsonSerializer2.serialize(args.getString("communicationId")), openResult));
                            if (openResult == 1) //open the dialog
                            {
                                ComboBoxDialog dialog = new ComboBoxDialog();
                                dialog.configure(this, args);
                                dialog.show(ApplicationState.getCurrentStartedRmActivity().getSupportFragmentManager(), "Combo box");
                                // Kept so the close-popup command can dismiss this combo box
                                // later.
                                openedDialog = new WeakReference<>(dialog);
                            }
                        }
                        break;
                    // Answer to a combo-box child request, matched by parentKey; the entry is
                    // removed, so a duplicate answer is dropped.
                    case 16: // children of a combo box entry
                        if (args != null && args.has("parentKey")) {
                            TaggedDeferred<JSONArray> parameterRequest = takeParameterRequest(args.getString("parentKey"));
                            ResultCallback7<JSONArray> deferred = parameterRequest == null ? null : parameterRequest.getDeferred();
                            if (deferred != null) {
                                deferred.onResult(args.getJSONArray("children"));
                            }
                        }
                        break;
                    // clickedArea is a JSON string in dp, and the tooltip is anchored at its
                    // bottom-left corner: left 10, top 20, height 30 gives Point(dpToPx(10),
                    // dpToPx(50)); without an area the anchor is (0, 0).
                    case 17: // tooltip
                        if (args != null) {
                            int openResult = popupManager.checkAdd(args.getString("id"), popupType);
                            evaluateScript(String.format(Locale.ENGLISH, "Infor.mobile.openCallback(%s,%d);", JsonSerializer2.serialize(args.getString("communicationId")), openResult));
                            Point sourcePoint;
                            if (!args.isNull("clickedArea")) {
                                JSONObject clickedArea = new JSONObject(args.getString("clickedArea"));
                                sourcePoint = new Point(AppUtils.dpToPx(clickedArea.getInt("left")), AppUtils.dpToPx(clickedArea.getInt("top") + clickedArea.getInt("height")));
                            } else {
                                sourcePoint = new Point(0, 0);
                            }
                            if (openResult == 1) //open the dialog
                            {
                                openedDialog = new WeakReference<>(host.buildTooltipData(args, sourcePoint));
                            }
                        }
                        break;
                    // The weak reference may already be empty if the popup went away on its own;
                    // the field is cleared either way.
                    case 18: { // close the opened popup
                        WeakReference<Dismissible> toClose = openedDialog;
                        if (toClose != null) {
                            Dismissible dismissible = toClose.get();
                            if (dismissible != null) {
                                dismissible.dismiss();
                            }
                            openedDialog = null;
                        }
                        break;
                    }
                    // "modal" defaults to true; a non-modal dialog is registered as an info pane,
                    // a different kind in checkAdd than a modal dialog.
                    case 19: // plugin dialog
                        if (args != null) {
                            final Analytics.AnalyticsType openedType = !args.optBoolean("modal", true) ? Analytics.AnalyticsType.INFO_PANE : dialogType;
                            int openResult = popupManager.checkAdd(args.getString("id"), openedType);
                            evaluateScript(String.format(Locale.ENGLISH, "Infor.mobile.openCallback(%s,%d);", JsonSerializer2.serialize(args.getString("communicationId")), openResult));
                            if (openResult == 1) //open the dialog
                            {
                                ActionCallback.show(getContext(), widget, args, this);
                            }
                        }
                        break;
                    case 20: // message dialog
                        if (args != null) {
                            int openResult = popupManager.checkAdd(args.getString("id"), dialogType);
                            evaluateScript(String.format(Locale.ENGLISH, "Infor.mobile.openCallback(%s,%d);", JsonSerializer2.serialize(args.getString("communicationId")), openResult));
                            if (openResult == 1) //open the dialog
                            {
                                // JsonDialog receives the script template it fills with the chosen
                                // option to report the selection back to the page.
                                new JsonDialog(this, "Infor.mobile.submitMessageDialogSelection(%s);", args);
                            }
                        }
                        break;
                    // Gson maps the whole argument object onto PluginTooltipConfig; no registry
                    // check is made, and the tooltip is stored so the close-popup command can also
                    // dismiss it.
                    case 21: // configured tooltip
                        if (args != null) {
                            PluginTooltipConfig config = AppUtils.getGson().fromJson(args.toString(), PluginTooltipConfig.class);
                            openedDialog = new WeakReference<>(host.showTooltip(config));
                        }
                        break;
                    case 22: // hide configured tooltip
                        host.hideTooltip();
                        break;
                    // Only looks the dashboard up and reports whether it exists; it neither
                    // navigates, saves nor shows an alert.
                    case 23: // look up dashboard
                        if (args != null) {
                            jumpToDashboardQuietly(args.getString("dashboardName"), AppUtils.getJsonString(args, "application"), communicationKey);
                        }
                        break;
                    // Looks the dashboard up, saves pending changes, and reports readiness;
                    // navigation itself happens only on a later jump command.
                    case 24: // prepare dashboard jump
                        if (args != null) {
                            jumpToDashboard(args.getString("dashboardName"), AppUtils.getJsonString(args, "application"), communicationKey);
                        }
                        break;
                    // Stores the found node in pendingContentNode so a following content jump with
                    // the same query can skip a second lookup.
                    case 25: // prepare content jump
                        if (args != null) {
                            jumpToContentNode(args.getString("query"),
                                    args.optString("application", userSession.getCurrentProjectId()),
                                    args.optString("connectionId", widget.model.dashboard.getContentConnection().getGuid()),
                                    communicationKey);
                        }
                        break;
                    // Here the project always comes from the session; the page's "application"
                    // value is not read on this path.
                    case 26: // content jump through the data source
                        if (args != null) {
                            requestContentJump(args.optString("connectionId", widget.model.dashboard.getContentConnection().getGuid()),
                                    args.getString("query"), userSession.getCurrentProjectId(), communicationKey);
                        }
                        break;
                    case 27: // confirm widget change
                        if (args != null) {
                            confirmWidgetChange(communicationKey, args.getBoolean("canCancel"));
                        }
                        break;
                    case 28: // download file
                        if (args != null) {
                            openExternalUrl(args.getString("url"));
                        }
                        break;
                    // A string payload is forwarded as text and an object payload as args; other
                    // JSON types such as arrays or numbers forward nothing, and a missing or null
                    // payload forwards null.
                    case 29: // plugin event
                        if (host != null) {
                            if (data != null && !data.isNull("data")) {
                                Object dataObj = data.get("data");
                                if (dataObj instanceof String) {
                                    host.sendMessage(data.getString("data"));
                                } else if (dataObj instanceof JSONObject) {
                                    host.sendMessage(args);
                                }
                            } else {
                                host.sendMessage(null);
                            }
                        }
                        break;
                    // Without a "reason" the host gets a null message instead of a state change.
                    case 30: // plugin state
                        if (args != null) {
                            String newState = AppUtils.getJsonString(args, "reason");
                            if (newState == null) {
                                host.sendMessage(null);
                            } else {
                                host.setPluginState(newState);
                            }
                        }
                        break;
                    // Content is locked only when "extraInfo" is present and holds
                    // isContentLockSupported set to true; a command without arguments clears both
                    // the caption and the lock.
                    case 32: // custom caption
                        if (args != null) {
                            pluginWidget.setCustomCaption(AppUtils.getJsonString(args, "newQuery"));
                            pluginWidget.setContentLocked(!args.isNull("extraInfo") && args.getJSONObject("extraInfo").optBoolean("isContentLockSupported", false));
                        } else {
                            pluginWidget.setCustomCaption(null);
                            pluginWidget.setContentLocked(false);
                        }
                        break;
                    // The dialog is looked up through the dashboard's dialog manager; its state is
                    // resolved with the "data" object as text before the view is dismissed, and an
                    // unknown id does nothing.
                    case 33: // close custom dialog
                        if (args != null) {
                            String id = args.getString("widgetDialogId");
                            CustomDialogView dialogView = widget.dashboard.dialogManager.findDialog(id);
                            if (dialogView != null) {
                                dialogView.dialogState.resolve(args.getJSONObject("data").toString(), false);
                                CustomDialogView.dismissDialog(dialogView);
                            }
                        }
                        break;
                    // The arguments are forwarded as raw JSON text to the handler returned by
                    // getBridge, which runs them as the argument of executeCommand in its own
                    // page; without args the script receives null.
                    case 34: { // forward command to the bridged handler
                        PluginCommandHandler bridgeTarget = widget.getBridge();
                        if (bridgeTarget != null) {
                            bridgeTarget.executeCommand(args == null ? null : args.toString());
                        }
                        break;
                    }
                    // lastRegistration is optional; absent or null hands null to the timeout
                    // manager.
                    case 35: { // session timer
                        Long lastRegistration = null;
                        if (args != null && !args.isNull("lastRegistration")) {
                            lastRegistration = args.getLong("lastRegistration");
                        }
                        SessionTimeoutManager.getInstance().scheduleTimers(lastRegistration);
                        break;
                    }
                    // States 0 to 3 map to the four savability values; a missing state reads as
                    // -1, matches no case, and leaves the widget's mode unchanged.
                    case 36: // savability
                        if (args != null) {
                            WidgetSavability value = null;
                            switch (args.optInt("state", -1)) {
                                case 0:
                                    value = WidgetSavability.SAVED;
                                    break;
                                case 1:
                                    value = WidgetSavability.SAVABLE;
                                    break;
                                case 2:
                                    value = WidgetSavability.NEEDS_USER_INTERACTION;
                                    break;
                                case 3:
                                    value = WidgetSavability.UNSAVABLE;
                                    break;
                            }
                            if (value != null) {
                                widget.setMode(value);
                            }
                        }
                        break;
                    // The pending callback is cleared after it runs, so a repeated close message
                    // calls nothing.
                    case 37: { // dialog closed
                        Callback<Boolean> dialogCallback = pendingDialogCallback;
                        if (dialogCallback != null) {
                            dialogCallback.onResult(Boolean.TRUE);
                            pendingDialogCallback = null;
                        }
                        break;
                    }
                    case 38: // diagnostics info
                        // DiagnosticsInfoCallback is given the key so the diagnostics result can
                        // be answered on the page.
                        pluginWidget.getDashboard().requestDiagnosticsInfo(pluginWidget, new DiagnosticsInfoCallback(this, communicationKey));
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                // Reached by any branch that reads a missing or mistyped required key; the receipt
                // acknowledgement has already been sent by then.
                AppUtils.showExceptionToast(e);
            } catch (PluginDataException e) {
                AppUtils.showExceptionToast(e);
            }
        }
    }

    /**
     * Chains two loads: first the widget's content, then the dashboard's networks. Load errors and
     * cancels in either step are ignored, so nothing is pushed unless both succeed.
     */
    public final void fetchAndApplyWidgets() {
        TaskCallback<Object> callback = new TaskCallback<Object>() {
            @Override
            public void onSuccess(Object modelLoader) {
                DashboardFragment dashboardFragment = widget.dashboard;
                Dashboard ownerDashboard = dashboardFragment.dashboard;

                // The links are read before loadNetworks runs, so the captions below compare the
                // links held before the load with the freshly loaded pairs.
                List<WidgetState> paramLinks = ownerDashboard.getParameterLinks(widget.model, false);

                widget.model.dashboard.loadNetworks(new TaskCallback<WidgetState[]>() {
                    @Override
                    public void onSuccess(WidgetState[] result) {
                        WidgetState[] parameterPairs = (WidgetState[]) (Object[]) result;
                        // Only while editing or on a modified dashboard is the user told about
                        // links whose leader changed or that store a value.
                        if (dashboardFragment.editMode || ownerDashboard.hasBeenModified) {
                            StringBuilder builder = new StringBuilder();
                            for (WidgetState r : paramLinks) {
                                for (WidgetState pair : parameterPairs) {
                                    // A link with id p1 led by w1 is listed when a loaded pair p1
                                    // has leading widget w2, or when that pair stores a value,
                                    // even with the same leader.
                                    if (r.id.equals(pair.id) && (pair.storeValue || !pair.leadingWidgetId.equals(r.leadingWidgetId))) {
                                        builder.append(r.caption);
                                        builder.append("\n");
                                    }
                                }
                            }
                            // The alert lists one caption per line and is shown only when at least
                            // one link matched.
                            if (builder.length() > 0) {
                                AlertBuilder.showWithContext(
                                        ApplicationState.getCurrentStartedRmActivity(),
                                        AppUtils.getStringResource(R.string.getting_started_widget_communication_title),
                                        String.format(AppUtils.getStringResource(R.string.edit_deleted_leading_widget), builder.toString()));
                            }
                        }
                        // Only active pairs are forwarded, so inactive links leave other widgets
                        // as they are.
                        List<WidgetState> knownChanges = new ArrayList<>();
                        for (WidgetState pair : parameterPairs) {
                            if (pair.active) knownChanges.add(pair);
                        }
                        applyParameterChangesToWidgets(knownChanges);
                    }

                    @Override
                    public void onError(ApiError error) {

                    }

                    @Override
                    public void onCancelled() {

                    }
                });
            }

            @Override
            public void onError(ApiError error) {
            }

            @Override
            public void onCancelled() {
            }
        };
        widget.model.requestContent(callback);
    }

    /**
     * Only widgets whose type is in this list receive parameter changes in
     * applyParameterChangesToWidgets.
     */
    public final WidgetModel.WidgetType[] widgetTypesWithReports = {WidgetModel.WidgetType.ASReport, WidgetModel.WidgetType.WebView, WidgetModel.WidgetType.Plugin};

    /**
     * Sends each qualifying widget the subset of changes that has a node for it; widgets without a
     * handler, or with no relevant change, are skipped.
     */
    public void applyParameterChangesToWidgets(List<WidgetState> changes) {
        for (WidgetModel w : widget.model.dashboard.widgets) {
            if (Arrays.asList(widgetTypesWithReports).contains(w.widgetType)) {
                List<WidgetState> relevantChanges = new ArrayList<>();
                for (WidgetState r : changes) {
                    if (r.findNode(w.widgetId) != null)
                        relevantChanges.add(r);
                }
                if (relevantChanges.size() > 0) {
                    PluginCommandHandler controller = w.getController();
                    if (controller != null)
                        controller.applyParameterChanges(relevantChanges);
                }
            }
        }
    }

    /**
     * Scans the set for the first entry whose tag equals the key, removes it and returns it, so
     * each pending reply can be taken once; with no match the result is null.
     */
    public TaggedDeferred<Boolean> takeCommunication(String key) {
        TaggedDeferred<Boolean> result = null;
        for (TaggedDeferred<Boolean> element : this.pendingCommunications) {
            if (element.tag.equals(key)) {
                result = element;
                break;
            }
        }
        if (result != null) {
            this.pendingCommunications.remove(result);
        }
        return result;
    }

    /**
     * Pending combo-box child requests, keyed by tag and consumed by takeParameterRequest.
     */
    public final Set<TaggedDeferred<JSONArray>> pendingParameterRequests = new HashSet<>();

    /**
     * Pending veto replies; processWidgetParameters adds to this set on the receiving widget's
     * handler, and takeCommunication consumes from it.
     */
    public final Set<TaggedDeferred<Boolean>> pendingCommunications = new HashSet<>();

    /**
     * When the dashboard sets a dialog theme, the host activity is wrapped so dialogs built from
     * this context use that theme; otherwise the plain activity is returned.
     */
    public Context getContext() {
        Integer dialogOverrideTheme = widget.dashboard.dialogTheme;
        FragmentActivity context = widget.dashboard.getHostActivity();
        return dialogOverrideTheme == null ? context : new ContextThemeWrapper(context, dialogOverrideTheme.intValue());
    }

    /**
     * A match needs a dashboard whose name equals the requested one ignoring case, so "Sales"
     * matches "SALES"; only a match overwrites pendingDashboard, and the boolean is what callers
     * report to the page.
     */
    public static boolean setMatchingDashboard(PluginCommandHandler handler, String name, ContentInfo metadata) {
        final boolean match = metadata != null && name.equalsIgnoreCase(metadata.name) && metadata.type == ContentType.Dashboard;
        if (match)
            handler.pendingDashboard = metadata;
        return match;
    }

    /**
     * Sends a successful result with an empty name and a null key, then lets the currently
     * selected dashboard model, if there is one, confirm and save.
     */
    public static void finishDashboardJump(PluginCommandHandler handler, String dashboardName) {
        handler.sendDashboardResult("", null, true);
        Dashboard dashboard = ApplicationState.dashboardSelection.dashboardModel;
        if (dashboard != null) {
            dashboard.confirmAndSave(true, Boolean.FALSE, null);
        }
    }

    public static void showJumpError(PluginCommandHandler controller) {
        AlertBuilder builder = AlertBuilder.createWithIds(controller.widget.dashboard.getHostActivity(), R.string.dashboard_jump, R.string.dashboard_jump_failed);
        builder.withOkButton();
        builder.show();
    }

    /**
     * Only the lookup outcome is reported back to the page; setMatchingDashboard may still record
     * the metadata for a later cross-project jump.
     */
    public final void jumpToDashboardQuietly(String dashboardName, String projectId, String key) {
        TaskCallback<ContentInfo> callback = new TaskCallback<ContentInfo>() {
            @Override
            public void onSuccess(ContentInfo result) {
                sendDashboardResult(dashboardName, key, setMatchingDashboard(PluginCommandHandler.this, dashboardName, result));
            }

            @Override
            public void onError(ApiError error) {
                sendDashboardResult(dashboardName, key, false);
            }

            @Override
            public void onCancelled() {
                sendDashboardResult(dashboardName, key, false);
            }

        };
        BackendCommunicator.findDashboard(dashboardName, projectId, callback);
    }

    /**
     * Starts one step of a vote: the first widget is removed from the list, which the caller must
     * pass non-empty, and FetchChain receives the rest. The same key is used for every widget in
     * the chain.
     */
    public final void processWidgetParameters(List<WidgetModel> widgets, List<WidgetRef> params, boolean canCancel, String key, ResultCallback7<Boolean> callback, Handler handler) {
        WidgetModel widget = widgets.get(0);
        widgets.remove(0);
        PluginCommandHandler controller = widget.getController();
        if (controller != null) {
            // If the widget does not answer in time, callback runs on the handler's thread through
            // RunnableTask.
            CountedTimer timer = new CountedTimer();
            timer.schedule(new DelayedRunnable() {
                @Override
                public void run() {
                    super.run();
                    handler.post(new RunnableTask(callback));
                }
            }, 60000L);
            FetchChain fetchChain = new FetchChain(this, timer, canCancel, callback, widgets, params, key, handler);
            // Plugin widgets get a parametersValuesChanging call and a TaggedDeferred under the
            // key in their own handler, which their reply resolves; other widget types agree at
            // once.
            if (controller.widget.model.widgetType == WidgetModel.WidgetType.Plugin) {
                controller.evaluateScript(String.format("Infor.mobile.parametersValuesChanging(%s,%b,%s)", WidgetModel.serializeParams(params), Boolean.valueOf(canCancel), JsonSerializer2.serialize(key)));
                TaggedDeferred<Boolean> deferred = new TaggedDeferred<>(fetchChain, key);
                controller.pendingCommunications.add(deferred);
            } else {
                fetchChain.onResult(Boolean.TRUE);
            }
        } else {
            // A widget without a handler ends the chain with FALSE.
            callback.onResult(Boolean.FALSE);
        }
    }

    /**
     * Asks the model to request content with no callback; the argument is not passed on.
     */
    public final void resetCallback(TaskCallback<Object> cb) {
        widget.model.requestContent(null);
    }

    /**
     * Collects the distinct widgets, other than this one, that share a binding with any changed
     * parameter. If p is bound to this widget, B and C, the list becomes [B, C]; an empty list
     * agrees at once.
     */
    public final void resolveParameterTargets(List<WidgetRef> changedParams, boolean canCancel, ResultCallback7<Boolean> originalCallback, Handler handler) {
        List<WidgetModel> widgets = new ArrayList<>();
        for (WidgetRef ref : changedParams) {
            for (WidgetState r : widget.model.dashboard.parameterBindings) {
                if (r.isReferencedBy(ref, widget.model.widgetId)) {
                    for (LayoutParameter node : r.nodes) {
                        if (!node.widget.equals(widget.model.widgetId)) { // do not process self
                            WidgetModel w = widget.model.dashboard.findWidget(node.widget);
                            if (w != null && !widgets.contains(w)) {//apply found widget to parameter list
                                widgets.add(w);
                            }
                        }
                    }
                }
            }
        }
        if (widgets.size() > 0) {
            processWidgetParameters(widgets, changedParams, canCancel, UUID.randomUUID().toString(), originalCallback, handler);
        } else {
            ((CallbackDispatcher) originalCallback).onResult(Boolean.TRUE);
        }
    }

    /**
     * For each changed parameter, every binding this widget takes part in gets the new value and
     * is saved through updateDashboardWidget; the updated bindings are then pushed to the linked
     * widgets.
     */
    public final void applyWidgetParameters(List<WidgetRef> changedParams) {
        WidgetModel widget = this.widget.model;
        Dashboard dashboard = widget.dashboard;
        WidgetState[] parameterBindings = dashboard.parameterBindings;
        List<WidgetState> changes = new ArrayList<>();
        for (WidgetRef ec : changedParams) {
            // With no bindings the collected list stays empty, and the call below changes nothing.
            if (parameterBindings != null) {
                for (WidgetState r : parameterBindings) {
                    if (r.isReferencedBy(ec, widget.widgetId)) {
                        r.value = ec.value;
                        BackendCommunicator.updateDashboardWidget(dashboard, r, null, false);
                        changes.add(r);
                    }
                }
            }
        }
        applyParameterChangesToWidgets(changes);
    }

    /**
     * Receiving side of a propagation: copies binding values into this widget's own parameters and
     * pushes only the changed ones to the page. A binding value "East" over a current "West" is
     * copied; an equal value is skipped.
     */
    public void applyParameterChanges(List<WidgetState> changes) {
        boolean changed = false;
        WidgetModel widget = this.widget.model;
        List<WidgetRef> changedParams = new ArrayList<>();
        for (WidgetState r : changes) {
            LayoutParameter node = r.findNode(widget.widgetId);
            if (node != null) {
                // Assumes the widget has a parameter of the node's name; a null result would throw
                // on the next line.
                WidgetRef ec = widget.findParam(node.parameterName);
                // Objects.equals treats two nulls as equal, so null over null counts as no change.
                if (!Objects.equals(r.value, ec.value)) {
                    ec.value = r.value;
                    changedParams.add(ec);
                    changed = true;
                }
            }
        }
        // Content is reset and the dashboard marked modified only when at least one value changed.
        if (changed) {
            widget.requestContent(null);
            widget.dashboard.setModifiedState(true, false, null);
        }

        if (changedParams.size() > 0) {
            // Branches on the ordinal of this widget's type: ordinal 0 reloads the view from the
            // rebuilt URL, 1 calls SetReportParameters, and 2 passes an array of parameter JSON to
            // setParametersValues.
            switch (widget.widgetType.ordinal()) {
            case 0:
                host.setPluginUrl(widget.getUrl());
                break;
            case 1:
                this.evaluateScript(String.format("SetReportParameters(%s);", WidgetModel.serializeParams(changedParams)));
                break;
            case 2:
                JSONArray array = new JSONArray();
                for (WidgetRef ref : changedParams) {
                    array.put(ref.toJson());
                }
                evaluateScript(String.format("this.widget.setParametersValues(%s);", array.toString()));
                break;
            }
        }
    }

    /**
     * With no project, or the current one, the dashboard opens in this activity and the result
     * follows at once. Another project instead opens a deep link through a VIEW intent, and no
     * result is sent back to the page on that path.
     */
    public final void jumpToDashboardByName(final String dashboardName, final String project, final String commandKey, Map<String, Object> dashboardState, boolean retryOnFailure) {
        if (project == null || Objects.equals(this.userSession.getCurrentProjectId(), project)) {
            WidgetFragment owner = widget;
            TaskCallback<Boolean> callback = new TaskCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    sendDashboardResult(dashboardName, commandKey, result);
                    if (!result) {
                        showJumpError(PluginCommandHandler.this);
                        finishDashboardJump(PluginCommandHandler.this, null);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    sendDashboardResult(dashboardName, commandKey, false);
                    showJumpError(PluginCommandHandler.this);
                    finishDashboardJump(PluginCommandHandler.this, null);
                }

                @Override
                public void onCancelled() {
                    sendDashboardResult(dashboardName, commandKey, false);
                    finishDashboardJump(PluginCommandHandler.this, null);
                }
            };
            // The dashboard is opened by its unique name with the state the widget handed over.
            ApplicationActivity activity = (ApplicationActivity) owner.dashboard.getHostActivity();
            // Success is reported right after openContent, without waiting for the dashboard to
            // load; a dead activity reports failure, shows the jump error and saves.
            if (ApplicationState.isActivityAlive(activity)) {
                activity.openContent(ContentBrowserItem.fromJumpPlugin(dashboardName, dashboardName, userSession.homeContent, dashboardState));
                callback.onSuccess(Boolean.TRUE);
            } else {
                callback.onSuccess(Boolean.FALSE);
            }
        } else {
            Intent intent = new Intent("android.intent.action.VIEW");
            String locale = "";
            // The locale of the last matched dashboard is reused only when its name equals the
            // target ignoring case, or both names are null; otherwise the locale stays empty.
            if(this.pendingDashboard != null && ((this.pendingDashboard.name == null && (dashboardName ==null)) || (this.pendingDashboard.name != null && this.pendingDashboard.name.equalsIgnoreCase(dashboardName)))){
                locale = this.pendingDashboard.locale;
            }
            intent.setData(Uri.parse(UrlBuilder.buildMotionLink(dashboardName, locale, project,true)));
            ApplicationState.getCurrentStartedRmActivity().startActivity(intent);

        }
    }

    /**
     * Every script sent to the page passes through here and goes to the host with no result
     * callback.
     */
    public void evaluateScript(String message) {
        // title, id and log level are read, nothing is logged
        this.host.getTitle();
        this.host.getPluginId();
        int logLevel = ConfigConstants.logLevel;
        this.host.evaluateScript(message, null);
    }

    /**
     * The command text is placed unquoted into the script, so it must already be valid JavaScript
     * such as a JSON object; a null command is formatted as null.
     */
    public void executeCommand(String command) {
        evaluateScript(String.format("Infor.mobile.executeCommand(%s);", command));
    }

    /**
     * Same take-once lookup as takeCommunication, applied to the combo-box child requests.
     */
    public TaggedDeferred<JSONArray> takeParameterRequest(String key) {
        TaggedDeferred<JSONArray> result = null;
        for (TaggedDeferred<JSONArray> element : this.pendingParameterRequests) {
            if (element.tag.equals(key)) {
                result = element;
                break;
            }
        }
        if (result != null) {
            this.pendingParameterRequests.remove(result);
        }
        return result;
    }

    /**
     * Observing with the widget as lifecycle owner ties the observation to the widget fragment's
     * lifecycle; ContentJumpObserver receives the LiveData, the key and the request.
     */
    public final void requestContentJump(String connectionId, String query, String projectId, String commandKey) {
        StateRequest request = new StateRequest(connectionId, query, projectId);
        LiveData data = dataSource.loadState(request);
        data.observe(widget, new ContentJumpObserver(this, data, commandKey, request));
    }

    /**
     * Reports success with an empty name before saving, so the page's answer does not depend on
     * the save.
     */
    public final void jumpToDefaultDashboard(String commandKey) {
        this.sendDashboardResult("", commandKey, true);
        Dashboard dashboard = ApplicationState.dashboardSelection.dashboardModel;
        if (dashboard != null) {
            dashboard.confirmAndSave(true, Boolean.FALSE, null);
        }
    }

    /**
     * When this is the dashboard's only widget and it fills both directions, its title and margins
     * are reset from the settings and the page is told the change went through. Otherwise the
     * dashboard is saved if needed before the widget opens full screen.
     */
    public final void confirmWidgetChange(String commandKey, boolean canCancel) {
        WidgetModel model = widget.model;
        boolean finalChange = model.dashboard.widgets.size() == 1 && model.getFillHorizontal() && model.getFillVertical();
        if (finalChange) {
            DashboardSettings settings = userSession.settings;
            model.showTitle = settings.showWidgetTitle;
            // Margin visibility becomes 15 when the settings use widget margins, and 0 otherwise.
            model.marginsVisibility = settings.useWidgetMargin.booleanValue() ? (short) 15 : (short) 0;
            widget.refresh();
            // just revert to normal state directly
            sendCancelResult(commandKey, false);
        } else {
            // Success means not cancelled; an error or a cancel, from saving or from opening,
            // reports cancelled true.
            TaskCallback<Void> callback = new TaskCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    sendCancelResult(commandKey, false);
                }

                @Override
                public void onError(ApiError error) {
                    sendCancelResult(commandKey, true);
                }

                @Override
                public void onCancelled() {
                    sendCancelResult(commandKey, true);
                }
            };
            Dashboard dashboard = widget.dashboard.dashboard;
            if (dashboard.hasUnsavedChanges()) {
                // canCancel lets the user back out of the save prompt, which also ends as
                // cancelled.
                dashboard.ensureSaved(null, canCancel, true, new TaskCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        widget.openFullscreen(callback);
                    }

                    @Override
                    public void onError(ApiError error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onCancelled() {
                        callback.onCancelled();
                    }
                });
            } else {
                widget.openFullscreen(callback);
            }
        }
    }

    /**
     * For key "k1" and false, the page receives callback("k1", {"cancelled":false}).
     */
    public final void sendCancelResult(String commandKey, boolean cancelled) {
        Map<String, Object> result = new HashMap<>();
        result.put("cancelled", cancelled);
        evaluateScript(String.format("Infor.mobile.callback(%s,%s);", JsonSerializer2.serialize(commandKey),
                JsonSerializer2.serialize(result)));
    }

    /**
     * Three outcomes reach the page: a failed lookup or a name mismatch (with an alert), a failed
     * or cancelled save, or success once unsaved changes are saved or none exist.
     */
    public final void jumpToDashboard(final String dashboardName, final String project, final String commandKey) {
        BackendCommunicator.findDashboard(dashboardName, project, new TaskCallback<ContentInfo>() {
            @Override
            public void onCancelled() {
                sendDashboardResult(dashboardName, commandKey, false);
            }

            @Override
            public void onError(ApiError error) {
                sendDashboardResult(dashboardName, commandKey, false);
                showJumpError(PluginCommandHandler.this);
            }

            @Override
            public void onSuccess(ContentInfo result) {
                if (!setMatchingDashboard(PluginCommandHandler.this, dashboardName, result)) {
                    sendDashboardResult(dashboardName, commandKey, false);
                    showJumpError(PluginCommandHandler.this);
                } else {
                    Dashboard dashboard = widget.dashboard.dashboard;
                    if (dashboard != null && dashboard.hasUnsavedChanges()) {
                        dashboard.ensureSaved(null, true, true, new TaskCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject saved) {
                                sendDashboardResult(dashboardName, commandKey, true);
                            }

                            @Override
                            public void onError(ApiError error) {
                                sendDashboardResult(dashboardName, commandKey, false);
                            }

                            @Override
                            public void onCancelled() {
                                sendDashboardResult(dashboardName, commandKey, false);
                            }
                        });
                    } else {
                        sendDashboardResult(dashboardName, commandKey, true);
                    }
                }
            }
        });
    }

    /**
     * Resets zoom when the current scale differs from the target before starting the download;
     * with no widget or dashboard nothing happens.
     */
    public final void openExternalUrl(String url) {
        if (widget != null) {
            DashboardFragment owner = widget.dashboard;
            if (owner != null) {
                ZoomTouchListener zoomHandler = owner.zoomConfig;
                if (zoomHandler.scaleRef != zoomHandler.targetScale) {
                    owner.resetZoom(true);
                }
                DownloadTracker.startDownload(url, true, null, null);
            }
        }
    }

    /**
     * success is always true; this callback is sent only after a caption was applied or found
     * unchanged.
     */
    public final void sendCaptionCallback(String commandKey, String caption) {
        Map<String, Object> result = new HashMap<>();
        result.put("caption", caption);
        result.put("success", true);
        evaluateScript(String.format("Infor.mobile.callback(%s,%s);", JsonSerializer2.serialize(commandKey),
                JsonSerializer2.serialize(result)));
    }

    /**
     * ("Sales", "k1", true) sends callback("k1", {"result":true,"dashboardName":"Sales"}); HashMap
     * does not fix the order of the two properties.
     */
    public final void sendDashboardResult(String dashboardName, String commandKey, boolean result) {
        Map<String, Object> data = new HashMap<>();
        data.put("result", result);
        data.put("dashboardName", dashboardName);
        evaluateScript(String.format("Infor.mobile.callback(%s,%s);", JsonSerializer2.serialize(commandKey),
                JsonSerializer2.serialize(data)));
    }

    /**
     * With null data the literal null is passed as the second argument; otherwise the data is
     * wrapped as {"dialogData": ...}.
     */
    public final void sendDialogData(String key, JsonObject dialogData) {
        String data = null;
        if (dialogData != null) {
            JsonObject dataWrapper = new JsonObject();
            dataWrapper.add("dialogData", dialogData);
            data = dataWrapper.toString();
        }
        evaluateScript(String.format("Infor.mobile.callback(%s,%s);", JsonSerializer2.serialize(key), data));
    }

    public final void showDialogError() {
        AlertBuilder alert = AlertBuilder.createWithIds(widget.dashboard.getHostActivity(), R.string.widget_communication_widget_dialog, R.string.widget_communication_widget_dialog_failed);
        alert.withOkButton();
        alert.show();
    }

    /**
     * Invoked with TRUE and then cleared when the page reports that a dialog closed.
     */
    public Callback<Boolean> pendingDialogCallback;

    /**
     * Lookup from message name to type, built once when the class loads; types without a value are
     * left out, and if two types share a value the one declared later wins.
     */
    public static final Map<String, WidgetMessageType> ACTION_BY_KEY;

    static {
        ACTION_BY_KEY = new HashMap<>();
        for (WidgetMessageType type : WidgetMessageType.values()) {
            if (type.value != null) {
                ACTION_BY_KEY.put(type.value, type);
            }
        }
    }

    public static void showWidgetJumpError(PluginCommandHandler controller) {

        AlertBuilder alert = AlertBuilder.createWithIds(controller.widget.dashboard.getHostActivity(), R.string.widget_communication_widget_jump, R.string.widget_communication_widget_jump_failed);
        alert.withOkButton();
        alert.show();
    }

    /**
     * Same callback shape as sendDashboardResult, with widgetCaption in place of dashboardName.
     */
    public final void sendWidgetResult(String widgetCaption, String commandKey, boolean result) {
        Map<String, Object> data = new HashMap<>();
        data.put("result", result);
        data.put("widgetCaption", widgetCaption);
        evaluateScript(String.format("Infor.mobile.callback(%s,%s);", JsonSerializer2.serialize(commandKey),
                JsonSerializer2.serialize(data)));
    }

    /**
     * The stored node is consumed whether or not it matches; a match on query opens it directly,
     * while a mismatch or an empty slot looks the content up again.
     */
    public final void jumpToContent(String message, String prj, String connection, String commandKey, JSONObject widgetState) {
        ContentBrowserNode node = this.pendingContentNode;
        this.pendingContentNode = null;
        if (node != null && Objects.equals(node.getQuery(), message)) {
            ApplicationActivity activity = (ApplicationActivity) this.widget.dashboard.getHostActivity();
            if (ApplicationState.isActivityAlive(activity)) {
                activity.openContent(ContentBrowserItem.fromContentNode(node, widgetState, DashboardOpenReason.JUMP_PLUGIN));
                this.sendWidgetResult(node.getName(), commandKey, true);
            } else {
                this.sendWidgetResult(node.getName(), commandKey, false);
            }
        } else {
            // A null node from the server means the content was not found: an alert is shown and
            // the page gets a failure with an empty caption.
            BackendCommunicator.checkWidgetExists(message, prj, connection, new TaskCallback<ContentBrowserNode>() {
                @Override
                public void onSuccess(ContentBrowserNode result) {
                    if (result != null) {
                        ApplicationActivity activity = (ApplicationActivity) widget.dashboard.getHostActivity();
                        if (ApplicationState.isActivityAlive(activity)) {
                            activity.openContent(ContentBrowserItem.fromContentNode(result, widgetState, DashboardOpenReason.JUMP_PLUGIN));
                            sendWidgetResult(result.getName(), commandKey, true);
                        } else {
                            sendWidgetResult(result.getName(), commandKey, false);
                        }
                    } else {
                        showWidgetJumpError(PluginCommandHandler.this);
                        sendWidgetResult("", commandKey, false);
                    }
                }

                @Override
                public void onCancelled() {
                    sendWidgetResult("", commandKey, false);
                }

                @Override
                public void onError(ApiError error) {
                    showWidgetJumpError(PluginCommandHandler.this);
                    sendWidgetResult("", commandKey, false);
                }
            });
        }
    }

    /**
     * Clears the stored node first, so a node from an earlier lookup can never satisfy a later
     * jump while this one is in flight.
     */
    public final void jumpToContentNode(String message, String prj, String connection, String commandKey) {
        this.pendingContentNode = null;
        BackendCommunicator.checkWidgetExists(message, prj, connection, new TaskCallback<ContentBrowserNode>() {
            @Override
            public void onCancelled() {
                sendWidgetResult("", commandKey, false);
            }

            @Override
            public void onError(ApiError error) {
                sendWidgetResult("", commandKey, false);
                showWidgetJumpError(PluginCommandHandler.this);
            }

            @Override
            public void onSuccess(ContentBrowserNode node) {
                // The node is stored before the null check, so a failed lookup also leaves the
                // slot empty.
                pendingContentNode = node;
                if (node == null) {
                    sendWidgetResult("", commandKey, false);
                    showWidgetJumpError(PluginCommandHandler.this);
                } else {
                    Dashboard dashboard = widget.dashboard.dashboard;
                    // Unsaved changes are saved first; the page then receives the content name, or
                    // an empty name with false if saving fails or is cancelled.
                    if (dashboard.hasUnsavedChanges()) {
                        dashboard.ensureSaved(null, true, true, new TaskCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject saved) {
                                sendWidgetResult(node.getName(), commandKey, true);
                            }

                            @Override
                            public void onError(ApiError error) {
                                sendWidgetResult("", commandKey, false);
                            }

                            @Override
                            public void onCancelled() {
                                sendWidgetResult("", commandKey, false);
                            }
                        });
                    } else {
                        sendWidgetResult(node.getName(), commandKey, true);
                    }
                }
            }
        });
    }
}
