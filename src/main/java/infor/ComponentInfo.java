/*
 * Holds descriptive component metadata (caption, version, vendor, description) read from a JSON
 * object. The Gson names match the JSON keys, so the fields serialize back under the same names.
 */
package infor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class ComponentInfo extends SettingsJsonParser implements Serializable {

    @SerializedName("caption")
    private String caption;

    @SerializedName("version")
    private String version;

    @SerializedName("vendor")
    private String vendor;

    @SerializedName("description")
    private String description;

    public ComponentInfo(JSONObject jSONObject) {
        super(10);
        // Each field is set only when its key is present, so an absent key leaves that field null.
        // Values are read through the inherited optString helper.
        if (jSONObject.has("caption")) {
            this.caption = optString(jSONObject, "caption");
        }
        if (jSONObject.has("version")) {
            this.version = optString(jSONObject, "version");
        }
        if (jSONObject.has("vendor")) {
            this.vendor = optString(jSONObject, "vendor");
        }
        if (jSONObject.has("description")) {
            this.description = optString(jSONObject, "description");
        }
    }

    public String getCaption() {
        return this.caption;
    }

    public String getVendor() {
        return this.vendor;
    }

    public String getVersion() {
        return this.version;
    }
}
