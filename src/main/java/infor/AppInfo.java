/*
 * Holds application metadata that Gson fills from JSON through the SerializedName keys on each
 * field. copyFrom overwrites one instance's data with another's, and getters expose the id, name,
 * version and license text.
 */
package infor;

public class AppInfo {
    @com.google.gson.annotations.SerializedName("id")
    private String appId;

    @com.google.gson.annotations.SerializedName("name")
    private String appName;

    @com.google.gson.annotations.SerializedName("version")
    private String appVersion;

    @com.google.gson.annotations.SerializedName("description")
    private String appDescription;

    @com.google.gson.annotations.SerializedName("copyright")
    private String copyright;

    @com.google.gson.annotations.SerializedName("licenseText")
    private String licenseText;

    /**
     * Transient, so Gson neither reads nor writes it; within this class only the constructor
     * assigns it, to false.
     */
    public transient boolean changed;

    public AppInfo() {
        changed = false;
    }

    public String getAppId() {
        return appId;
    }

    public String getLicenseText() {
        return licenseText;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    // Copies everything except the id.
    public void copyFrom(AppInfo other) {
        // Reads other's fields directly, so a null other throws NullPointerException before
        // anything is copied.
        appName = other.appName;
        appVersion = other.appVersion;
        appDescription = other.appDescription;
        copyright = other.copyright;
        licenseText = other.licenseText;
    }
}
