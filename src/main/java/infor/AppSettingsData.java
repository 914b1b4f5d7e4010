/*
 * Immutable holder for the app part of a settings response: status, the app, reports and NDK
 * reports URLs, and whether an update is required. The constructor stores each argument in its
 * field.
 */
package infor;

/** The "app" part of a Crashlytics settings response (see SettingsJsonParser.parseSettings). */
public final class AppSettingsData {
    public final String status;
    public final String url;
    public final String reportsUrl;
    public final String ndkReportsUrl;
    public final boolean updateRequired;

    public AppSettingsData(String status, String url, String reportsUrl, String ndkReportsUrl, boolean updateRequired) {
        this.status = status;
        this.url = url;
        this.reportsUrl = reportsUrl;
        this.ndkReportsUrl = ndkReportsUrl;
        this.updateRequired = updateRequired;
    }
}
