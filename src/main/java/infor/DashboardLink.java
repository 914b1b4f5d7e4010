/*
 * Turns a dashboard deep link into public fields describing the server, the credentials and the
 * dashboard to open, and gives those fields value equality, hashing and a string form. The
 * constructor reads each known query parameter by its Param key and builds the server URL from
 * protocol, host, port and path. It packs every other query parameter into linkExtension, then
 * scans the session's server list under SessionData.listLock to choose the display name. The
 * constructor touches Param before it reads reservedKeys, so the enum has registered its keys by
 * then.
 */
package infor;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Represents a dashboard server parsed from a dashboard deep link.
 */
public final class DashboardLink implements Serializable {

    /**
     * Filled by Param's constructor with every key the constructor reads directly, so the
     * linkExtension loop can skip them.
     */
    public static final Set<String> reservedKeys = new HashSet<>();

    /**
     * Uri.getQueryParameter matches names case-sensitively, so a link must use these exact
     * spellings, including the camel-case "openAutomatically".
     */
    public enum Param {
        SERVER_NAME("servername"),
        PROTOCOL("protocol"),
        REPOSITORY("repository"),
        PROJECT("project"),
        APPLICATION("application"),
        DASHBOARD_UNIQUE_NAME("dashboard"),
        USER_NAME("username"),
        PASSWORD("password"),
        AUTOREFRESH("autorefresh"),
        SHOW_COUNTDOWN("showcountdown"),
        OAUTH_URL("oauthurl"),
        TENANT("tenant"),
        CLIENT_ID("clientid"),
        DASHBOARD_READABLE_NAME("dashboard_name"),
        OPEN_AUTOMATICALLY("openAutomatically");

        public String key;

        Param(String key) {
            this.key = key;
            reservedKeys.add(key);
        }
    }

    public String serverName;
    public String protocol;
    /**
     * Also serves as the key compared with DashboardServer.getServerId() when choosing serverName.
     */
    public String serverUrl;
    public String repository;
    public String project;
    public String dashboardUniqueName;
    public String userName;
    public String password;
    /**
     * Holds the non-reserved query parameters as "?k=v&k2=v2", or "" when there are none.
     */
    public String linkExtension;
    public String autoRefresh;
    public String showCountDown;
    public String oAuthUrl;
    /**
     * Becomes true whenever the link has no project parameter, even if application is also
     * missing.
     */
    public Boolean isSoa = false;
    public String tenant;
    public String clientId;
    public String dashboardReadableName;
    public boolean openAutomatically;

    /**
     * Parses a dashboard link
     */
    public DashboardLink(String link) {
        Uri uri = Uri.parse(link);
        // Only port 80 or no port (-1) is dropped, whatever the protocol, so "host:8443" yields
        // ":8443" and an explicit ":443" is kept.
        String portStr = uri.getPort() == 80 || uri.getPort() == -1 ? "" : String.format(Locale.ENGLISH, ":%d", uri.getPort());
        serverName = uri.getQueryParameter(Param.SERVER_NAME.key);
        this.protocol = uri.getQueryParameter(Param.PROTOCOL.key);
        if (this.protocol == null) {
            this.protocol = "https";
        }
        this.serverUrl = protocol + "://" + uri.getHost() + portStr + uri.getPath();
        this.repository = uri.getQueryParameter(Param.REPOSITORY.key);
        this.project = uri.getQueryParameter(Param.PROJECT.key);
        if (project == null) {
            // fall back to the application parameter
            this.project = uri.getQueryParameter(Param.APPLICATION.key);
            // project may still be null here when neither parameter is present.
            isSoa = true;
        }
        this.dashboardUniqueName = uri.getQueryParameter(Param.DASHBOARD_UNIQUE_NAME.key);
        this.dashboardReadableName = uri.getQueryParameter(Param.DASHBOARD_READABLE_NAME.key);
        // Yields false for a missing parameter or any value other than "true" in any letter case.
        this.openAutomatically = Boolean.parseBoolean(uri.getQueryParameter(Param.OPEN_AUTOMATICALLY.key));
        this.userName = uri.getQueryParameter(Param.USER_NAME.key);
        this.password = uri.getQueryParameter(Param.PASSWORD.key);
        this.autoRefresh = uri.getQueryParameter(Param.AUTOREFRESH.key);
        this.showCountDown = uri.getQueryParameter(Param.SHOW_COUNTDOWN.key);
        this.oAuthUrl = uri.getQueryParameter(Param.OAUTH_URL.key);
        this.tenant = uri.getQueryParameter(Param.TENANT.key);
        // Turns an empty value such as "tenant=" into null, so later code need only test for null.
        if (TextUtils.isEmpty(this.tenant)) {
            this.tenant = null;
        }
        this.clientId = uri.getQueryParameter(Param.CLIENT_ID.key);
        if (TextUtils.isEmpty(this.clientId)) {
            this.clientId = null;
        }

        StringBuilder linkExtensionBuilder = new StringBuilder();
        // Each distinct name appears once, and getQueryParameter returns its first value, so
        // repeated keys keep only the first value.
        for (String key : uri.getQueryParameterNames()) {
            if (reservedKeys.contains(key)) {
                continue;
            }
            // Only the value is re-encoded with Uri.encode; the name is appended as returned by
            // getQueryParameterNames.
            linkExtensionBuilder.append("&").append(key).append("=").append(Uri.encode(uri.getQueryParameter(key)));
        }
        if (linkExtensionBuilder.length() > 0) {
            // Swaps the leading '&' for '?', so "&a=1&b=2" becomes "?a=1&b=2".
            linkExtensionBuilder.setCharAt(0, '?');
            linkExtension = linkExtensionBuilder.toString();
        } else {
            linkExtension = "";
        }

        // Prefer the name of a persisted server with the same url, else fall back to the host
        SessionData dashboardState = SessionManager.getInstance().dashboardState;
        DashboardServer dashboardServer = null;
        // Holds the shared lock for the whole scan of serverList.
        synchronized (SessionData.listLock) {
            for (DashboardServer server : dashboardState.serverList) {
                if (Objects.equals(serverUrl, server.getServerId())) {
                    dashboardServer = server;
                    break;
                }
            }
        }
        // The stored server's name overrides any servername parameter, and the host is used only
        // when neither exists.
        if (dashboardServer != null) {
            serverName = dashboardServer.serverConfig.serverName;
        } else if (serverName == null) {
            serverName = uri.getHost();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DashboardLink that = (DashboardLink) obj;
        //noinspection SimplifiableIfStatement
        if (openAutomatically != that.openAutomatically) return false;
        if (!isSoa.equals(that.isSoa)) return false;
        if (!Objects.equals(serverName, that.serverName)) return false;
        // The constructor never leaves protocol or serverUrl null, because protocol defaults to
        // "https" and serverUrl is built by concatenation, so these two skip the null-safe
        // comparison.
        if (!protocol.equals(that.protocol)) return false;
        if (!serverUrl.equals(that.serverUrl)) return false;
        if (!Objects.equals(repository, that.repository)) return false;
        if (!Objects.equals(project, that.project)) return false;
        if (!Objects.equals(dashboardUniqueName, that.dashboardUniqueName)) return false;
        if (!Objects.equals(userName, that.userName)) return false;
        if (!Objects.equals(password, that.password)) return false;
        if (!Objects.equals(this.linkExtension, that.linkExtension)) return false;
        if (!Objects.equals(autoRefresh, that.autoRefresh)) return false;
        if (!Objects.equals(showCountDown, that.showCountDown)) return false;
        if (!Objects.equals(oAuthUrl, that.oAuthUrl)) return false;
        if (!Objects.equals(tenant, that.tenant)) return false;
        if (!Objects.equals(clientId, that.clientId)) return false;
        return Objects.equals(dashboardReadableName, that.dashboardReadableName);
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, so equal links get equal hashes.
        int result = isSoa.hashCode();
        result = 31 * result + (serverName != null ? serverName.hashCode() : 0);
        result = 31 * result + protocol.hashCode();
        result = 31 * result + serverUrl.hashCode();
        result = 31 * result + (repository != null ? repository.hashCode() : 0);
        result = 31 * result + (project != null ? project.hashCode() : 0);
        result = 31 * result + (dashboardUniqueName != null ? dashboardUniqueName.hashCode() : 0);
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (linkExtension != null ? linkExtension.hashCode() : 0);
        result = 31 * result + (autoRefresh != null ? autoRefresh.hashCode() : 0);
        result = 31 * result + (showCountDown != null ? showCountDown.hashCode() : 0);
        result = 31 * result + (oAuthUrl != null ? oAuthUrl.hashCode() : 0);
        result = 31 * result + (tenant != null ? tenant.hashCode() : 0);
        result = 31 * result + (clientId != null ? clientId.hashCode() : 0);
        result = 31 * result + (dashboardReadableName != null ? dashboardReadableName.hashCode() : 0);
        result = 31 * result + (openAutomatically ? 1 : 0);
        result = 31 * result + 0;
        return result;
    }

    @Override
    public String toString() {
        // Lists every field with its raw value, including userName and password.
        return "DashboardLink{" +
                "isSOA=" + isSoa +
                ", serverName='" + serverName + '\'' +
                ", protocol='" + protocol + '\'' +
                ", serverUrl='" + serverUrl + '\'' +
                ", repository='" + repository + '\'' +
                ", project='" + project + '\'' +
                ", dashboardUniqueName='" + dashboardUniqueName + '\'' +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", linkExtension='" + linkExtension + '\'' +
                ", autoRefresh='" + autoRefresh + '\'' +
                ", showCountDown='" + showCountDown + '\'' +
                ", oAuthUrl='" + oAuthUrl + '\'' +
                ", tenant='" + tenant + '\'' +
                ", clientId='" + clientId + '\'' +
                ", dashboardReadableName='" + dashboardReadableName + '\'' +
                ", openAutomatically=" + openAutomatically +
                '}';
    }
}
