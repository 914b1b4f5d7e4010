/*
 * Models one dashboard: its metadata, layout and widget list, its JSON form (read by
 * parseFromJson, written by toJson), and the flows that save, close or discard it. A save goes
 * from saveDashboard either to the save dialog or straight to sendSaveRequest, whose success
 * reparses the server's "data" object into this same instance. Unsaved state has two sources: the
 * hasUnsavedChanges flag, and each widget fragment's displayState reached through dashboardRef,
 * which checkWidgetChanges folds into the highest savability for the dialogs and
 * handleUnsavedWidgetContent. Modified-state changes and lost parameter links go out as local
 * broadcasts, and WidgetList keeps the name in step with the widgets.
 */
package com.branerix.dashboards.dashboard.model;

import androidx.fragment.app.FragmentActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.DashboardFragment;
import infor.WidgetState;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.dashboard.widget.WidgetSaveChoice;
import com.branerix.dashboards.dashboard.widget.WidgetSaveResult;
import com.branerix.dashboards.dashboard.widget.WidgetSavability;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.AlertBuilder;
import infor.AnalyticsEvent;
import infor.AnalyticsManager;
import infor.ApiError;
import infor.AppUtils;
import infor.BitmapCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import infor.Callback;
import infor.CancelCallbackListener;
import infor.CancelListener2;
import infor.Cancellable;
import infor.MapUtils;
import infor.ComponentInfo;
import infor.ConfirmCallback;
import infor.ContentConnection2;
import infor.ContentType;
import infor.DashboardActionCallback;
import infor.SaveResultDispatcher;
import infor.DashboardModelClickListener;
import infor.DashboardServer;
import infor.DialogButtonListener;
import infor.DialogClickListener2;
import infor.EmptyMarker2;
import infor.FileMetadata;
import infor.JsonErrors;
import infor.OfflineManager;
import infor.Pair2;
import infor.PluginDescriptor;
import infor.SaveChangesClickListener;
import infor.SaveDashboardDialog;
import infor.SaveDashboardFragment;
import infor.SaveDialogClickListener;
import infor.SaveModeResolver;
import com.branerix.dashboards.ui_components.SubclassedWebView;
import infor.SerializableValue;
import infor.SessionData;
import infor.SessionManager;
import infor.SettingsJsonParser;
import infor.PendingWidgetSave;
import infor.TaskCallback;
import infor.UniqueItemIdentifier;
import infor.UnsavedContentClickListener;
import infor.UnsavedContentHandler;
import infor.UnsavedContentScriptCallback;
import infor.WidgetRef;
import infor.WidgetState;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mUniqueItemIdentifier, mName, mDescription, mPermission, mContentType and mContentConnection are
 * instance fields inherited from the Identifier chain; the constructors and parseFromJson fill
 * them.
 */
public class Dashboard extends Identifier implements Serializable, PluginDescriptor, FileMetadata {

    /**
     * Background of dashboards created by name; a dashboard parsed from JSON without a parseable
     * background gets white instead.
     */
    public static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#F2F2F2");
    /**
     * Read from "isContentLocked" and left null when that key is absent; toJson writes it back
     * only when non-null, so absence survives a round trip.
     */
    public Boolean contentLocked;
    /**
     * Session that supplies homeContent, currentServer, settings and appPreferences; saving,
     * loading networks, toJson, diagnostics and margin lookups all dereference it without a null
     * check.
     */
    public SessionData context;
    /**
     * Change this only through setModifiedState, which compares old and new values to decide
     * whether to broadcast.
     */
    public boolean hasBeenModified;
    /**
     * Dashboard-level unsaved flag; the hasUnsavedChanges() method also counts widget content.
     * When trackUnsaved is false, setModifiedState can clear this flag but never set it.
     */
    public boolean hasUnsavedChanges;
    public ContentBrowserNode node;
    /**
     * Sticky flag: setModifiedState sets it on any modification, and nothing in this class resets
     * it.
     */
    public boolean everModified;
    /**
     * Sent as "odid" in save and close requests and in every modified broadcast; copied only when
     * toJson finds it non-null.
     */
    public String originalDashboardId;
    /**
     * A weak reference, so the model does not keep a destroyed fragment alive. Most callers check
     * both the reference and its target. checkOtherWidgetsUnsaved and proceedWithSave require the
     * reference itself to be set.
     */
    public WeakReference<DashboardFragment> dashboardRef;
    /**
     * Becomes non-null when handleUnsavedWidgetContent starts. While it is set, checkWidgetChanges
     * reports a pending action and checkOtherWidgetsUnsaved answers ACTION_DISCARDED instead of
     * inspecting widgets. No method in this class resets it.
     */
    public PendingWidgetSave unsavedChanges;
    public AnalyticsManager tracker = ApplicationState.instance.analyticsTracker;
    public Boolean protectedFlag = Boolean.FALSE;
    public WidgetList<WidgetModel> widgets = new WidgetList<>();
    /**
     * Current parameter links. loadNetworks replaces the whole array. It starts empty so
     * getParameterLinks and the disconnect comparison work before the first load.
     */
    public WidgetState[] parameterBindings = new WidgetState[0];

    // Save mode of the dashboard: 2 = save as, 3 = save copy
    public int state = 1;

    public String parentId;
    public String customName;
    public String extra;
    public String creator;
    public String createdDate;
    public String createdTime;
    public String modifier;
    public String modifiedDate;
    public String modifiedTime;
    /**
     * Null when the JSON lacks "width". getTotalWidth unboxes it, so it must be set before that
     * call. Together with height it decides "fixed" versus "fit" for servers without feature 17.
     */
    public Integer width;
    public Integer height;
    /**
     * ARGB colour int parsed from "dashboardbackground"; toJson writes it back as hex through
     * AppUtils.toHexColor.
     */
    public int backgroundColor;
    public Boolean headers;
    public Boolean networkAutoDetection;

    public ComponentInfo applicationInfo;

    /**
     * False for dashboards created by name. While false, saveDashboard always routes through the
     * dialog as type 2, and updateDashboardName derives the name from the widgets.
     */
    public boolean persistent;
    /**
     * -1 when the JSON omits it; the percentage fields default to 100. toJson writes all four only
     * for servers reporting feature 17.
     */
    public int maxWidth;
    public int maxHeight;
    public int percentageWidth;
    public int percentageHeight;
    public LayoutType horizontalLayout;
    public LayoutType verticalLayout;
    /**
     * True only when the JSON "margins" integer is exactly 1. When true, getTotalWidth and
     * getTotalHeight each add two margin sizes.
     */
    public boolean margins;
    public boolean interacting;

    /**
     * Only the identifier and content type are set. Every other field keeps its declared default
     * until parseFromJson runs or a caller assigns it.
     */
    public Dashboard(String guid, String uniqueName, ContentConnection2 contentConnection) {
        super(guid, uniqueName, contentConnection);

        init();
        mContentType = ContentType.Dashboard;
    }

    /**
     * For each widget, reports the parameters that were actively linked in oldParams but are
     * missing or inactive in newParams. Each report carries the name and the old network value. It
     * sends one "disconnectedParamsInfo" broadcast per widget that lost at least one link.
     * Example: widget w1 has refs a and b; a was active and is now inactive, b is still active.
     * The broadcast for w1 then carries [{"parameterName":"a","networkValue":<old value>}]. A
     * JSONException ends the whole loop silently, so later widgets get no broadcast.
     */
    public static void broadcastDisconnectedParams(Dashboard model, WidgetState[] oldParams, WidgetState[] newParams) {
        try {
            LocalBroadcastManager sender = LocalBroadcastManager.getInstance(ApplicationState.instance);

            for (WidgetModel widget : model.widgets) {
                JSONArray array = new JSONArray();

                for (WidgetRef ref : widget.params) {
                    WidgetState oldLink = WidgetState.findWidget(oldParams, ref, widget.widgetId);
                    boolean oldConnected = oldLink != null && oldLink.active;

                    // A parameter that was not connected before cannot be disconnected now, so the
                    // new array is searched only for previously active links.
                    if (oldConnected) {
                        WidgetState newLink = WidgetState.findWidget(newParams, ref, widget.widgetId);
                        boolean newConnected = newLink != null && newLink.active;

                        // Only parameters that lost their connection are reported
                        if (newConnected) {
                            continue;
                        }

                        JSONObject paramObj = new JSONObject();
                        paramObj.put("parameterName", ref.name);
                        paramObj.put("networkValue", oldLink.value);
                        array.put(paramObj);
                    }
                }

                // Widgets with nothing lost get no broadcast, so receivers can treat any intent as
                // a real disconnect.
                if (array.length() > 0) {
                    Intent networkListChangedIntent = new Intent("disconnectedParamsInfo");
                    networkListChangedIntent.putExtra("widgetId", widget.widgetId);
                    networkListChangedIntent.putExtra("disconnectedParamsInfo_extra", array.toString());
                    sender.sendBroadcast(networkListChangedIntent);
                }
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Logs a "dashboard_save" analytics event. The mode comes from
     * SaveModeResolver.ordinalOf(request.type): 0 is an existing save, 1 a new save, 2 save_as, 3
     * save_copy. Example: ordinal 3 with success=false logs state "existing", action "save_copy",
     * success "no". Any ordinal outside 0 to 3 returns before logging, so no event is recorded.
     */
    public static void trackSave(Dashboard dashboard, SaveRequest request, boolean success) {
        String action = "save";
        String state = "existing";

        switch (SaveModeResolver.ordinalOf(request.type)) {
            case 0:
                break;
            case 1:
                state = "new";
                break;
            case 2:
                action = "save_as";
                break;
            case 3:
                action = "save_copy";
                break;
            default:
                return;
        }

        dashboard.tracker.logEvent(new AnalyticsEvent("dashboard_save",
                MapUtils.mapOf(
                        new Pair2<>("state", state),
                        new Pair2<>("action", action),
                        new Pair2<>("success", success ? "yes" : "no")
                )
        ));
    }

    /**
     * Asks the user what to do with unsaved widget content, chosen by the savability ordinal. Each
     * button or cancel path reports through a listener built with savesResultCallback and a
     * numeric code. If the ordinal matches no case, no dialog is shown and the callback is never
     * called. The widgets map passed in is what the listeners act on; checkOtherWidgetsUnsaved
     * passes a copy without the calling widget.
     */
    public static void showUnsavedDialog(Dashboard dashboard, WidgetModel model, Callback<WidgetSaveResult> savesResultCallback, DashboardFragment fragment, Map<String, WidgetFragment> widgets, WidgetSavability savability) {
        switch (savability.ordinal()) {
            // Nothing to save, so the callback answers at once without any dialog.
            case 0:
                savesResultCallback.onResult(WidgetSaveResult.NO_MODIFICATIONS);
                break;
            // Savable content: save (listener code 0), discard (code 1) or cancel. Both the Cancel
            // button and a dismiss report code 2, so back and outside taps end the same way as
            // Cancel.
            case 1: {
                    androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity());

                    alertDialog.setTitle(R.string.workspace_unsaved_content_savable_title);
                    alertDialog.setMessage(R.string.workspace_unsaved_content_savable_message);

                    alertDialog.setPositiveButton(R.string.workspace_unsaved_content_button_save_changes, new UnsavedContentClickListener(

                            dashboard, fragment, widgets, savesResultCallback, 0));
                    alertDialog.setNegativeButton(R.string.workspace_unsaved_content_button_discard_changes,new UnsavedContentClickListener(

                            dashboard, fragment, widgets, savesResultCallback, 1));
                    alertDialog.setNeutralButton(R.string.general_cancel, new DialogButtonListener(savesResultCallback, 2));

                    alertDialog.setOnCancelListener(new CancelListener2(savesResultCallback, 2));
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                }
                break;
            // Content that needs user interaction before saving: return to the dashboard (code 3
            // on button and cancel), or discard through listener code 2.
            case 2: {
                    androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity());

                    alert.setTitle(R.string.workspace_unsaved_content_needs_user_interaction_title);
                    alert.setMessage(R.string.workspace_unsaved_content_needs_user_interaction_message);
                    alert.setPositiveButton(R.string.workspace_unsaved_content_button_return_to_dashboard, new DialogButtonListener(savesResultCallback, 3));

                    alert.setOnCancelListener(new CancelListener2(savesResultCallback,3));
                    alert.setCancelable(true);
                    alert.setNegativeButton(R.string.workspace_unsaved_content_button_discard_changes,
                            new UnsavedContentClickListener(dashboard, fragment, widgets, savesResultCallback, 2));

                    alert.show();
                }

                break;
            // Content that cannot be saved: wait (code 4 on button and cancel) or ignore through
            // listener code 3. setCancelable is not called here, so the builder's default applies.
            case 3: {
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity());

                alertDialog.setTitle(R.string.workspace_unsaved_content_unsavable_title);
                alertDialog.setMessage(R.string.workspace_unsaved_content_unsavable_message);

                alertDialog.setPositiveButton(R.string.workspace_unsaved_content_button_wait, new DialogButtonListener(savesResultCallback, 4));
                alertDialog.setNegativeButton(R.string.workspace_unsaved_content_button_ignore,
                        new UnsavedContentClickListener(dashboard, fragment, widgets, savesResultCallback, 3));

                alertDialog.setOnCancelListener(new CancelListener2(savesResultCallback, 4));
                alertDialog.show();
            } break;
        }
    }

    public boolean isSaveCopy() {
        return state == 3;
    }

    /**
     * True as soon as any widget fragment is in a state other than SAVED. That includes states the
     * user cannot save. It is false when there is no reference or the fragment is gone.
     */
    public boolean hasUnsavedWidgetChanges() {
        WeakReference<DashboardFragment> dashboardRef = this.dashboardRef;

        if (dashboardRef == null)
            return false;

        DashboardFragment fragment = dashboardRef.get();

        if (fragment != null) {
            for (Map.Entry<String, WidgetFragment> e : fragment.widgets.entrySet()) {
                WidgetSavability displayState = e.getValue().displayState;

                if (displayState != WidgetSavability.SAVED)
                    return true;
            }
        }

        return false;
    }

    public boolean isSingleWidgetDashboard() {
        // Requires exactly one widget that fills both axes. The size check runs first, so an empty
        // list never reaches get(0).
        return widgets.size() == 1 && widgets.get(0).getFillVertical() && widgets.get(0).getFillHorizontal();
    }

    /**
     * The flag covers dashboard-level edits and the fragment scan covers widget content; either
     * one makes the dashboard unsaved.
     */
    public boolean hasUnsavedChanges() {
        return hasUnsavedChanges || hasUnsavedWidgetChanges();
    }

    public boolean isSaveAs() {
        return state == 2;
    }

    public boolean isSaveAsOrCopy() {
        return isSaveAs() || isSaveCopy();
    }

    /**
     * Gives a non-persistent single-widget dashboard the widget's caption as its name, then
     * re-selects it so the selection sees the new name. Persistent dashboards keep their stored
     * name.
     */
    public void applySingleWidgetName() {
        if (!persistent && isSingleWidgetDashboard()) {
            setName(widgets.get(0).getCaption());
            ApplicationState.dashboardSelection.setSelectedDashboard(this, false);
        }
    }

    /**
     * Fetches the current network links for this dashboard. On success it swaps them into
     * parameterBindings. The callback may be null; removeWidget calls this only for the side
     * effect of refreshing the links.
     */
    public void loadNetworks(final TaskCallback<WidgetState[]> callback) {
        BackendCommunicator.getNetworks(this, context.homeContent, new TaskCallback() {
            @Override
            public void onCancelled() {
                if (callback != null)
                    callback.onCancelled();
            }

            @Override
            public void onError(ApiError error) {
                if (callback != null)
                    callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                WidgetState[] newParams = (WidgetState[]) data;

                // The broadcast must run before the assignment, because it compares the old
                // bindings with the new ones; in the reverse order no disconnect would ever be
                // found.
                broadcastDisconnectedParams(Dashboard.this, parameterBindings, newParams);
                parameterBindings = newParams;

                TaskCallback listener = callback;

                if (listener != null) {
                    listener.onSuccess(newParams);
                }
            }
        }).start2();
    }

    /**
     * Removes a widget on the server and locally. A pending load for that widget is cancelled
     * first so it cannot finish against a removed widget. Here callback must be non-null; the
     * wrapper forwards to it without checks.
     */
    public void removeWidget(final WidgetModel widget, final TaskCallback<Object> callback) {
        Cancellable loadRequest = widget.loadRequest;

        if (loadRequest != null) {
            loadRequest.cancel();
        }

        // Cleared even when nothing was pending, so the widget holds no stale handle.
        widget.loadRequest = null;

        TaskCallback<Object> widgetCallback = new TaskCallback<Object>() {
            @Override
            public void onCancelled() {
                callback.onCancelled();
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                // The removed widget's links are now stale, so networks are reloaded, with no
                // callback, before the caller is told of success.
                loadNetworks(null);
                callback.onSuccess(data);
            }
        };

        URI uri = BackendCommunicator.buildWidgetUri(widget);

        try {
            JSONObject widgetIdJson = new JSONObject();
            widgetIdJson.put("id", widget.widgetId);

            BackendRequest removeWidgetRequest = SessionManager.getInstance()
                    .createTypedRequest(uri, widgetIdJson.toString(), widgetCallback);

            // Serial execution queues this request behind other serial requests, so a removal is
            // not reordered with saves.
            removeWidgetRequest.setSerialExecution(true);
            removeWidgetRequest.start2();
        } catch (JSONException e) {
            callback.onError(new ApiError(e));
        }

        // The local removal happens right after the request starts, not on server success, and
        // also runs when building the JSON failed. WidgetList.remove refreshes the dashboard name.
        widgets.remove(widget);
    }

    /**
     * Saves the dashboard directly or opens the save dialog first, depending on the save type.
     *
     * @return the running request, or null if the save dialog was opened.
     */
    public Cancellable saveDashboard(final SaveRequest dto, TaskCallback<JSONObject> callback) {
        // Routing by type and persistence. Type 2 always sends directly. A persistent dashboard
        // with type 1 also sends directly. Any other type on a persistent dashboard opens the
        // dialog. A non-persistent dashboard has dto.type rewritten to 2 and opens the dialog.
        // Example: non-persistent, type 1 → dto.type becomes 2, the dialog opens, and the method
        // returns null.
        int type = dto.type;

        if (type == 2) {
            return this.sendSaveRequest(dto, callback);
        }
        if (persistent) {
            if (type == 1)
                return this.sendSaveRequest(dto, callback);
            openSaveDialog(dto, callback);
        } else {
            // The rewrite mutates the caller's SaveRequest, which the dialog then receives as its
            // saveRequest.
            dto.type = 2;
            openSaveDialog(dto, callback);
        }
        return null;
    }

    /**
     * Builds the save dialog and its content fragment, and cross-links them with this dashboard,
     * the selected folder and the request. The SaveResultDispatcher becomes the dialog's callback,
     * so the original callback is reached only through it.
     */
    public final void openSaveDialog(SaveRequest dto, TaskCallback<JSONObject> callback) {
        ContentBrowserNode node = this.node;

        // The folder is looked up again by identifier, so the dialog gets the node instance
        // homeContent currently holds rather than an old copy.
        if (node != null) {
            // Update the selected folder, if it has been refreshed
            this.node = context.homeContent.getNode(node.getUniqueItemIdentifier());
        }

        ContentConnection2 dashboards = context.homeContent;
        ContentBrowserNode selectedFolder = this.node;
        SaveResultDispatcher result = new SaveResultDispatcher(this, dto, callback);

        FragmentActivity activity = ApplicationState.getCurrentStartedRmActivity();

        // If no started activity is alive, nothing is shown and the callback is never invoked.
        if (ApplicationState.isActivityAlive(activity)) {
            SaveDashboardDialog dialog = new SaveDashboardDialog();

            SaveDashboardFragment content = new SaveDashboardFragment();

            content.selectedFolder = selectedFolder;
            content.dashboard = this;
            content.host = dialog;
            content.saveDialog = dialog;

            dialog.callback = result;
            dialog.target = this;
            dialog.viewModel = content;
            // Listener code 1 is handed to SaveDialogClickListener as is; its meaning lives in
            // that class.
            content.locationClickListener = new SaveDialogClickListener(dialog,1);
            dialog.saveRequest = dto;
            dialog.dashboards = dashboards;
            dialog.show(activity.getSupportFragmentManager(), "save dashboard dialog");
        }
    }

    /**
     * Tells each affected widget page to save or discard its unsaved content by running a script
     * in its web view, with a progress overlay shown meanwhile. The result is MODIFICATIONS_SAVED
     * when the choice is SAVE and MODIFICATIONS_DISCARDED otherwise; with no web views to run it
     * is delivered at once. Otherwise UnsavedContentScriptCallback, which receives the shared list
     * of web views, is left to deliver it.
     */
    public final void handleUnsavedWidgetContent(WidgetSaveChoice choice, DashboardFragment fragment, Map<String, ? extends WidgetFragment> widgets, Callback<WidgetSaveResult> callback) {
        WidgetSaveChoice save = WidgetSaveChoice.SAVE;
        // Recorded before any script runs, so checkWidgetChanges and checkOtherWidgetsUnsaved see
        // the pending action while pages are working.
        unsavedChanges = new PendingWidgetSave(choice);
        LinkedList<SubclassedWebView> webViews = new LinkedList<>();

        for (Map.Entry<String, ? extends WidgetFragment> entry : widgets.entrySet()) {
            WidgetFragment widget = entry.getValue();
            WidgetSavability savability = widget.displayState;

            // Savable widgets are always handled, the others only when discarding their unsaved content
            if (savability != WidgetSavability.SAVABLE && (choice != WidgetSaveChoice.DISCARD
                    || savability == WidgetSavability.SAVED)) {
                continue;
            }

            SubclassedWebView webView = widget.webView;

            // Widgets without a web view are dropped. If every selected widget lacks one, the list
            // stays empty and the result is reported immediately.
            if (webView != null) {
                webViews.add(webView);
            }
        }

        WidgetSaveResult result = choice == save ? WidgetSaveResult.MODIFICATIONS_SAVED : WidgetSaveResult.MODIFICATIONS_DISCARDED;

        if (webViews.isEmpty()) {
            callback.onResult(result);
        } else {
            fragment.progressMessage = fragment.getString(choice == save ? R.string.workspace_unsaved_content_processing
                    : R.string.workspace_unsaved_content_discarding);
            fragment.showProgressOverlay();

            for (SubclassedWebView webView : webViews) {
                boolean shouldSave = choice == save;

                // Each web view gets its own callback, but all of them share the same webViews
                // list, callback, result and fragment.
                webView.scriptCallback = new UnsavedContentScriptCallback(this, webView, webViews, callback, result, fragment);
                // %b renders the Boolean as true or false, so the page receives
                // handleUnsavedContentModifications(true) to save and (false) to discard.
                webView.evaluateScript(String.format("Infor.mobile.handleUnsavedContentModifications(%b);", Boolean.valueOf(shouldSave)));
            }
        }
    }

    /**
     * Checks the widgets other than the given one before that widget acts. dashboardRef must be
     * set, because only its target is null-checked. A gone fragment, or a save or discard already
     * pending, yields ACTION_DISCARDED.
     */
    public void checkOtherWidgetsUnsaved(WidgetModel widget, Callback<WidgetSaveResult> callback) {
        DashboardFragment fragment = this.dashboardRef.get();

        if (fragment == null) {
            callback.onResult(WidgetSaveResult.ACTION_DISCARDED);
            return;
        }

        // A copy, so removing the calling widget leaves the fragment's own map untouched; the
        // dialog and its listeners work on this copy.
        HashMap<String, WidgetFragment> otherWidgets = new HashMap<>(fragment.widgets);
        otherWidgets.remove(widget.widgetId);

        if (unsavedChanges == null) {
            WidgetSavability maxState = WidgetSavability.SAVED;

            for (Map.Entry<String, WidgetFragment> e : otherWidgets.entrySet()) {
                WidgetSavability displayState = e.getValue().displayState;

                // States are ranked by their value field, so the highest ranked state wins.
                // Example: SAVED and SAVABLE → SAVABLE, which selects the matching dialog. With no
                // other widgets it stays SAVED.
                if (displayState.value > maxState.value)
                    maxState = displayState;
            }

            showUnsavedDialog(this, widget, callback, fragment, otherWidgets, maxState);
            return;
        }

        callback.onResult(WidgetSaveResult.ACTION_DISCARDED);
    }

    /**
     * Shorthand that lets the unsaved flag follow the modified flag; a save success calls it with
     * false to clear both.
     */
    public void updateModifiedState(boolean modified) {
        setModifiedState(modified, true, null);
    }

    /**
     * Updates the modified, ever-modified and unsaved flags, then broadcasts "Dashboard modified
     * broadcast" when a flag changed or extras were given. Each flag extra is attached only when
     * that flag changed, so receivers must treat a missing extra as unchanged. Example: both flags
     * false, call (true, false, null) → hasBeenModified becomes true and hasUnsavedChanges stays
     * false. The intent then carries only the modified extra plus the GUID and ODID.
     */
    public void setModifiedState(boolean modified, boolean trackUnsaved, Bundle extras) {
        boolean wasModified = hasBeenModified;
        hasBeenModified = modified;
        boolean hadUnsavedChanges = hasUnsavedChanges;

        if (modified) {
            everModified = true;
        }

        // With tracking on, the unsaved flag mirrors modified. With tracking off, a modification
        // leaves it as it was, and only an unmodified state clears it.
        if (trackUnsaved) {
            hasUnsavedChanges = modified;
        } else if (!modified) {
            hasUnsavedChanges = false;
        }

        if (hadUnsavedChanges != hasUnsavedChanges || wasModified != modified || extras != null) {
            Intent intent = new Intent("Dashboard modified broadcast");

            if (hadUnsavedChanges != hasUnsavedChanges) {
                intent.putExtra("Dashboard modified for unsaved changes broadcast extra", hasUnsavedChanges);
            }

            if (wasModified != hasBeenModified) {
                intent.putExtra("Dashboard modified broadcast extra", hasBeenModified);
            }

            // The GUID and ODID are always attached, so receivers can tell which dashboard changed
            // even when only extras triggered the broadcast.
            intent.putExtra("Modified dashboard GUID", mUniqueItemIdentifier.guid);
            intent.putExtra("Modified dashboard ODID", originalDashboardId);

            if (extras != null) {
                intent.putExtras(extras);
            }

            LocalBroadcastManager.getInstance(ApplicationState.instance).sendBroadcast(intent);
        }
    }

    /**
     * Wraps the list in a new WidgetList. The copy constructor does not call updateDashboardName,
     * so the name is not refreshed by this call.
     */
    public void setWidgets(List<WidgetModel> list) {
        widgets = new WidgetList<>(list);
    }

    /**
     * If there are unsaved changes, show a prompt to the user asking him what to do.
     *
     * @param callback The callback to trigger after the user has chosen an option.
     */
    public void ensureSaved(FragmentActivity activity, boolean ignorable, boolean reload, final TaskCallback<JSONObject> callback) {
        // The dashboard-level flag takes priority: when set, the user is prompted and widget
        // content is not checked first.
        if (hasUnsavedChanges) {
            showUnsavedChangesPrompt(activity, ignorable, reload, callback);
        } else {
            WeakReference<DashboardFragment> dashboardRef = this.dashboardRef;
            DashboardFragment fragment;

            if (dashboardRef == null) {
                fragment = null;
            } else {
                fragment = dashboardRef.get();
            }

            if (fragment != null) {
                DashboardFragment.WidgetMap<String, WidgetFragment> widgets = fragment.widgets;

                // Widget content is checked next. The handler receives either the pending-action
                // result or the highest savability, and DashboardActionCallback code 1 wraps the
                // caller's callback.
                checkWidgetChanges(fragment, widgets, new UnsavedContentHandler(this, new DashboardActionCallback(callback, 1)));
            } else {
                // With no live fragment there is no widget content to check, so the call succeeds
                // with null data.
                callback.onSuccess(null);
            }
        }
    }

    /**
     * Asks whether to save. Yes goes to SaveChangesClickListener with the reload flag. No reports
     * code 0. When ignorable is true, a Cancel button (code 1) and a cancel listener are added. A
     * null activity is replaced by the current started activity.
     */
    public final void showUnsavedChangesPrompt(FragmentActivity activity, boolean ignorable, boolean reload, final TaskCallback<JSONObject> callback) {
        if (activity == null) {
            activity = ApplicationState.getCurrentStartedRmActivity();
        }

        AlertBuilder alertDialog = AlertBuilder.createWithIds(activity,
                R.string.workspace_unsaved_changes_title,
                R.string.workspace_unsaved_changes_message);

        alertDialog.setPositiveButton(R.string.general_yes, new SaveChangesClickListener(this, reload, activity, callback));
        alertDialog.setNegativeButton(R.string.general_no, new DialogClickListener2(callback, 0));
        if (ignorable) {
            alertDialog.setNeutralButton(R.string.general_cancel, new DialogClickListener2(callback, 1));

            alertDialog.setOnCancelListener(new CancelCallbackListener(callback, 0));
        }

        // Cancel-on-outside-touch and back-cancel both follow ignorable, so a non-ignorable prompt
        // can only be left through Yes or No.
        alertDialog.cancelableOnTouchOutside = ignorable;
        alertDialog.setCancelable(ignorable);
        alertDialog.show();
    }

    /**
     * Overwrites this dashboard's fields from a server JSON object. It is used by the JSON
     * constructor and after each successful save. Missing optional values get the defaults shown
     * below, and permission and applicationInfo are replaced only when their keys are present.
     */
    public void parseFromJson(JSONObject jsonObject, ContentConnection2 contentConnection) {
        // The identifier pairs the JSON "id" and "unique" with the connection's unique name,
        // replacing any identifier set earlier.
        mUniqueItemIdentifier = new UniqueItemIdentifier (
                SettingsJsonParser.optString(jsonObject, "id"),
                SettingsJsonParser.optString(jsonObject, "unique"),
                contentConnection.getUniqueName());

        originalDashboardId = SettingsJsonParser.optString(jsonObject, "odid");
        parentId = SettingsJsonParser.optString(jsonObject, "parentId");
        mName = SettingsJsonParser.optString(jsonObject, "name");
        mDescription = SettingsJsonParser.optString(jsonObject, "description");
        creator = SettingsJsonParser.optString(jsonObject, "creator");
        createdDate = SettingsJsonParser.optString(jsonObject, "createdDate");
        createdTime = SettingsJsonParser.optString(jsonObject, "createdTime");
        modifier = SettingsJsonParser.optString(jsonObject, "modifier");
        modifiedDate = SettingsJsonParser.optString(jsonObject, "modifiedDate");
        modifiedTime = SettingsJsonParser.optString(jsonObject, "modifiedTime");
        width = SettingsJsonParser.optInteger(jsonObject, "width");
        height = SettingsJsonParser.optInteger(jsonObject, "height");
        headers = SettingsJsonParser.optBooleanOrDefault(jsonObject, "headers", Boolean.FALSE);

        try {
            Object background = null;

            try {
                if (jsonObject.has("dashboardbackground")) {
                    background = jsonObject.get("dashboardbackground");
                }
            } catch (JSONException e) {
                e.getMessage();
            }

            // The value is prefixed with "#". Example: "336699" becomes "#336699". A missing key
            // leaves background null and produces "#null". That string, like any other unparseable
            // value, makes parseColor throw IllegalArgumentException, and the colour falls back to
            // white.
            backgroundColor = Color.parseColor("#" + background);
        } catch (IllegalArgumentException e) {
            backgroundColor = Color.WHITE;
        }

        // Absent permission keeps the existing mPermission, so a reparse after saving does not
        // wipe it.
        Integer permission = SettingsJsonParser.optInteger(jsonObject, "permission");

        if (permission != null) {
            mPermission = new SerializableValue(permission);
        }

        persistent = SettingsJsonParser.optBooleanOrDefault(jsonObject, "persistent", Boolean.FALSE);

        if (jsonObject.has("application")) {
            applicationInfo = new ComponentInfo(SettingsJsonParser.optJSONObject(jsonObject, "application"));
        }

        protectedFlag = SettingsJsonParser.optBooleanOrDefault(jsonObject, "protected", Boolean.FALSE);
        contentLocked =  SettingsJsonParser.optBoolean(jsonObject, "isContentLocked");
        networkAutoDetection =  SettingsJsonParser.optBooleanOrDefault(jsonObject, "networkAutoDetection", Boolean.TRUE);
        mContentConnection = contentConnection;

        maxWidth = SettingsJsonParser.optIntegerOrDefault(jsonObject,"maxWidth", -1);
        maxHeight = SettingsJsonParser.optIntegerOrDefault(jsonObject,"maxHeight", -1);
        percentageWidth = SettingsJsonParser.optIntegerOrDefault(jsonObject,"percentageWidth", 100);
        percentageHeight = SettingsJsonParser.optIntegerOrDefault(jsonObject,"percentageHeight", 100);
        // Newer payloads carry separate axis types, where "automatic" gives AUTOMATIC and any
        // other value gives EXACT. Older payloads carry a single "sizeType", where "fixed" gives
        // EXACT and any other value gives AUTOMATIC for both axes. toJson writes "fit" in that
        // case, which reads back as AUTOMATIC.
        if (jsonObject.has("horizontalLayoutType")) {
            horizontalLayout = SettingsJsonParser.optString(jsonObject, "horizontalLayoutType").equals("automatic") ? LayoutType.AUTOMATIC : LayoutType.EXACT;
            verticalLayout = SettingsJsonParser.optString(jsonObject, "verticalLayoutType").equals("automatic") ? LayoutType.AUTOMATIC : LayoutType.EXACT;
        } else {
            LayoutType layout = SettingsJsonParser.optString(jsonObject, "sizeType").equals("fixed") ? LayoutType.EXACT : LayoutType.AUTOMATIC;
            horizontalLayout = layout;
            verticalLayout = layout;
        }
        // Only the integer 1 enables margins; 0, a missing key or any other number leaves them
        // off.
        margins = SettingsJsonParser.optIntegerOrDefault(jsonObject,"margins", Integer.valueOf(0)).intValue() == 1;
    }

    /**
     * Keeps a non-persistent, currently selected dashboard named after its content. A single
     * full-size widget gives its caption; otherwise, including an empty list, the name is the
     * localized new-dashboard string. WidgetList calls this after each mutation. Re-selection
     * happens only when the name actually changes, so unchanged lists cause no selection updates.
     */
    public void updateDashboardName() {
        boolean isSingleWidget = isSingleWidgetDashboard();
        String newDashboardName = AppUtils.getStringResource(R.string.toolbar_dashboard_new_dashboard);

        if (!persistent) {
            ApplicationState.DashboardSelection selection = ApplicationState.dashboardSelection;

            if (selection.dashboardModel == this) {
                if (!isSingleWidget) {
                    if (!mName.equals(newDashboardName)) {
                        mName = newDashboardName;
                        // The unique name is regenerated with the display name, so the two never
                        // diverge.
                        mUniqueItemIdentifier.uniqueName = AppUtils.toUniqueName(newDashboardName);

                        selection.setSelectedDashboard(this, false);
                    }
                } else {
                    String singleWidgetDashboardTitle = widgets.get(0).caption;

                    if (!mName.equals(singleWidgetDashboardTitle)) {
                        mName = singleWidgetDashboardTitle;
                        mUniqueItemIdentifier.uniqueName = AppUtils.toUniqueName(singleWidgetDashboardTitle);

                        selection.setSelectedDashboard(this, false);
                    }
                }
            }
        }
    }

    /**
     * Asks the server to copy this dashboard under a new name and location. newLocation and
     * existingTarget must be non-null, because both are dereferenced. On a JSONException the error
     * goes through JsonErrors to the callback and no request is returned.
     */
    @Override
    public BackendRequest duplicateItem(String newName, String newUnique, String newDescription,
                                        ContentBrowserNode newLocation,
                                        ContentBrowserNode existingTarget, boolean overwrite, TaskCallback<Object> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("location", newLocation.getName());
            jsonObject.put("name", newName);
            jsonObject.put("unique", newUnique);
            jsonObject.put("description", newDescription);

            return BackendCommunicator.duplicateDashboard(this, context.homeContent,
                    jsonObject.toString(), existingTarget.getGuid(), existingTarget.getContentType(),
                    overwrite, callback);
        } catch (JSONException e) {
            JsonErrors.reportJsonError(e, callback);
            return null;
        }
    }

    @Override
    public ComponentInfo getApplicationInfo() {
        return applicationInfo;
    }

    @Override
    public String getCreationDate() {
        return createdDate;
    }

    @Override
    public String getCreationTime() {
        return createdTime;
    }

    @Override
    public String getCreator() {
        return creator;
    }

    @Override
    public String getModificationDate() {
        return modifiedDate;
    }

    @Override
    public String getModificationTime() {
        return modifiedTime;
    }

    @Override
    public String getModifier() {
        return modifier;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    /**
     * Injects this instance's dependencies; every constructor calls it before touching other
     * state.
     */
    public final void init() {
        ApplicationState.instance.appComponent.inject(this);
    }

    /**
     * What a widget page asks for when it reports a problem: the app and device, the server, this dashboard and
     * the widget.
     */
    public void requestDiagnosticsInfo(WidgetModel widget, Callback<JSONObject> callback) {
        // Builds a flat object of app package, OS release, device model, server URL, dashboard id
        // and name, and widget id and type. A missing current server is written as JSON null
        // rather than being left out.
        JSONObject info = new JSONObject();
        try {
            info.put("appPackage", ApplicationState.instance.getPackageName());
            info.put("osVersion", android.os.Build.VERSION.RELEASE);
            info.put("device", android.os.Build.MODEL);
            DashboardServer server = context.currentServer;
            info.put("server", server == null ? JSONObject.NULL : String.valueOf(server.getServerUrl()));
            info.put("dashboardId", getGuid());
            info.put("dashboardName", getName());
            info.put("widgetId", widget.widgetId);
            info.put("widgetType", widget.type);
        } catch (JSONException e) {
            // On a JSON failure the callback receives null instead of a partial object, so callers
            // must handle null.
            callback.onResult(null);
            return;
        }
        callback.onResult(info);
    }

    /** True when a widget's content can be locked (its page said it supports locking). */
    public boolean supportsContentLocking() {
        for (WidgetModel widget : widgets) {
            if (widget.contentLocked) {
                return true;
            }
        }
        return false;
    }

    /** True while the user touches a widget to move, resize or select it. */
    public void setInteracting(boolean interacting) {
        this.interacting = interacting;
    }

    @Override
    public boolean isProtected(){
        // Unboxed; both the field initializer and parseFromJson default it to FALSE.
        return protectedFlag;
    }

    /**
     * Reports either a pending save or discard, or the highest savability across the given
     * widgets, using the same ranking by value as checkOtherWidgetsUnsaved. An empty map resolves
     * to SAVED.
     */
    public final void checkWidgetChanges(DashboardFragment fragment, Map<String, WidgetFragment> widgets, EmptyMarker2 callback) {
        if (unsavedChanges != null) {
            callback.onPendingAction(fragment);
        } else {
            WidgetSavability maxState = WidgetSavability.SAVED;

            for (Map.Entry<String, WidgetFragment> e : widgets.entrySet()) {
                WidgetSavability displayState = e.getValue().displayState;

                if (displayState.value > maxState.value)
                    maxState = displayState;
            }

            callback.onSavabilityResolved(fragment, widgets, maxState);
        }
    }

    /**
     * Saves after checking widget content, through ConfirmCallback. dashboardRef must be set. If
     * its fragment is gone there is nothing to check, and performSave runs directly.
     */
    public final void proceedWithSave(final boolean shouldReload, final TaskCallback callback) {
        DashboardFragment fragment = dashboardRef.get();

        if (fragment == null) {
            performSave(shouldReload, callback);
            return;
        }

        DashboardFragment.WidgetMap<String, WidgetFragment> widgets = fragment.widgets;

        checkWidgetChanges(fragment, widgets, new UnsavedContentHandler(this, new ConfirmCallback(this, callback, shouldReload)));
    }

    /**
     * Finishes editing. In copy state (3), the active dashboard is cleared and the activity is
     * asked to cancel with DashboardActionCallback code 0. Otherwise replaceWidgets decides the
     * path: null saves at once without any checks; non-null prompts first when the dashboard-level
     * flag is set, then checks widgets and saves.
     */
    public void confirmAndSave(final boolean shouldReload, final Boolean replaceWidgets, final TaskCallback<Object> callback) {
        if (state == 3) {
            // In copy state, no live application activity means nothing happens and the callback
            // is never called.
            if (ApplicationState.isActivityAlive(ApplicationState.getCurrentApplicationActivity())) {
                clearActiveDashboard(shouldReload);

                ApplicationActivity activity = ApplicationState.getCurrentApplicationActivity();

                if (ApplicationState.isActivityAlive(activity)) {
                    activity.requestCancel(new DashboardActionCallback(callback, 0));
                }
            }
        } else {
            if (replaceWidgets != null) {
                if (hasUnsavedChanges) {
                    // replaceWidgets is unboxed into the prompt's ignorable flag, so TRUE offers
                    // Cancel and FALSE forces Yes or No. reload is always true here.
                    showUnsavedChangesPrompt(null, replaceWidgets, true, new TaskCallback<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            proceedWithSave(shouldReload, callback);
                        }

                        @Override
                        public void onCancelled() {
                            if (callback != null)
                                callback.onCancelled();
                        }

                        @Override
                        public void onError(ApiError error) {
                            if (callback != null)
                                callback.onError(error);
                        }
                    });
                } else {
                    proceedWithSave(shouldReload, callback);
                }
            } else {
                performSave(shouldReload, callback);
            }
        }
    }

    /**
     * Clears the global selection, but only while this dashboard's fragment still exists.
     * closingDashboard is passed through to setSelectedDashboard.
     */
    public void clearActiveDashboard(boolean closingDashboard) {
        WeakReference<DashboardFragment> dashboardRef = this.dashboardRef;

        if (dashboardRef != null && dashboardRef.get() != null) {
            ApplicationState.DashboardSelection selection = ApplicationState.dashboardSelection;

            selection.dashboard = null;
            selection.setSelectedDashboard(null, closingDashboard);
        }
    }

    /**
     * True when any widget model is flagged dirty; an empty list gives false.
     */
    public boolean hasModifiedWidgets() {
        for (WidgetModel wm : widgets) {
            if (wm.dirty) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the dashboard. A persistent dashboard is first cleared as the last opened dashboard,
     * and background work runs only when that setter reports a change. The selection is then
     * cleared. Only for a non-save-as while online is the resource closed on the server; otherwise
     * the callback succeeds right away with null data.
     */
    public final void performSave(boolean clearActiveDashboard, final TaskCallback<Object> callback) {
        if (persistent) {
            SessionData data = context;

            if (data.appPreferences.setLastOpenedDashboard(null)) {
                data.runInBackground();
            }
        }

        clearActiveDashboard(clearActiveDashboard);

        if (!isSaveAs() && OfflineManager.getInstance().isOnline()) { // Only close on the server when it's not a Save As action and the app is online
            TaskCallback<Object> saveCallback = new TaskCallback<Object>() {
                @Override
                public void onCancelled() {
                    if (callback != null)
                        callback.onCancelled();
                }

                // A close error reaches the caller as onSuccess(null), so the flow continues;
                // unlike a success, it leaves the modified state untouched.
                @Override
                public void onError(ApiError error) {
                    if (callback != null)
                        callback.onSuccess(null);
                }

                @Override
                public void onSuccess(Object data) {
                    // The modified state is cleared only after the server confirms the close.
                    updateModifiedState(false);

                    if (callback != null)
                        callback.onSuccess(data);
                }
            };

            Map<String, List<BitmapCallback>> pendingImageCallbacks = BackendCommunicator.pendingImageCallbacks;
            BackendCommunicator.closeResource(getGuid(), originalDashboardId, saveCallback);
        } else {
            if (callback != null)
                callback.onSuccess(null);
        }
    }

    /**
     * Posts the save to the SAVE_DASHBOARD endpoint of the home content connection. The body holds
     * this dashboard's id, its odid and an optional target id. The request runs serially and is
     * returned so the caller can cancel it. Every failure is tracked before it is handled. Three
     * error types open recovery dialogs whose listeners receive this dashboard, the request and
     * the callback; all other error types are passed to the callback.
     */
    public final Cancellable sendSaveRequest(final SaveRequest dto, final TaskCallback<JSONObject> callback) {
        String dashboardIdTo = dto.dashboardIdTo;
        ContentConnection2 dashboards = context.homeContent;
        TaskCallback<Object> saveRequestCallback = new TaskCallback<Object>() {
            @Override
            public void onError(ApiError error) {
                trackSave(Dashboard.this, dto, false);

                // The cases follow errorType's ordinal. Ordinal 0 offers saving as new (listener
                // code 0), overwriting (code 1) or cancelling. If no started activity is alive, no
                // dialog appears and the callback is never called.
                switch (error.errorType.ordinal()) {
                    case 0: {
                        FragmentActivity activity = ApplicationState.getCurrentStartedRmActivity();

                        if (activity != null && !activity.isFinishing()) {
                            AlertBuilder dialog = AlertBuilder.createWithIds(activity,
                                    R.string.edit_newer_version_exists_title,
                                    R.string.edit_newer_version_exists_message);

                            // The listeners get the dashboard (this would be the anonymous
                            // callback here).
                            dialog.setPositiveButton(R.string.edit_save_new,new DashboardModelClickListener(Dashboard.this, dto, callback, 0));
                            dialog.setNeutralButton(R.string.edit_overwrite_existing, new DashboardModelClickListener(Dashboard.this, dto, callback, 1));
                            dialog.setNegativeButton(R.string.general_cancel, new DialogClickListener2(callback, 2));
                            dialog.setOnCancelListener(new CancelCallbackListener(callback, 1));

                            dialog.show();
                        }
                        break;
                    }
                    case 1: { // The dashboard was deleted: remove it locally and offer to save it as a new one
                        ContentConnection2 homeContent = context.homeContent;
                        // The node is removed from the identifier map first. Only when no node was
                        // mapped is a removal published by identifier and content type, so
                        // listeners still hear about it.
                        ContentBrowserNode dashboardBrowserNode = homeContent.nodesByIdentifier.remove(Dashboard.this.getUniqueItemIdentifier());

                        if (dashboardBrowserNode != null) {
                            homeContent.removeNode(dashboardBrowserNode, true, false);
                        } else {
                            homeContent.publishRemoval(Dashboard.this.getUniqueItemIdentifier(), Dashboard.this.getContentType());
                        }

                        androidx.appcompat.app.AlertDialog.Builder deleteDialog = AlertBuilder.createWithTitleIds(
                                R.string.edit_dashboard_deleted_title,
                                R.string.edit_dashboard_deleted_message);

                        deleteDialog.setPositiveButton(R.string.edit_save_new, new DashboardModelClickListener(Dashboard.this, dto, callback,2));
                        deleteDialog.setNegativeButton(R.string.general_cancel, new DialogClickListener2(callback, 3));
                        deleteDialog.setOnCancelListener(new CancelCallbackListener(callback, 2));

                        deleteDialog.show();
                        break;
                    }
                    // The server's display message is placed before the generic explanation, and
                    // the only way forward offered is Save As, through listener code 3.
                    case 4: {
                        androidx.appcompat.app.AlertDialog.Builder incompatibleDialog = AlertBuilder.createWithTitleMessage (
                                R.string.edit_save_cannot_save_title,
                                error.getDisplayMessage() + "\n\n" + AppUtils.getStringResource(R.string.edit_save_cannot_save_message));

                        incompatibleDialog.setPositiveButton(R.string.toolbar_dashboard_save_as, new DashboardModelClickListener(Dashboard.this, dto, callback, 3));
                        incompatibleDialog.setNegativeButton(R.string.general_cancel, new DialogClickListener2(callback, 4));
                        incompatibleDialog.setOnCancelListener(new CancelCallbackListener(callback, 3));

                        incompatibleDialog.show();
                        break;
                    }
                    default:
                        callback.onError(error);
                        break;
                }
            }

            @Override
            public void onCancelled() {
                callback.onCancelled();
            }

            @Override
            public void onSuccess(Object data) {
                // Success is tracked and the modified state is cleared before parsing, so both
                // happen even if the response body is unusable.
                trackSave(Dashboard.this, dto, true);

                updateModifiedState(false);

                // The server copy in "data" refreshes this instance. Only type 1 also updates the
                // node in homeContent. A malformed body is ignored, and the raw data is still
                // passed to the callback.
                if (data != null) {
                    try {
                        JSONObject jsonValue = (JSONObject) data;
                        JSONObject jsonData = jsonValue.getJSONObject("data");

                        parseFromJson(jsonData, context.homeContent);

                        if (dto.type == 1) {
                            context.homeContent.updateNode(Dashboard.this);
                        }
                    } catch (JSONException ignored) {
                    }
                }

                callback.onSuccess((JSONObject) data);
            }
        };

        Map<String, List<BitmapCallback>> pendingImageCallbacks = BackendCommunicator.pendingImageCallbacks;
        JSONObject dashboardJson = new JSONObject();

        try {
            dashboardJson.put("id", getGuid());
            dashboardJson.put("odid", originalDashboardId);

            if (dashboardIdTo != null) {
                dashboardJson.put("dashboardIdTo", dashboardIdTo);
            }
        } catch (JSONException e) {
            // put cannot realistically fail for these string values, so a failure is raised as an
            // unchecked exception instead of being reported through the callback.
            throw new IllegalStateException(e);
        }

        SessionManager sessionManager = SessionManager.getInstance();
        URI uri = null;

        try {
            uri = UrlBuilder.buildUri(UrlBuilder.Endpoint.SAVE_DASHBOARD, null, false, true, dashboards.getGuid(),
                    null, null);
        } catch (MalformedURLException | URISyntaxException ignored) {
        }

        BackendRequest saveRequest = sessionManager.createServiceRequest(uri, dashboardJson.toString(), saveRequestCallback);

        saveRequest.setSerialExecution(true);

        saveRequest.start2();

        return saveRequest;
    }

    /**
     * A custom name wins; otherwise the GUID is shown, never mName.
     */
    public String getDisplayName() {
        return (customName == null) ? mUniqueItemIdentifier.guid : customName;
    }

    /**
     * Height plus a margin on each side. Example: height 400, margins on, margin size 8 → 400 + 16
     * = 416. With margins off the result is 400. A null height fails when unboxed.
     */
    public Integer getTotalHeight() {
        int margin = margins ? getMarginSize() * 2 : 0;
        return height + margin;
    }

    /**
     * Serializes the dashboard for the server, varying by server feature. Feature 16 removes
     * "headers". Feature 17 replaces "sizeType" with explicit size limits and per-axis layout
     * types. Feature 18 adds "margins" as 1 or 0. context.currentServer must be non-null. A
     * JSONException returns null instead of a partial object.
     */
    public JSONObject toJson() {
        JSONObject jsonResult = new JSONObject();
        DashboardServer server = context.currentServer;

        try {
            jsonResult.put("id", mUniqueItemIdentifier.guid);
            if (originalDashboardId != null)
                jsonResult.put("odid", originalDashboardId);
            jsonResult.put("parentId", parentId);
            jsonResult.put("name", mName);
            jsonResult.put("unique", mUniqueItemIdentifier.uniqueName);
            jsonResult.put("description", mDescription);
            jsonResult.put("creator", creator);
            jsonResult.put("createdDate", createdDate);
            jsonResult.put("createdTime", createdTime);
            jsonResult.put("modifier", modifier);
            jsonResult.put("modifiedDate", modifiedDate);
            jsonResult.put("modifiedTime", modifiedTime);

            if (width != null)
                jsonResult.put("width", width);
            if (height != null)
                jsonResult.put("height", height);
            if (!server.supportsFeature(16))
                jsonResult.put("headers", headers);
            jsonResult.put("dashboardbackground", AppUtils.toHexColor(backgroundColor));
            if (contentLocked != null)
                jsonResult.put("isContentLocked", contentLocked);
            jsonResult.put("networkAutoDetection", networkAutoDetection);

            if (server.supportsFeature(17)) {
                jsonResult.put("maxWidth", maxWidth);
                jsonResult.put("maxHeight", maxHeight);
                jsonResult.put("percentageWidth", percentageWidth);
                jsonResult.put("percentageHeight", percentageHeight);

                jsonResult.put("horizontalLayoutType", horizontalLayout.jsonValue);
                jsonResult.put("verticalLayoutType", verticalLayout.jsonValue);
            } else {
                // "fixed" only when both dimensions are set. Example: width 800 and height null →
                // "fit", which parseFromJson reads back as AUTOMATIC.
                jsonResult.put("sizeType", width != null && height != null ? "fixed" : "fit");
            }
            if (server.supportsFeature(18))
                jsonResult.put("margins", margins? 1 : 0);
        } catch (JSONException e) {
            return null;
        }
        return jsonResult;
    }

    /**
     * Taken from the session settings on each call, so a settings change alters totals without
     * reparsing.
     */
    public int getMarginSize() {
        return context.settings.widgetMarginSize;
    }

    /**
     * Collects the active links that include this widget. With multilinkedOnly, only links joining
     * more than one node are kept. Example: links A (active, nodes w1 and w2), B (active, node w1
     * only) and C (inactive, nodes w1 and w3). For w1 this gives [A, B], and with multilinkedOnly
     * it gives [A]. The array is read once into a local, so a concurrent loadNetworks swap does
     * not affect this scan.
     */
    public List<WidgetState> getParameterLinks(WidgetModel widgetModel, boolean multilinkedOnly) {
        LinkedList<WidgetState> links = new LinkedList<>();
        WidgetState[] parameterBindings = this.parameterBindings;

        for (WidgetState s : parameterBindings) {
            boolean linkRequirement = (!multilinkedOnly || s.nodes.size() > 1);

            if (s.active && linkRequirement && s.findNode(widgetModel.widgetId) != null)
                links.add(s);
        }

        return links;
    }

    /**
     * Linear search that returns the first widget whose id equals uid, or null when none does.
     */
    public WidgetModel findWidget(String uid) {

        WidgetModel widget = null;
        for (WidgetModel w : widgets) {
            if (w.widgetId.equals(uid)) {
                widget = w;
                break;
            }
        }
        return widget;
    }

    /**
     * Width plus a margin on each side, computed like getTotalHeight; a null width fails when
     * unboxed.
     */
    public Integer getTotalWidth() {
        int margin = margins ? getMarginSize() * 2 : 0;
        return width + margin;
    }

    /**
     * Creates a new, unsaved dashboard. The GUID is empty and the unique name is derived from the
     * name. Empty strings replace null metadata, and the layout and colour defaults match what
     * parseFromJson assumes for missing keys.
     */
    public Dashboard(String name, ContentConnection2 contentConnection) {
        super("", AppUtils.toUniqueName(name), contentConnection);

        init();
        mContentType = ContentType.Dashboard;

        mContentConnection = contentConnection;
        // A null name is stored as "", so later equals calls in updateDashboardName have a
        // non-null receiver.
        mName = (name != null) ? name : "";
        mDescription = "";
        creator = "";
        createdDate = "";
        createdTime = "";
        modifier = "";
        modifiedDate = "";
        modifiedTime = "";
        headers = Boolean.FALSE;
        backgroundColor = DEFAULT_BACKGROUND_COLOR;
        mPermission = new SerializableValue(7);
        networkAutoDetection = Boolean.TRUE;
        persistent = false;

        maxHeight = -1;
        maxWidth = -1;
        percentageHeight = 100;
        percentageWidth = 100;
        horizontalLayout = LayoutType.AUTOMATIC;
        verticalLayout = LayoutType.AUTOMATIC;

    }

    /**
     * Unlike the other constructors, this one does not pass an identifier to the superclass;
     * parseFromJson supplies the identifier and every other field.
     */
    public Dashboard(JSONObject jsonObject, ContentConnection2 contentConnection) {
        init();
        mContentType = ContentType.Dashboard;
        parseFromJson(jsonObject, contentConnection);
    }

    /**
     * Copy constructor. Permission gets a fresh SerializableValue, and the widget list is a new
     * WidgetList, so adding or removing widgets on the copy leaves the source alone. The
     * WidgetModel objects and the parameterBindings array are shared with the source.
     * originalDashboardId, node, dashboardRef and the modified flags are not assigned here.
     */
    public Dashboard(Dashboard dashboard) {
        super(dashboard.mUniqueItemIdentifier.guid, dashboard.mUniqueItemIdentifier.uniqueName, dashboard.mContentConnection);

        init();

        parentId = dashboard.parentId;
        customName = dashboard.customName;
        extra = dashboard.extra;
        mName = dashboard.mName;
        mDescription = dashboard.mDescription;
        creator = dashboard.creator;
        createdDate = dashboard.createdDate;
        createdTime = dashboard.createdTime;
        modifier = dashboard.modifier;
        modifiedDate = dashboard.modifiedDate;
        modifiedTime = dashboard.modifiedTime;
        width = dashboard.width;
        height = dashboard.height;
        backgroundColor = dashboard.backgroundColor;
        headers = dashboard.headers;
        protectedFlag = dashboard.protectedFlag;
        networkAutoDetection = dashboard.networkAutoDetection;
        if (dashboard.mPermission != null) {
            mPermission = new SerializableValue(dashboard.mPermission.value);
        }
        applicationInfo  = dashboard.applicationInfo;
        setWidgets(dashboard.widgets);
        parameterBindings = dashboard.parameterBindings;
        mContentType = dashboard.mContentType;
        state = dashboard.state;
        persistent = dashboard.persistent;

        maxWidth = dashboard.maxWidth;
        maxHeight= dashboard.maxHeight;
        percentageWidth = dashboard.percentageWidth;
        percentageHeight = dashboard.percentageHeight;
        horizontalLayout = dashboard.horizontalLayout;
        verticalLayout = dashboard.verticalLayout;
        margins = dashboard.margins;
    }

    /**
     * Widget list that refreshes the dashboard name whenever its content changes.
     */
    public class WidgetList<E> extends ArrayList<E> {

        /**
         * Neither constructor calls updateDashboardName; only the mutating methods below do.
         */
        public WidgetList() {
            super();
        }

        public WidgetList(Collection<? extends E> c) {
            super(c);
        }

        /**
         * Each override calls the parent method first and then refreshes the name, so the refresh
         * sees the updated contents. set, removeAll, retainAll and iterator removal are not
         * overridden and cause no refresh.
         */
        @Override
        public boolean add(E e) {
            boolean result = super.add(e);
            Dashboard.this.updateDashboardName();
            return result;
        }

        @Override
        public void add(int i, E e) {
            super.add(i, e);
            Dashboard.this.updateDashboardName();
        }

        @Override
        public boolean addAll(Collection<? extends E> c) {
            boolean result = super.addAll(c);
            Dashboard.this.updateDashboardName();
            return result;
        }

        @Override
        public boolean addAll(int i, Collection<? extends E> c) {
            boolean result = super.addAll(i, c);
            Dashboard.this.updateDashboardName();
            return result;
        }

        @Override
        public boolean remove(Object o) {
            boolean result = super.remove(o);
            Dashboard.this.updateDashboardName();
            return result;
        }

        @Override
        public E remove(int i) {
            E result = super.remove(i);
            Dashboard.this.updateDashboardName();
            return result;
        }

        @Override
        public void removeRange(int i, int i1) {
            // removeRange is protected in ArrayList; it is widened to public here and refreshes
            // the name like the other mutators.
            super.removeRange(i, i1);
            Dashboard.this.updateDashboardName();
        }

        @Override
        public void clear() {
            super.clear();
            Dashboard.this.updateDashboardName();
        }

        /**
         * Clears and adds through the parent methods, so the name is refreshed once, after the
         * list holds the new element, instead of once per step.
         */
        public void replaceWith(E e) {
            super.clear();
            super.add(e);
            Dashboard.this.updateDashboardName();
        }
    }

    /**
     * Axis sizing mode. key is the constant name, and jsonValue is its lowercase form ("exact" or
     * "automatic"), which toJson writes and parseFromJson compares against "automatic".
     */
    public enum LayoutType {
        EXACT("EXACT"),
        AUTOMATIC("AUTOMATIC");

        public final String key;
        public final String jsonValue;

        LayoutType(String key) {
            this.key = key;
            this.jsonValue = key.toLowerCase();
        }

        /**
         * Tries the constant name first, then falls back to matching key, and returns null when
         * neither matches.
         */
        public static LayoutType fromName (String name) {
            try {
                return LayoutType.valueOf(name);
            } catch (IllegalArgumentException e) {
                for (LayoutType layout : LayoutType.values()) {
                    if (layout.key.equals(name)) {
                        return layout;
                    }
                }
                return null;
            }
        }
    }

    /**
     * Save options passed through the save flow. type is mutable because saveDashboard may rewrite
     * it before the dialog opens. dashboardIdTo, when non-null, is added to the request body as
     * "dashboardIdTo".
     */
    public static class SaveRequest {
        public int type;
        public String dashboardIdTo;
        public boolean overwrite;

        public SaveRequest(int type, String dashboardIdTo, boolean overwrite) {
            this.type = type;
            this.dashboardIdTo = dashboardIdTo;
            this.overwrite = overwrite;
        }
    }
}
