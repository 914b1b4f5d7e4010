package com.branerix.dashboards.server_status;

import org.json.JSONObject;

/**
 * A language the backend offers (for the UI or for content): its code (such as "en-US") and its
 * display name. Read from the backend's JSON ({"code": ..., "name": ...}) or made by the app.
 */
public class Language {
    public final String code;
    public final String name;
    /** Where the language setting comes from: 0 the server's default, 1 chosen by the user. */
    public final int source;

    public Language(String code, String name, int source) {
        this.code = code;
        this.name = name;
        this.source = source;
    }

    /** From the backend's JSON; a null object gives an empty language. */
    public Language(JSONObject json) {
        this(json == null ? "" : json.optString("code", ""),
             json == null ? "" : json.optString("name", ""),
             json == null ? 0 : json.optInt("source", 0));
    }

    @Override
    public String toString() {
        return name;
    }
}
