/*
 * Represents a widget template that arrives as JSON from an application connection. The superclass
 * constructor handles the common JSON fields, and the initFieldsFromJSON override adds the icon
 * and builds a ReportWidget from the "template" object.
 */
package com.branerix.dashboards.content.browser.node;

import android.graphics.Bitmap;

import com.branerix.dashboards.dashboard.widget.ReportWidget;

import infor.ContentConnection2;
import infor.ContentType;
import infor.IconProvider;
import infor.SettingsJsonParser;

import org.json.JSONObject;

public class CBWidgetNode extends CBApplicationNode implements TemplateNode {

    private ReportWidget mTemplateObject;

    public CBWidgetNode(JSONObject rs, ContentConnection2 contentConnection) {
        super(rs, contentConnection);
        // Set after the superclass constructor, so it overrides whatever content type the
        // superclass assigned.
        mContentType = ContentType.WidgetTemplate;
    }

    @Override
    public ReportWidget getTemplateObject() {
        return mTemplateObject;
    }

    @Override
    public void initFieldsFromJSON(JSONObject rs) {
        super.initFieldsFromJSON(rs);
        // The icon key is read from the "iconCls" field.
        mNodeIcon = NodeIcon.fromContentBrowserNodeKey(SettingsJsonParser.optString(rs, "iconCls"));
        mTemplateObject = new ReportWidget(SettingsJsonParser.optJSONObject(rs, "template"));
    }

    @Override
    public Bitmap getSecondaryIconBitmap(IconProvider iconProvider) {
        return null;
    }

    @Override
    public Integer getNodeColor(boolean portrait) {
        return null;
    }

    @Override
    public String getSecondaryDescriptionForMenuFragment() {
        return null;
    }
}
