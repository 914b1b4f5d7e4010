package com.branerix.dashboards.dashboard.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for a temporary dashboard that shows one widget's content over the whole screen.
 */
public class FullscreenWidgetRequest {
    public final String title;
    public final String content;

    public FullscreenWidgetRequest(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", title);
        json.put("content", content);
        return json;
    }
}
