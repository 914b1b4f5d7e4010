package infor;

public class AppInfo {
    @JsonField("id")
    private String appId;

    @JsonField("name")
    private String appName;

    @JsonField("version")
    private String appVersion;

    @JsonField("description")
    private String appDescription;

    @JsonField("copyright")
    private String copyright;

    @JsonField("licenseText")
    private String licenseText;

    /**
     * This field is transient and has no JsonField name. It starts false, and this class never
     * sets it after construction.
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
        // other must be non-null. The id stays as it was, so this object keeps its identity while
        // taking the other's content.
        appName = other.appName;
        appVersion = other.appVersion;
        appDescription = other.appDescription;
        copyright = other.copyright;
        licenseText = other.licenseText;
    }
}
