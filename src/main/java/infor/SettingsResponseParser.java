package infor;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a settings response into settings data that expire relative to the time source. */
public interface SettingsResponseParser {
    SettingsData parseSettings(TimeSource timeSource, JSONObject json) throws JSONException;
}
