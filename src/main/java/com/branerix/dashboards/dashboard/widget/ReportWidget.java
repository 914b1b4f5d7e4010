/*
 * Holds one report widget's settings: caption, connection GUID, type caption, properties, config,
 * content and widget name. They are filled from a WidgetModel, from explicit values, or from a
 * saved JSON settings object. Every constructor passes its config to loadConfig, which keeps it
 * and reads reportName and reportUniqueName from it. getDataSource turns the connection GUID into
 * a ContentConnection2 through the session's dashboard state on first use, and toJson writes the
 * settings back as JSON.
 */
package com.branerix.dashboards.dashboard.widget;

import androidx.annotation.Nullable;

import infor.ContentConnection2;
import infor.NodeNotFoundException;
import infor.SessionManager;
import infor.SettingsJsonParser;
import infor.TransitionType;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportWidget extends SettingsJsonParser {

    // JSON

    public final String caption;
    public final String connection;
    public final String typeCaption;
    public final JSONObject properties;
    public JSONObject config;

    public final String content;
    public String widgetName;

    // DERIVED

    public ContentConnection2 dataSource;
    public String reportName;
    public String reportUniqueName;
    public final WidgetModel.WidgetType type;


    public ReportWidget(WidgetModel w, boolean serverSize) throws JSONException {
        super(10);
        this.caption = w.caption;
        // Properties are reparsed from their text, so the prefwidth and prefheight written below
        // go into a separate object and the model's properties stay untouched.
        this.properties = new JSONObject(w.properties.toString());
        this.content = w.content;
        this.type = w.widgetType;
        this.connection = w.connection.getGuid();
        this.typeCaption = w.typeCaption;
        this.widgetName = w.type;

        if (serverSize) {
            this.properties.put("prefwidth", w.getWidth());
            this.properties.put("prefheight", w.getHeight(false));
        }

        // The config is reparsed the same way, so loadConfig keeps its own object rather than the
        // model's.
        loadConfig(new JSONObject(w.config.toString()));
    }

    public ContentConnection2 getDataSource() {
        // A found connection is cached in dataSource; the placeholder below is not stored, so a
        // later call tries the lookup again.
        if (dataSource == null) {
            try {
                dataSource = SessionManager.getInstance().dashboardState.findContentByGuid(connection);
            } catch (NodeNotFoundException ignored) {
                // Unknown connection: a placeholder is returned without being cached
                String unk = connection;
                return new ContentConnection2(unk, unk, "", TransitionType.Undefined, null);
            }
        }
        return dataSource;
    }

    /**
     * Final because every constructor calls it: an override in a subclass would otherwise run
     * before that subclass's fields are set.
     */
    public final void loadConfig(JSONObject config) {
        this.config = config;
        reportName = optString(this.config, "reportName");
        reportUniqueName = optString(this.config, "reportUniqueName");
    }

    @Nullable
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("caption", this.caption);
            json.put("connection", this.connection);
            json.put("typeCaption", this.typeCaption);
            json.put("properties", this.properties);
            json.put("config", this.config);
            if (this.widgetName != null) json.put("widget", this.widgetName);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    public ReportWidget(String caption, JSONObject properties, String content,
            WidgetModel.WidgetType type, String connection, String typeCaption,
            String widgetName, JSONObject config) {
        super(10);

        this.caption = caption;
        // Unlike the model constructor, this keeps properties and config as the same objects the
        // caller passed.
        this.properties = properties;
        this.content = content;
        this.type = type;
        this.connection = connection;
        this.typeCaption = typeCaption;
        this.widgetName = widgetName;

        loadConfig(config);
    }

    public ReportWidget(JSONObject settings) {
        super(10);
        this.caption = optString(settings, "caption");
        this.connection = optString(settings, "connection");
        this.typeCaption = optString(settings, "typeCaption");
        this.properties = optJSONObject(settings, "properties");
        loadConfig(optJSONObject(settings, "config"));
        this.content = optString(settings, "content");
        // Without a widget key, widgetName stays null, and parseType then receives null.
        if (settings.has("widget")) {
            this.widgetName = optString(settings, "widget");
        }

        this.type = WidgetModel.parseType(this.widgetName);
    }
}
