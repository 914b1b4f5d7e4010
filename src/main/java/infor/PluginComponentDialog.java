package infor;

import org.json.JSONObject;

/**
 * JSON settings parser to represent the attributes of a plugin component a
 * plugin may interact with
 */
public class PluginComponentDialog extends SettingsJsonParser {


    public String pluginComponentId;
    public PlaceholderContentsLayout dialogDefinition;

    public PluginComponentDialog(JSONObject rawJson) {
        // The constructor reads only the keys that are present. An absent key leaves its field
        // null.
        super(10);

        if (rawJson.has("pluginComponentId")) {
            pluginComponentId = optString(rawJson, "pluginComponentId");
        }
        if (rawJson.has("dialogDefinition")) {
            dialogDefinition = new PlaceholderContentsLayout (optJSONObject(rawJson, "dialogDefinition"));
        }
    }
}
