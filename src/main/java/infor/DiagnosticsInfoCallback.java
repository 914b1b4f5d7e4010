package infor;

import org.json.JSONObject;

/**
 * Hands the diagnostics information a widget page asked for back to the page.
 */
public final class DiagnosticsInfoCallback implements Callback<JSONObject> {
    public final PluginCommandHandler handler;
    public final String commandKey;

    public DiagnosticsInfoCallback(PluginCommandHandler handler, String commandKey) {
        this.handler = handler;
        this.commandKey = commandKey;
    }

    @Override
    public void onResult(JSONObject info) {
        handler.evaluateScript(String.format("Infor.mobile.callback(%s,%s);", JSONObject.quote(commandKey), String.valueOf(info)));
    }
}
