/*
 * Holds one dashboard widget's state (identity, type, geometry, fill and collapse flags, JSON
 * properties and config, data connection and parameters) and converts it to and from JSON.
 * Instances come from fromJson (saved layout), fromTemplate or fromItem (a new widget from a
 * report template) or create (explicit values); each factory picks the class through newInstance,
 * and all but create end with resolveUrl, which needs dashboard and isReadOnly set first. During
 * resizing, bounds change through resizeTo or setPreResizeBounds, while savedBounds and
 * originalBounds keep the geometry that restoreSavedBounds and resetBounds return to, and
 * needsRefit records whether the widget shrank below savedBounds. Changes leave through local
 * broadcasts and BackendCommunicator.saveWidget, and the fill, config and custom-caption setters
 * ask the dashboard to refresh its name.
 */
package com.branerix.dashboards.dashboard.widget;

import android.content.Intent;
import android.graphics.Bitmap;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.dashboard.model.Dashboard;

import infor.AppUtils;
import infor.Cancelable;
import infor.PluginCommandHandler;
import infor.ApiError;
import infor.WidgetRef;
import infor.ContentConnection2;
import infor.SessionData;
import infor.SessionManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import infor.HoveredShapeSkeleton;
import infor.PluginComponentDialog;
import infor.SettingsJsonParser;
import infor.UrlTemplateWidget;
import infor.BitmapCallback;
import infor.TaskCallback;
import infor.DashboardServer;
import infor.DashboardSettings;
import infor.Defaults;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits from SettingsJsonParser the opt* readers used for every JSON field here and the toMap
 * used by getParameter.
 */
public class WidgetModel extends SettingsJsonParser implements Serializable {

    /**
     * Four single bits whose union 0xF is what fromTemplate stores in marginsVisibility when
     * widget margins are on; hasFlag tests such bits.
     */
    public static final short[] FLAG_BITS = {1, 2, 4, 8};

    /**
     * Category chosen by parseType from the type string; value gives each constant a fixed number
     * from 0 to 3.
     */
    public enum WidgetType {
        WebView(0),
        ASReport(1),
        Plugin(2),
        Undefined(3);

        public final int value;

        WidgetType(int value) {
            this.value = value;
        }
    }

    /**
     * Held weakly so the model does not keep its fragment reachable; getController returns null
     * once the fragment is gone or when none was set.
     */
    public WeakReference<WidgetFragment> fragmentRef;
    public String widgetId;
    public String type;
    public String typeCaption;
    public String caption;
    /**
     * Widget skeleton URL written by resolveUrl; it is null when no server or home content was
     * available.
     */
    public String url;
    /**
     * Current geometry, read by the getters when expandedBounds is null and written by toJson and
     * toSizeJson.
     */
    public HoveredShapeSkeleton bounds;
    /**
     * Committed geometry that resetBounds returns to, set by each factory and replaced by
     * commitBounds.
     */
    public HoveredShapeSkeleton originalBounds;
    /**
     * Geometry from before the current resize, set by the first resizeTo, by snapshotBounds or by
     * setPreResizeBounds; restoreSavedBounds returns to it and updateNeedsRefit compares against
     * it.
     */
    public HoveredShapeSkeleton savedBounds;
    /**
     * When non-null, the four rounded getters read from it instead of bounds; create fills it for
     * a collapsed widget and setCollapsed(false) clears it.
     */
    public HoveredShapeSkeleton expandedBounds;
    public JSONObject properties;
    public JSONObject config;
    public String reportUniqueName;
    public String reportName;
    /**
     * Bit mask tested by hasFlag; fromTemplate sets it to 0xF or 0 depending on the margin
     * setting.
     */
    public Short marginsVisibility;
    public boolean isReadOnly;
    public boolean contentLocked;
    /**
     * True while bounds are narrower or shorter than savedBounds; WidgetWrapperView draws its
     * minimum-size overlay while it is set.
     */
    public boolean needsRefit;

    public Dashboard dashboard;
    public ContentConnection2 connection;
    public List<WidgetRef> params;
    public String content;
    public byte[] data;
    public Boolean fillHorizontal;
    /**
     * The pending fields hold values that applyPendingFills moves into fillHorizontal and
     * fillVertical; null means nothing is pending.
     */
    public Boolean pendingFillHorizontal;
    public Boolean initialFillHorizontal;
    public Boolean fillVertical;
    public Boolean pendingFillVertical;
    public Boolean initialFillVertical;
    public PluginComponentDialog dataSource;
    public WidgetType widgetType;
    public Bitmap thumbnail;
    public boolean showTitle;
    public boolean collapsed;
    /** Set while a widget must be left out of the dashboard screenshot (e.g. it shows protected content). */
    public boolean skipScreenshot;

    /**
     * Kept equal to collapsed by the factories and setCollapsed; the rounded getters, toJson,
     * toSizeJson and requestCollapsedState read this one.
     */
    public boolean isCollapsed;
    public short collapsingDirection;

    public String userCaption;
    public boolean dirty;
    public Integer prefWidth;
    public Integer prefHeight;
    public Integer minWidth;
    public Integer minHeight;
    public boolean isSelected;

    /**
     * In-flight save started by requestContent; it is cancelled before a new one starts and
     * cleared by every callback outcome.
     */
    public Cancelable loadRequest;

    /**
     * In-flight save started by requestCollapsedState, cleared in the same way.
     */
    public Cancelable collapseRequest;

    /**
     * marginsVisibility starts at 0, so hasFlag is false for any non-zero flag until a factory
     * sets it.
     */
    public WidgetModel() {
        super(10);
        marginsVisibility = 0;
    }

    /**
     * Builds a widget from saved layout JSON. dashboard must be non-null, because its headers flag
     * is the default for showTitle, and it is assigned before resolveUrl, which does nothing
     * without it.
     */
    public static WidgetModel fromJson(JSONObject widgetData, Dashboard dashboard) {
        String type = optString(widgetData, "type");
        // widgetType and the chosen class follow the "type" key only; a "widget" key later
        // replaces the type string but not widgetType.
        WidgetType widgetType = parseType(type);
        WidgetModel result = newInstance(widgetType);
        result.widgetId = optString(widgetData, "id");
        result.caption = optString(widgetData, "caption");
        result.bounds = new HoveredShapeSkeleton(
                optInteger(widgetData, "left"),
                optInteger(widgetData, "top"),
                optInteger(widgetData, "width"),
                optInteger(widgetData, "height"));
        int i = Defaults.ZERO;
        result.originalBounds = new HoveredShapeSkeleton(result.bounds);
        result.properties = optJSONObject(widgetData, "properties");
        // setConfig also pulls reportName and reportUniqueName out of the config.
        result.setConfig(optJSONObject(widgetData, "config"));
        result.content = optString(widgetData, "content");
        result.fillHorizontal = optBooleanOrDefault(widgetData, "fillhorizontal", false);
        result.fillVertical = optBooleanOrDefault(widgetData, "fillvertical", false);
        result.initialFillHorizontal = result.fillHorizontal;
        result.initialFillVertical = result.fillVertical;
        optBooleanOrDefault(widgetData, "preserveratio", false);
        // Going through a string and Short.valueOf means a number outside the short range throws
        // NumberFormatException.
        result.marginsVisibility = Short.valueOf(String.valueOf(optIntegerOrDefault(widgetData, "marginsVisibility", 0)));
        result.widgetType = widgetType;
        result.type = type;
        result.typeCaption = optString(widgetData, "typeCaption");
        result.collapsed = optBooleanOrDefault(widgetData, "collapsed", false);
        result.isCollapsed = result.collapsed;
        result.collapsingDirection = Short.valueOf(String.valueOf(optIntegerOrDefault(widgetData, "collapsingdirection", 0)));
        result.showTitle = optBooleanOrDefault(widgetData, "showTitle", dashboard.headers);
        // When present, "widget" takes priority over "type" for the stored type string, and toJson
        // writes that value back under "type".
        if (widgetData.has("widget")) {
            result.type = optString(widgetData, "widget");
        }
        result.applyPreferredSizes();

        result.dashboard = dashboard;
        // Looks the connection up by GUID among the session's content connections; an unknown or
        // missing GUID gives null.
        result.connection = findConnection(SessionManager.getInstance().dashboardState, optString(widgetData, "connection"));
        // A missing params array gives an empty list.
        result.params = parseParams(optJSONArrayOrNull(widgetData, "params", true));
        result.resolveUrl();
        return result;
    }

    /**
     * Creates a new widget from a report template with a fresh random id, placed at 0,0 and sized
     * from the template's preferred size plus margins and header.
     */
    public static WidgetModel fromTemplate(ReportWidget i, Dashboard dashboard, boolean isReadOnly) {
        WidgetModel result = newInstance(i.type);
        result.isReadOnly = isReadOnly;
        result.widgetId = UUID.randomUUID().toString();
        result.caption = i.caption;
        try {
            // Parsing the toString output gives the new widget its own JSON objects, so its edits
            // do not reach the template; a JSONException leaves properties, config or both null.
            result.properties = new JSONObject(i.properties.toString());
            // config is assigned directly rather than through setConfig, so reportName and
            // reportUniqueName come from the template fields below.
            result.config = new JSONObject(i.config.toString());
        } catch (JSONException e) {
            //ignore
        }
        result.reportName = i.reportName;
        result.reportUniqueName = i.reportUniqueName;
        result.content = i.content;
        result.fillVertical = false;
        result.fillHorizontal = false;
        result.initialFillVertical = result.fillVertical;
        result.initialFillHorizontal = result.fillHorizontal;

        result.widgetType = i.type;

        // Preferred and minimum sizes are read only when properties exist; otherwise they stay
        // null and the bounds below fall back to 200.
        if (result.properties != null) {
            result.prefWidth = optIntegerOrDefault(result.properties, "prefwidth", 0);
            result.prefHeight = optIntegerOrDefault(result.properties, "prefheight", 0);
            result.minWidth = optIntegerOrDefault(result.properties, "minwidth", 0);
            result.minHeight = optIntegerOrDefault(result.properties, "minheight", 0);
            optIntegerOrDefault(result.properties, "maxwidth", 10000);
            optIntegerOrDefault(result.properties, "maxheight", 10000);
        }

        result.type = i.widgetName;
        result.dashboard = dashboard;
        result.typeCaption = i.typeCaption;
        result.connection = i.getDataSource();
        result.params = parseParams(optJSONArrayOrNull(result.properties, "params", true));
        DashboardSettings settings=SessionManager.getInstance().dashboardState.settings;
        // Margins are added on both sides; the title header only adds to the height.

        int gridStep=settings.useWidgetMargin?2*settings.widgetMarginSize:0;
        // 0xF sets all four FLAG_BITS; 0 clears them.
        if(settings.useWidgetMargin){
            result.marginsVisibility=(short)0xF;

        }else{
            result.marginsVisibility=(short)0x0;
        }
        result.showTitle=settings.showWidgetTitle;
        int heightStep = result.showTitle ? gridStep + WidgetFragment.HEADER_HEIGHT : gridStep;
        // Example: with margins on and widgetMarginSize 5, gridStep is 10, so prefWidth 300 and
        // prefHeight 200 with the title shown give a box of 310 by 210 + HEADER_HEIGHT.
        result.bounds= new HoveredShapeSkeleton(0,0,(result.prefWidth==null?200:result.prefWidth)+gridStep,(result.prefHeight==null?200:result.prefHeight)+heightStep);
        int j = Defaults.ZERO;

        result.originalBounds = new HoveredShapeSkeleton(result.bounds);

        // isReadOnly is already set at this point, so a read-only template widget gets no URL.
        result.resolveUrl();
        return result;
    }

    /**
     * Builds a widget from explicit values without JSON parsing. top, left, width and height are
     * unboxed, so a null for any of them throws NullPointerException. Unlike the other factories
     * it leaves dashboard unset and does not call resolveUrl.
     */
    public static WidgetModel create(String widgetId, boolean fillHorizontal, boolean fillVertical, String type,
            String caption, String content, Integer top, Integer left, Integer width, Integer height,
            Short marginsVisibility, JSONObject properties, JSONObject config, boolean collapsed) {
        WidgetModel result = newInstance(parseType(type));
        result.widgetId = widgetId;
        result.fillHorizontal = fillHorizontal;
        result.fillVertical = fillVertical;
        result.initialFillHorizontal = fillHorizontal;
        result.initialFillVertical = fillVertical;
        result.type = type;
        result.caption = caption;
        result.content = content;
        result.bounds = new HoveredShapeSkeleton(left.intValue(), top.intValue(), width.intValue(), height.intValue());
        int i = Defaults.ZERO;
        result.originalBounds = new HoveredShapeSkeleton(result.bounds);
        result.marginsVisibility = marginsVisibility;
        result.properties = properties;
        result.collapsed = collapsed;
        result.isCollapsed = collapsed;
        // A collapsed widget records its current geometry as expandedBounds, which the rounded
        // getters then read.
        if (collapsed) {
            result.expandedBounds = new HoveredShapeSkeleton(result.bounds);
        }
        result.setConfig(config);
        result.applyPreferredSizes();
        // Minimum sizes are forced to 0 after applyPreferredSizes, overriding any minwidth or
        // minheight in properties.
        result.minHeight = 0;
        result.minWidth = 0;
        return result;
    }

    public static WidgetModel fromItem(ReportWidget item, Dashboard d) {
        return fromTemplate(item, d, false);
    }

    /**
     * Only WebView widgets get the UrlTemplateWidget class; every other type, including Undefined,
     * gets a plain WidgetModel.
     */
    public static WidgetModel newInstance(WidgetType widgetType) {
        return widgetType == WidgetType.WebView ? new UrlTemplateWidget() : new WidgetModel();
    }

    /**
     * Produces a JSON array string of name/value objects in list order; a failed put leaves that
     * entry partly filled but still appended. The list must be non-null.
     */
    public static String serializeParams(List<WidgetRef> widgetRefs) {
        JSONArray result = new JSONArray();
        for (WidgetRef w : widgetRefs) {
            JSONObject value = new JSONObject();
            try {
                value.put("name", w.name);
                value.put("value", w.value);
            } catch (JSONException e) {}
            result.put(value);
        }
        return result.toString();
    }

    /**
     * Broadcasts "widgetDataChanged" with the widget id, the old properties as given and a new map
     * of default keys overlaid by widgetProperties.
     */
    public void notifyDataChanged(HashMap<String, Object> widgetProperties, HashMap<String, Object> oldWidgetProperties) {
        HashMap<String, Object> properties = new HashMap<>();

        // defaults
        properties.put("caption", this.caption);

        if(SessionManager.getInstance().dashboardState.isFeatureEnabled(16))
            properties.put("hasTitle", showTitle);

        properties.put("containerType", "");

        HashMap<String, Object> dComponent = new HashMap<>();
        // Without a dashboard, the container's unique name and caption are sent as empty strings.
        boolean dashboardDefined=this.dashboard!=null;
        dComponent.put("uniqueName", dashboardDefined ?  this.dashboard.getUniqueName() : "");
        dComponent.put("caption", dashboardDefined ? this.dashboard.getName() : "");
        properties.put("dashboardContainer", dComponent);

        // The value sent is the dashboard's own contentLocked, so dashboard must be non-null
        // whenever this widget is content-locked.
        if (this.contentLocked) {
            properties.put("isContentLocked", this.dashboard.contentLocked);
        }

        // Added last, so caller values replace defaults that have the same key.
        if (widgetProperties != null) {
            properties.putAll(widgetProperties);
        }

        Intent messageIntent = new Intent("widgetDataChanged");
        messageIntent.putExtra("new", properties);
        messageIntent.putExtra("old", oldWidgetProperties);
        messageIntent.putExtra("widgetId", this.widgetId);

        LocalBroadcastManager.getInstance(ApplicationState.getCurrentStartedRmActivity())
                .sendBroadcast(messageIntent);
    }

    public String getCaption() {
        return this.caption;
    }

    /**
     * With expandedBounds set, returns its height, otherwise bounds.height. For a collapsed widget
     * with withRoundedPx, the height grows so that the box, whose odd top getTop lowers to even,
     * ends on an odd coordinate unless its bottom is the activity height. Example: top 10 and
     * height 40 give bottom 50, which is even and not the edge, so the height becomes 41 and the
     * box spans 10 to 51. Top 11 and height 40 give odd bottom 51, and the odd top adds 1, so
     * height 41 from top 10 again ends at 51.
     */
    public Integer getHeight(boolean withRoundedPx) {

        if (expandedBounds != null) {
            int h = expandedBounds.height;

            if (isCollapsed) {
                int yy = expandedBounds.top;
                if (withRoundedPx
                        && (yy + h)  != AppUtils.getCurrentActivityHeightDp()
                        && (yy + h) % 2 != 1)
                    h += 1;

                if (withRoundedPx && yy % 2 != 0)
                    h += 1;
            }
            return h;
        }
        return this.bounds.height;
    }

    /**
     * Same source choice as getHeight; when rounding a collapsed widget, an odd left is lowered by
     * 1, so 11 becomes 10.
     */
    public Integer getLeft(boolean withRoundedPx) {
        if (expandedBounds != null) {
            int x = expandedBounds.left;
            if (isCollapsed) {
                if (x  % 2 != 0 && withRoundedPx)
                    x -= 1;
            }

            return x;
        }
        return this.bounds.left;
    }

    /**
     * Vertical counterpart of getLeft: when rounding a collapsed widget, an odd top such as 7
     * becomes 6.
     */
    public Integer getTop(boolean withRoundedPx) {
        if (expandedBounds != null) {
            int y = expandedBounds.top;
            if (isCollapsed) {
                if (y  % 2 != 0 && withRoundedPx)
                    y -= 1;
            }

            return y;
        }
        return this.bounds.top;
    }

    /**
     * Horizontal counterpart of getHeight, checked against the activity width: left 11 and width
     * 30 end at odd 41, so only the odd left adds 1, giving width 31 from left 10.
     */
    public Integer getWidth(boolean withRoundedPx) {
        if (expandedBounds != null) {

            int w = expandedBounds.width;

            if (isCollapsed) {
                int xx = expandedBounds.left;
                if (withRoundedPx
                        && (xx + w)  != AppUtils.getCurrentActivityWidthDp()
                        && (xx + w) % 2 != 1)
                    w += 1;

                if (withRoundedPx && xx % 2 != 0)
                    w += 1;
            }
            return w;
        }
        return this.bounds.width;
    }

    /**
     * Returns the live fragment's jsBridge, or null.
     */
    public PluginCommandHandler getController(){
        if(this.fragmentRef==null){
            return null;
        }
        WidgetFragment fragment = this.fragmentRef.get();
        if (fragment != null) {
            return fragment.jsBridge;
        }
        return null;
    }

    public JSONObject getConfig() {
        return this.config;
    }

    /**
     * Reads a config value by dotted path. A name without a dot is a top-level config key. A
     * dotted name must start with "config.", and the rest is followed through nested maps, so
     * "config.chart.color" reads config["chart"]["color"]. Any other first segment, or any
     * exception such as an intermediate value that is not a map, gives null.
     */
    public Object getParameter(String fullName) {
        int indexOfFirstDot = fullName.indexOf(".");
        if (indexOfFirstDot == -1) {

            try {
                return getNestedValue(fullName, toMap(this.config));
            } catch (Exception ex) {
                return null;
            }
        }
        String zone = fullName.substring(0,
                indexOfFirstDot);
        if (!zone.equals("config")) {
            new Exception("Not yet supported reading of parameters outside config!");
            return null;
        }

        String parameter = fullName
                .substring(indexOfFirstDot + 1);
        try {
            return getNestedValue(parameter, toMap(this.config));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Recursively strips the first dotted segment and steps into the map stored under it; a
     * missing container gives null, and a container that is not a map throws ClassCastException.
     */
    public final Object getNestedValue(String fullName, Map<String, Object> parent) {
        int indexOfFirstDot = fullName.indexOf(".");
        if (indexOfFirstDot == -1)
            return parent.get(fullName);
        String containerName = fullName
                .substring(0, indexOfFirstDot);

        Map<String, Object> child = (Map<String, Object>) parent
                .get(containerName);
        return child == null ? null : getNestedValue(
                fullName.substring(indexOfFirstDot + 1),
                child);
    }

    /**
     * Returns a new HoveredShapeSkeleton built from bounds, not the field itself.
     */
    public HoveredShapeSkeleton getBounds() {
        return new HoveredShapeSkeleton(bounds);
    }

    /**
     * These two getters unbox the Boolean fields, which every factory sets.
     */
    public boolean getFillHorizontal() {
        return this.fillHorizontal;
    }

    public boolean getFillVertical() {
        return this.fillVertical;
    }

    public Integer getBoundsHeight() {
        return this.bounds.height;
    }

    public Integer getLeft() {
        return this.bounds.left;
    }

    /**
     * Linear search that returns the first param with that name, or null; params must be non-null.
     */
    public WidgetRef findParam(String name) {
        for (WidgetRef ref : params) {
            if (ref.name.equals(name)) {
                return ref;
            }
        }
        return null;
    }

    public Integer getTop() {
        return this.bounds.top;
    }

    public Dashboard getDashboard() {
        return this.dashboard;
    }

    public String getUrl() {
        return this.url;
    }

    public Integer getWidth() {
        return this.bounds.width;
    }

    /**
     * True only when every bit of flagValue is set: with marginsVisibility 0b0101, hasFlag(4) is
     * true but hasFlag(6) is false.
     */
    public boolean hasFlag(int flagValue) {
        return (marginsVisibility & flagValue) == flagValue;
    }

    /**
     * Reloads preferred and minimum sizes from properties; with no properties the current values
     * are kept.
     */
    public final void applyPreferredSizes() {
        if (properties != null) {
            prefWidth = optIntegerOrDefault(properties, "prefwidth", 0);
            prefHeight = optIntegerOrDefault(properties, "prefheight", 0);
            minWidth = optIntegerOrDefault(properties, "minwidth", 0);
            minHeight = optIntegerOrDefault(properties, "minheight", 0);
            optIntegerOrDefault(properties, "maxwidth", 10000);
            optIntegerOrDefault(properties, "maxheight", 10000);
        }
    }

    /**
     * Only the first resize after savedBounds was cleared records the pre-resize geometry, so a
     * run of resizes can be undone back to where it began. updateNeedsRefit then compares the new
     * size with it: saved 300×200 and new 250×200 set needsRefit.
     */
    public void resizeTo(HoveredShapeSkeleton newBounds) {
        if (savedBounds == null) {
            savedBounds = new HoveredShapeSkeleton(bounds);
            int i = Defaults.ZERO;
        }
        // Filled here when missing so that resetBounds has a geometry to return to.
        if (originalBounds == null) {
            originalBounds =  new HoveredShapeSkeleton(this.bounds);
        }
        bounds = new HoveredShapeSkeleton(newBounds);
        int i = Defaults.ZERO;

        updateNeedsRefit();
    }

    /**
     * Restores widget size before preresize.
     * Returns true if widget model size has changed and false otherwise.
     * @return true if widget model size has changed and false otherwise.
     */
    public boolean restoreSavedBounds() {
        // needsRefit is cleared even when nothing is restored, and savedBounds itself is kept.
        needsRefit = false;
        if (savedBounds != null && !bounds.equals(savedBounds)) {
            bounds = new HoveredShapeSkeleton(savedBounds);
            int i = Defaults.ZERO;
            return true;
        }
        return false;
    }

    /**
     * Unlike setConfig, this also has the dashboard refresh its name, so dashboard must be set.
     */
    public void applyConfig(JSONObject config) {
        this.setConfig(config);
        dashboard.updateDashboardName();
    }

    /**
     * True when the counts differ, when any current param matches no entry of newParams, or when
     * an entry cannot be read as an object. Order is ignored, so current [a, b] against new [b, a]
     * gives false. this.params must be non-null.
     */
    public boolean paramsChanged(JSONArray newParams) {
        int newParamsCount = newParams.length();
        if (newParamsCount != this.params.size()) {
            return true;
        }
        for (int i = 0; i < newParamsCount; i++) {
            boolean found = false;
            for (int j = 0; j < newParamsCount; j++) {
                JSONObject newRef = null;
                try {
                    newRef = newParams.getJSONObject(j);
                    if (this.params.get(i).matches(newRef)) {
                        found = true;
                        break;
                    }
                } catch (JSONException ex) {
                    return true;
                }
            }
            if (!found)
                return true;
        }
        return false;
    }

    /** The session's content connection with this GUID (the widget's data connection), or null. */
    public static ContentConnection2 findConnection(SessionData session, String guid) {
        // session must be non-null; a null GUID or a null connection array gives null.
        ContentConnection2[] connections = session.contentConnections;
        if (guid != null && connections != null) {
            for (ContentConnection2 connection : connections) {
                if (guid.equals(connection.getGuid())) {
                    return connection;
                }
            }
        }
        return null;
    }

    /**
     * Only widgets that have a dashboard and are not read-only get a URL, built for the
     * WIDGET_SKELETON endpoint from the home content GUID and the path dashboard GUID, widget id
     * and original dashboard id. For those widgets url becomes null when there is no current
     * server or home content, or when building fails; for others it is left unchanged.
     */
    public void resolveUrl() {
        if (dashboard != null && !isReadOnly) {
            Map<String, List<BitmapCallback>> pendingImageCallbacks = BackendCommunicator.pendingImageCallbacks;

            DashboardServer service = SessionManager.getInstance().dashboardState.currentServer;
            URI widgetUrl = null;
            if (service != null && SessionManager.getInstance().dashboardState.homeContent != null) {
                UrlBuilder.Endpoint endpoint = UrlBuilder.Endpoint.WIDGET_SKELETON;
                String guid = SessionManager.getInstance().dashboardState
                        .homeContent.getGuid();
                String[] pathParts = {dashboard.getGuid(), widgetId, dashboard.originalDashboardId};
                try {
                    widgetUrl = UrlBuilder.buildUri(endpoint, null, false, true, guid, null, pathParts);
                } catch (MalformedURLException | URISyntaxException e) {
                    widgetUrl = null;
                }
            }
            this.url = widgetUrl != null ? widgetUrl.toString() : null;
        }
    }

    /**
     * Moves any pending fill values into place, clears them and refreshes the dashboard name once
     * if either changed; after a KeepingPrevious setter this puts the earlier value back.
     */
    public void applyPendingFills() {
        boolean fillChanged = false;
        if (pendingFillVertical != null) {
            fillVertical = pendingFillVertical;
            pendingFillVertical = null;
            fillChanged = true;
        }
        if (pendingFillHorizontal != null) {
            fillHorizontal = pendingFillHorizontal;
            pendingFillHorizontal = null;
            fillChanged = true;
        }
        if (fillChanged) {
            dashboard.updateDashboardName();
        }
    }

    /**
     * The current caption must be non-null, since it is compared first.
     */
    public void setCaption(String caption) {
        if (!this.caption.equals(caption)) {
            this.caption = caption;
        }
    }

    /**
     * Expanding drops expandedBounds, so the getters read bounds again; collapsing keeps whatever
     * expandedBounds already holds and does not set it.
     */
    public void setCollapsed(boolean collapsed) {

        if (!collapsed) {
            this.expandedBounds = null;
        }

        this.collapsed = collapsed;
        this.isCollapsed = collapsed;
    }
    public void setConfig(JSONObject config) {
        this.config = config;
        this.reportName = optString(config, "reportName");
        this.reportUniqueName = optString(config, "reportUniqueName");
    }

    /**
     * Broadcasts only on an actual change, with whether the dashboard supports content locking.
     */
    public void setContentLocked(boolean isContentLocked) {
        if (contentLocked != isContentLocked) {
            contentLocked = isContentLocked;
            Intent intent = new Intent("Dashboard content locking support changed");
            intent.putExtra("Dashboard content locking support changed extra", dashboard.supportsContentLocking());
            LocalBroadcastManager.getInstance(ApplicationState.appContext).sendBroadcast(intent);
        }
    }

    /**
     * Each fill setter refreshes the dashboard name, so dashboard must be set.
     */
    public void setFillHorizontal(boolean fillHorizontal) {
        this.fillHorizontal = fillHorizontal;
        this.dashboard.updateDashboardName();
    }

    public void setFillVertical(boolean fillVertical) {
        this.fillVertical = fillVertical;
        this.dashboard.updateDashboardName();
    }

    // Sets fillHorizontal, remembering the previous value so that applyPendingFills
    // can restore it
    public void setFillHorizontalKeepingPrevious(boolean fillHorizontal) {
        pendingFillHorizontal = this.fillHorizontal;
        this.fillHorizontal = fillHorizontal;
        this.dashboard.updateDashboardName();
    }

    // Sets fillVertical, remembering the previous value so that applyPendingFills
    // can restore it
    public void setFillVerticalKeepingPrevious(boolean fillVertical) {
        pendingFillVertical = this.fillVertical;
        this.fillVertical = fillVertical;
        this.dashboard.updateDashboardName();
    }

    /**
     * Stores the given object itself, not a copy, then recomputes needsRefit against it.
     */
    public void setPreResizeBounds(HoveredShapeSkeleton preResizeBounds) {
        savedBounds = preResizeBounds;
        updateNeedsRefit();
        int i = Defaults.ZERO;
    }

    public void setParams(List<WidgetRef> params) {
        this.params = params;
    }

    /**
     * userCaption is kept apart from caption, and toJson does not write it.
     */
    public void setCustomCaption(String caption) {
        this.userCaption = caption;
        dashboard.updateDashboardName();
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }

    /**
     * Serialises the widget for saving. The optional keys depend on the current server's features,
     * so currentServer must be non-null. "collapsed" is written from isCollapsed, and params is
     * always written, as an empty array when there are none. A JSONException stops filling and the
     * partly built object is returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", this.widgetId);
            if (this.connection != null) {
                json.put("connection", this.connection.getGuid());
            }

            json.put("caption", this.caption);

            json.put("top", this.bounds.top);
            json.put("left", this.bounds.left);
            json.put("width", this.bounds.width);
            json.put("height", this.bounds.height);

            json.put("properties", this.properties);
            json.put("config", this.config);
            json.put("content", this.content);

            json.put("fillhorizontal", this.fillHorizontal);
            json.put("fillvertical", this.fillVertical);
            json.put("type", this.type);
            json.put("typeCaption", this.typeCaption);

            DashboardServer server = SessionManager.getInstance().dashboardState.currentServer;
            if (server.supportsFeature(15)) {
                json.put("marginsVisibility", this.marginsVisibility);
            }
            if (server.supportsFeature(19)) {
                json.put("collapsed", this.isCollapsed);
                json.put("collapsingdirection", this.collapsingDirection);
            }
            if(server.supportsFeature(16)) {
                json.put("showTitle", this.showTitle);
            }

            final JSONArray params = new JSONArray();
            if (this.params != null) {
                for (WidgetRef ref : this.params) {
                    params.put(ref.toJson());
                }
            }
            json.put("params", params);

        } catch (JSONException ex) {
		}
        return json;
    }

    /**
     * Starts from a new copy of properties and overwrites its geometry, fill, size, title,
     * collapse and margin keys. In org.json a null value removes its key, so sizes that were never
     * read are left out. Returns null on a JSONException.
     */
    public JSONObject toSizeJson() {
        try {
            JSONObject result = properties == null ? new JSONObject() : new JSONObject(properties.toString());
            result.put("id", widgetId);
            result.put("top", bounds.top);
            result.put("left", bounds.left);
            result.put("width", bounds.width);
            result.put("height", bounds.height);

            result.put("fillvertical", fillVertical);
            result.put("fillhorizontal", fillHorizontal);

            result.put("minwidth", minWidth);
            result.put("minheight", minHeight);
            result.put("prefwidth", prefWidth);
            result.put("prefheight", prefHeight);
            result.put("showTitle", showTitle);

            result.put("collapsed", isCollapsed);
            result.put("collapsingdirection", collapsingDirection);
            result.put("marginsVisibility", marginsVisibility);

            return result;
        } catch (JSONException ex) {}
        return null;
    }

    /**
     * "Dashboard.WebView" and "ASWS.Report" are matched first. Only when feature 1 is enabled do
     * other names count: one fixed id-qualified WebView name becomes WebView and any other becomes
     * Plugin. Null, or any other name with the feature off, gives Undefined.
     */
    public static WidgetType parseType(String widgetType) {
        WidgetType enumType = WidgetType.Undefined;
        if (widgetType != null) {
            if (widgetType.equals("Dashboard.WebView")) {
                enumType = WidgetType.WebView;
            } else if (widgetType.equals("ASWS.Report")) {
                enumType = WidgetType.ASReport;
            } else if (SessionManager.getInstance().dashboardState.isFeatureEnabled(1)) {
                if (widgetType.equals(String.format("%s.WebView",
                        "0d8b4ba3-10de-48be-b106-6cc8e23707d4"))) {
                    enumType = WidgetType.WebView;
                } else {
                    enumType = WidgetType.Plugin;
                }
            }
        }
        return enumType;
    }

    /**
     * Null gives an empty list; an entry that is not an object stops parsing, and the entries read
     * so far are returned.
     */
    public static List<WidgetRef> parseParams(JSONArray array) {
        ArrayList<WidgetRef> result = new ArrayList<WidgetRef>(array == null ? 0 : array.length());
        if (array != null) {
            try {
                for (int i = 0, l = array.length(); i < l; i++) {
                    result.add(new WidgetRef(array.getJSONObject(i)));
                }
            } catch (JSONException e) {}
        }
        return result;
    }

    /**
     * Saves the widget through BackendCommunicator and cancels any earlier request, so only the
     * latest is in flight. Each outcome clears loadRequest before forwarding to callback, which
     * may be null. Read-only widgets report onCancelled at once.
     */
    public void requestContent(final TaskCallback<Object> callback) {
        if (!isReadOnly) {
            if (loadRequest != null) {
                loadRequest.cancel();
            }
            loadRequest = BackendCommunicator.saveWidget(this, new TaskCallback<Object>() {

                @Override
                public void onCancelled() {
                    loadRequest = null;
                    if (callback != null) {
                        callback.onCancelled();
                    }
                }

                @Override
                public void onError(ApiError ex) {
                    loadRequest = null;
                    if (callback != null) {
                        callback.onError(ex);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    loadRequest = null;
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
            }, null);
        } else if (callback != null) {
            callback.onCancelled();
        }
    }

    /**
     * Sends only the id and collapsed state as the save payload, cancelling any earlier such save;
     * read-only widgets send nothing.
     */
    public void requestCollapsedState(){
        if (!isReadOnly) {
            if(collapseRequest!=null) collapseRequest.cancel();
            JSONObject json = new JSONObject();
            try {
                json.put("id", this.widgetId);
                json.put("collapsed", this.isCollapsed);
            } catch (JSONException ex) {}
            String newData = json.toString();
            collapseRequest=BackendCommunicator.saveWidget(this, new TaskCallback<Object>() {
                @Override
                public void onCancelled() {
                    collapseRequest=null;
                }

                @Override
                public void onError(ApiError ex) {
                    collapseRequest=null;
                }

                @Override
                public void onSuccess(Object result) {
                    collapseRequest=null;
                }
            }, newData);
        }
    }

    /**
     * Returns the savedBounds object itself, so changes to the result change the saved geometry;
     * needsRefit is cleared because bounds now match it.
     */
    public HoveredShapeSkeleton snapshotBounds() {
        needsRefit = false;
        savedBounds = new HoveredShapeSkeleton(this.bounds);
        int i = Defaults.ZERO;
        return savedBounds;
    }

    /** The current bounds become the ones a cancelled interaction returns to. */
    public void commitBounds() {
        originalBounds = new HoveredShapeSkeleton(bounds);
        // Clearing savedBounds lets the next resizeTo record a fresh pre-resize geometry.
        savedBounds = null;
    }

    /** Returns to the committed bounds; true when that changed the bounds. */
    public boolean resetBounds() {
        if (originalBounds == null || originalBounds.equals(bounds)) {
            return false;
        }
        bounds = new HoveredShapeSkeleton(originalBounds);
        return true;
    }

    /**
     * Shrinking below savedBounds in either dimension sets the flag; otherwise, or with no
     * savedBounds, it is cleared. Example: saved 300×200 with bounds 320×150 gives true.
     */
    public final void updateNeedsRefit() {
        needsRefit = savedBounds != null && (this.bounds.width < savedBounds.width || this.bounds.height < savedBounds.height);
    }
}
