/*
 * Holds a server version and answers whether a save mode is supported by it. The version comes
 * either from an AppVersion or from the "version" string inside a JSON object's "data" member, and
 * setVersion can replace it later. isSupported maps the mode through SaveModeResolver, then checks
 * isAtLeast against the minimum version for that group of resolved modes.
 */
package infor;

import org.json.JSONObject;

public class ServerVersionChecker extends SettingsJsonParser {
    public AppVersion version;
    public static final AppVersion VERSION_10_4_1 = new AppVersion("10.4.1");
    public static final AppVersion VERSION_10_5_0 = new AppVersion("10.5.0");
    public static final AppVersion VERSION_10_6_0 = new AppVersion("10.6.0");
    public static final AppVersion VERSION_10_7_0 = new AppVersion("10.7.0");
    public static final AppVersion VERSION_11_0_0 = new AppVersion("11.0.0");
    public static final AppVersion VERSION_11_1_0 = new AppVersion("11.1.0");
    public static final AppVersion VERSION_12_0_0 = new AppVersion("12.0.0");
    public static final AppVersion VERSION_12_0_1 = new AppVersion("12.0.1");
    public static final AppVersion VERSION_12_0_4 = new AppVersion("12.0.4");

    static {
        new AppVersion("12.0.5");
    }

    public ServerVersionChecker(AppVersion appVersion) {
        super(10);
        this.version = appVersion;
    }

    public void setVersion(String str) {
        this.version = new AppVersion(str);
    }

    public Boolean isSupported(int saveMode) {
        // Resolved value 9 has no case, so like 25 and any other unlisted value it yields false.
        switch (SaveModeResolver.resolve(saveMode)) {
            case 0:
                return Boolean.valueOf(this.version.isAtLeast(VERSION_10_4_1));
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // For example, resolved modes 1 to 7 report true only when the version isAtLeast
                // 10.5.0.
                return Boolean.valueOf(this.version.isAtLeast(VERSION_10_5_0));
            case 8:
            case 10:
            case 11:
                return Boolean.valueOf(this.version.isAtLeast(VERSION_10_6_0));
            case 12:
            case 13:
                return Boolean.valueOf(this.version.isAtLeast(VERSION_10_7_0));
            case 14:
            case 15:
            case 16:
            case 18:
                return Boolean.valueOf(this.version.isAtLeast(VERSION_11_0_0));
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
                return Boolean.valueOf(this.version.isAtLeast(VERSION_11_1_0));
            case 23:
                return Boolean.valueOf(this.version.isAtLeast(VERSION_12_0_0));
            case 24:
                // True when the version isAtLeast 12.0.4 or is not isAtLeast 12.0.1, so only
                // versions in the band between those two report false.
                return Boolean.valueOf(this.version.isAtLeast(VERSION_12_0_4) || !this.version.isAtLeast(VERSION_12_0_1));
            case 25:
                return Boolean.valueOf(false);
            default:
                return Boolean.valueOf(false);
        }
    }

    public ServerVersionChecker(JSONObject json) {
        super(10);
        JSONObject data = SettingsJsonParser.optJSONObject(json, "data");
        // The version string is read from json.data.version through the parser helpers.
        this.version = new AppVersion(SettingsJsonParser.optString(data, "version"));
    }
}
