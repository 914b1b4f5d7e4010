/*
 * Handles the outcome of a request that yields a Dashboard. Every outcome first clears the
 * activity's pendingCancellable. Cancel and error report a startup error and notify the item.
 * Success copies the keys present in the item's JSON onto the widget, then resets it to an
 * editable, full-fill widget at 0,0 on the loaded dashboard, and starts a createWidget request
 * whose handle is stored back in pendingCancellable.
 */
package infor;

import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.util.Objects;

import org.json.JSONObject;

public class WidgetLoadCallback implements Callback {
    public final ApplicationActivity activity;
    public final ContentBrowserItem item;
    public final WidgetModel widget;

    public WidgetLoadCallback(ApplicationActivity activity, ContentBrowserItem item, WidgetModel widgetModel) {
        this.activity = activity;
        this.item = item;
        this.widget = widgetModel;
    }

    /**
     * Cancel passes a null error to onStartupError and ends with finishPendingCallback. onError
     * passes the real error and ends with cancelPendingCallback.
     */
    @Override
    public void onCancelled() {
        this.activity.pendingCancellable = null;
        this.activity.onStartupError(null);
        this.item.cancelCallback();
        this.activity.finishPendingCallback();
    }

    @Override
    public void onError(ApiError cloudError) {
        this.activity.pendingCancellable = null;
        this.activity.onStartupError(cloudError);
        this.item.failCallback(cloudError);
        this.activity.cancelPendingCallback();
    }

    @Override
    public void onSuccess(Object obj) {
        Dashboard dashboard = (Dashboard) obj;
        // Cleared first, so the createWidget handle stored at the end is the only pending one
        // left.
        this.activity.pendingCancellable = null;
        JSONObject json = this.item.data.json;
        // Without item JSON the copy step is skipped, and only the fixed resets below apply.
        if (json != null) {
            WidgetModel widget = this.widget;
            Objects.requireNonNull(widget);
            // Each key is copied only when present, so absent keys leave the widget's current
            // values in place.
            if (json.has("id")) {
                widget.widgetId = SettingsJsonParser.optString(json, "id");
            }
            if (json.has("caption")) {
                widget.caption = SettingsJsonParser.optString(json, "caption");
            }
            if (json.has("top")) {
                widget.bounds.top = SettingsJsonParser.optInteger(json, "top");
            }
            if (json.has("left")) {
                widget.bounds.left = SettingsJsonParser.optInteger(json, "left");
            }
            if (json.has("width")) {
                widget.bounds.width = SettingsJsonParser.optInteger(json, "width");
            }
            if (json.has("height")) {
                widget.bounds.height = SettingsJsonParser.optInteger(json, "height");
            }
            if (json.has("properties")) {
                widget.properties = SettingsJsonParser.optJSONObject(json, "properties");
            }
            if (json.has("config")) {
                widget.setConfig(SettingsJsonParser.optJSONObject(json, "config"));
            }
            if (json.has("content")) {
                widget.content = SettingsJsonParser.optString(json, "content");
            }
            // fillChanged records whether either fill flag came from JSON. Both the current and
            // the initial fill value are set from it.
            boolean fillChanged = false;
            if (json.has("fillhorizontal")) {
                widget.fillHorizontal = SettingsJsonParser.optBooleanOrDefault(json, "fillhorizontal", Boolean.FALSE).booleanValue();
                widget.initialFillHorizontal = widget.fillHorizontal;
                fillChanged = true;
            }
            if (json.has("fillvertical")) {
                widget.fillVertical = SettingsJsonParser.optBooleanOrDefault(json, "fillvertical", Boolean.FALSE).booleanValue();
                widget.initialFillVertical = widget.fillVertical;
                fillChanged = true;
            }
            // updateDashboardName runs against the widget's current dashboard, before that
            // dashboard is replaced further down.
            if (fillChanged) {
                widget.dashboard.updateDashboardName();
            }
            if (json.has("preserveratio")) {
                SettingsJsonParser.optBooleanOrDefault(json, "preserveratio", Boolean.TRUE).booleanValue();
            }
            if (json.has("marginsVisibility")) {
                // The integer is converted to Short through its string form. A value outside the
                // short range, such as 40000, throws NumberFormatException; the same applies to
                // collapsingdirection.
                widget.marginsVisibility = Short.valueOf(String.valueOf(SettingsJsonParser.optInteger(json, "marginsVisibility")));
            }
            if (json.has("type")) {
                widget.widgetType = WidgetModel.parseType(SettingsJsonParser.optString(json, "type"));
            }
            // The size limits are read from widget.properties rather than json, so properties must
            // be assigned before this block. A limit missing there leaves the current value.
            if (json.has("properties") && widget.properties != null) {
                if (widget.properties.has("prefwidth")) {
                    widget.prefWidth = SettingsJsonParser.optIntegerOrDefault(widget.properties, "prefwidth", 0);
                }
                if (widget.properties.has("prefheight")) {
                    widget.prefHeight = SettingsJsonParser.optIntegerOrDefault(widget.properties, "prefheight", 0);
                }
                if (widget.properties.has("minwidth")) {
                    widget.minWidth = SettingsJsonParser.optIntegerOrDefault(widget.properties, "minwidth", 0);
                }
                if (widget.properties.has("minheight")) {
                    widget.minHeight = SettingsJsonParser.optIntegerOrDefault(widget.properties, "minheight", 0);
                }
                if (widget.properties.has("maxwidth")) {
                    SettingsJsonParser.optIntegerOrDefault(widget.properties, "maxwidth", 10000);
                }
                if (widget.properties.has("maxheight")) {
                    SettingsJsonParser.optIntegerOrDefault(widget.properties, "maxheight", 10000);
                }
            }
            if (json.has("params")) {
                widget.params = WidgetModel.parseParams(SettingsJsonParser.optJSONArrayOrNull(json, "params", true));
            }
            if (json.has("collapsed")) {
                widget.collapsed = SettingsJsonParser.optBoolean(json, "collapsed");
            }
            if (json.has("collapsingdirection")) {
                widget.collapsingDirection = Short.valueOf(String.valueOf(SettingsJsonParser.optInteger(json, "collapsingdirection")));
            }
            if (json.has("showTitle")) {
                widget.showTitle = SettingsJsonParser.optBoolean(json, "showTitle");
            }
            // originalBounds is built from widget.bounds here, after the JSON values and before
            // the reset below sets top and left to 0.
            widget.originalBounds = new HoveredShapeSkeleton(widget.bounds);
        }
        // These resets run with or without JSON and override any JSON top, left and fill values.
        // The widget ends up at 0,0, filling both axes, editable and with no expanded bounds.
        WidgetModel widgetModel = this.widget;
        widgetModel.isReadOnly = false;
        widgetModel.expandedBounds = null;
        widgetModel.bounds.top = 0;
        widgetModel.bounds.left = 0;
        widgetModel.setFillHorizontal(true);
        this.widget.setFillVertical(true);
        // The loaded dashboard replaces the widget's previous one before resolveUrl and the create
        // request run.
        this.widget.dashboard = dashboard;
        this.widget.resolveUrl();
        ScreenRegistry.INSTANCE.refresh(ScreenRegistry.ScreenKind.OPEN_CONTENT);
        // cancelPendingCallback runs before the new createWidget handle is stored in
        // pendingCancellable.
        this.activity.cancelPendingCallback();
        // The request carries the widget, its connection GUID and OPEN_DASHBOARD as the origin.
        // WidgetSaveCallback receives this callback instance.
        this.activity.pendingCancellable = BackendCommunicator.createWidget(this.widget, this.widget.connection.getGuid(), BackendRequest.RequestOrigin.OPEN_DASHBOARD, new WidgetSaveCallback(this));
    }
}
