package infor;

/**
 * The server's mobile API versions the app speaks, with the server version each came with (none for
 * the ones only negotiated by name).
 */
public enum ApiVersion {
    BI10_5("v1.0", 10, 5),
    BI12_0("v1.1", 12, 0),
    BI12_0_4("v1.2", null, null);

    public final String versionName;
    public final Integer major;
    public final Integer minor;

    ApiVersion(String versionName, Integer major, Integer minor) {
        this.versionName = versionName;
        this.major = major;
        this.minor = minor;
    }
}
