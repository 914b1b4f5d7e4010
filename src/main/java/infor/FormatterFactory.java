package infor;

import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of the app graph's small stateless helpers, told apart by kind (the migration use cases'
 * readers and movers, see AppComponent.createDependencyGraph).
 */
public final class FormatterFactory {
    public final int kind;

    public FormatterFactory(int kind) {
        this.kind = kind;
    }

    /**
     * One entry of the legacy "serverlist" (kind 9, the servers' JSON form): the fields of
     * ServerSettings under their own names. The legacy list carries no OAuth data. scope is the
     * legacy settings' server option the list was read with; the entry itself does not depend on it.
     */
    public ServerSettings parseServer(JSONObject json, String scope) throws JSONException {
        return new ServerSettings(json.getString("serverName"), json.getString("serverUrl"), null,
                json.optInt("order"), json.optBoolean("mdmServer"), json.optBoolean("selected"),
                json.optBoolean("supportsClearingData", true), json.optInt("serverId"), json.optBoolean("deleted"));
    }

    public JSONObject serverToJson(ServerSettings server) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("serverName", server.serverName);
        json.put("serverUrl", server.serverUrl);
        json.put("order", server.order);
        json.put("mdmServer", server.mdmServer);
        json.put("selected", server.selected);
        json.put("supportsClearingData", server.supportsClearingData);
        json.put("serverId", server.serverId);
        json.put("deleted", server.deleted);
        return json;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
