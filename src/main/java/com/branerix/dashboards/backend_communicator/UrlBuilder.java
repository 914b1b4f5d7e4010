package com.branerix.dashboards.backend_communicator;

import android.text.TextUtils;

import infor.AppVersion;
import infor.DashboardServer;
import infor.SessionData;
import infor.SessionManager;

import com.branerix.android.appcore.serversettings.storage.model.AcServerOAuthData;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the URLs of the backend's endpoints. Each endpoint is a path template relative to the
 * server URL: its "%s" placeholders take the path values, and its query names take the query
 * values in order (a null value leaves its parameter out). The stand-in server in stubs/ answers
 * the same paths.
 */
public final class UrlBuilder {

    /** The scheme of the app's own links (the one the manifest and LaunchRouter accept). */
    private static final String LINK_SCHEME = "infordashboard";

    /** The session whose current server the URLs point at when no server is given. */
    public static final SessionData session = SessionManager.getInstance().dashboardState;

    private UrlBuilder() {
    }

    /** A path template and the names of its query parameters. */
    public interface Route {
        String path();

        String[] queryNames();

        /** Cloud (user profile) endpoints live on the ION host of OAuth servers. */
        boolean cloud();
    }

    public enum Endpoint implements Route {
        STATUS("api/status"),
        APPLICATION_STATUS("api/appstatus"),
        INFO("api/info"),
        REPOSITORIES("api/repositories"),
        LOGIN("api/login"),
        CHANGE_PASSWORD_LOGIN("api/login/changepassword"),
        OPEN_PROJECT("api/openproject"),
        LOGOUT("api/logout"),
        // The marker "Default/Empty" lets BackendRequest accept any reply of this keep-alive.
        EMPTY("Default/Empty"),
        CHANGE_PASSWORD("api/changepassword"),
        CHANGE_SETTING("api/settings"),
        CONNECTIONS("api/connections"),
        CONTENTS("api/contents/%s/%s", "parentId", "contentType", "targetParentId", "flag", "special"),
        CONTENTS_SPECIAL("%s/%s/%s/%s/%s", "parentId", "contentType", "targetParentId", "flag", "special"),
        DUPLICATE_NODE("api/contents/%s/duplicate", "id", "contentType"),
        DASHBOARD_EXISTS("api/dashboardexists"),
        WIDGET_EXISTS("api/widgetexists"),
        DASHBOARDS("api/dashboards/%s/%s"),
        DASHBOARD_WITH_STATE("api/dashboardstate/%s"),
        WIDGETS("api/widgets/%s/%s", "dashboardId", "odid"),
        NETWORKS("api/networks/%s/%s", "dashboardId", "odid"),
        NETWORKS_SYNC("api/dashboard/%s/networksync", "dashboardId", "layoutId"),
        CLOSE("api/dashboard/%s/close", "dashboardId", "odid"),
        SAVE_DASHBOARD("api/dashboard/%s/save"),
        DUPLICATE_DASHBOARD("api/dashboard/%s/duplicate", "dashboardId", "targetId", "contentType", "odid"),
        MOVE_WIDGET_TO_ANOTHER_DASHBOARD("api/dashboard/%s/movewidget", "widgetId", "sourceId", "sourceOdid", "targetId", "targetOdid"),
        DASHBOARD_LINK_EXTENSION("api/dashboard/%s/linkextension", "dashboardId", "odid", "mode", "full"),
        DASHBOARD_LINK_SKELETON("link/%s", "dashboard"),
        DASHBOARD_LINK_CLOUD_SKELETON("link/%s", "lid", "project", "dashboard"),
        WIDGET_SKELETON("widget/%s", "dashboardId", "widgetId", "odid"),
        FILE("files/%s"),
        GET_CONTENT_LANGUAGES("api/languages"),
        SET_CONTENT_LANGUAGE("api/languages/content", "code"),
        SET_UI_LANGUAGE("api/languages/ui", "code"),
        OSS_LICENSES("api/licenses"),
        SELECT_LIST_EXPAND_PARENTS("api/selectlist/%s/%s/parents"),
        STANDALONE_DIALOG_EXISTS("api/dialogexists"),
        CLOUD_USER_DETAIL("api/user/detail"),
        CLOUD_USER_PROFILE("api/user/%s/profile"),
        CLOUD_UPDATE_USER_PROFILE("api/user/%s/profile/update"),
        CLOUD_FILE_TOKEN("api/user/%s/filetoken"),
        CLOUD_UPLOAD_USER_PROFILE_PHOTO("api/user/%s/photo"),
        CLOUD_DELETE_USER_PROFILE_PHOTO("api/user/%s/photo"),
        CONNECTIONS_EDIT_LIST("api/admin/connections"),
        CONNECTIONS_EDIT_PROVIDERS("api/admin/providers"),
        CONNECTIONS_EDIT_DIALOG_DEFINITIONS("api/admin/dialogs"),
        CONNECTIONS_EDIT_UPDATE("api/admin/connections/update"),
        CONNECTIONS_EDIT_DELETE("api/admin/connections/delete"),
        CONNECTIONS_EDIT_TEST("api/admin/connections/test"),
        CONNECTIONS_EDIT_DATA_SOURCE("api/admin/datasource", "name"),
        AVAILABLE_PERMISSIONS("api/permissions/%s"),
        PERMISSION_ROLES("api/permissions/%s/roles", "format", "targetId", "isFolder");

        private final String path;
        private final String[] queryNames;

        Endpoint(String path, String... queryNames) {
            this.path = path;
            this.queryNames = queryNames;
        }

        @Override
        public String path() {
            return path;
        }

        @Override
        public String[] queryNames() {
            return queryNames;
        }

        @Override
        public boolean cloud() {
            return name().startsWith("CLOUD_");
        }
    }

    public enum RequestType implements Route {
        SELECT_LIST_EXPAND("api/selectlist/%s/%s", "level", "key", "nodePath");

        private final String path;
        private final String[] queryNames;

        RequestType(String path, String... queryNames) {
            this.path = path;
            this.queryNames = queryNames;
        }

        @Override
        public String path() {
            return path;
        }

        @Override
        public String[] queryNames() {
            return queryNames;
        }

        @Override
        public boolean cloud() {
            return false;
        }
    }

    /** The server URL, ending with a slash. */
    private static String baseUrl(Route route, DashboardServer server) {
        DashboardServer target = server != null ? server : session.requireCurrentServer();
        AcServerOAuthData oAuthData = target.serverConfig.oAuthData;
        String base = route.cloud() && oAuthData != null ? oAuthData.ionHostUrl : target.getServerUrl().toString();
        return base.endsWith("/") ? base : base + "/";
    }

    /** The endpoint's full URL with its "%s" placeholders left in, for String.format. */
    public static String getTemplate(Endpoint endpoint) {
        return baseUrl(endpoint, null) + endpoint.path();
    }

    public static String getPath(Endpoint endpoint) {
        return getTemplate(endpoint);
    }

    public static String getUrlFormat(Endpoint endpoint) {
        return getTemplate(endpoint);
    }

    /** The endpoint's URL for endpoints without path or query values. */
    public static String buildUrl(Endpoint endpoint) {
        return getTemplate(endpoint);
    }

    public static URI parseUri(String url) {
        return URI.create(url);
    }

    public static URI toUri(String url) {
        return URI.create(url);
    }

    public static URI createUri(String url) {
        return URI.create(url);
    }

    /**
     * Fills the endpoint's template. The format value and then the path values take the "%s"
     * placeholders in order (values beyond them become further path segments, missing ones stay
     * empty); the query values go with the endpoint's query names. With encode the values are
     * URL-encoded. A share link (shareLink true) also names the server, so that the app that opens
     * the link can tell which server it belongs to.
     */
    public static URI buildUri(Route endpoint, DashboardServer server, boolean shareLink, boolean encode, String formatValue, String[] pathValues, String[] queryValues) throws MalformedURLException, URISyntaxException {
        List<String> values = new ArrayList<>();
        if (formatValue != null) {
            values.add(formatValue);
        }
        if (pathValues != null) {
            for (String value : pathValues) {
                values.add(value == null ? "" : value);
            }
        }
        String template = endpoint.path();
        StringBuilder path = new StringBuilder();
        int next = 0;
        int index = 0;
        while (index < template.length()) {
            if (template.startsWith("%s", index)) {
                if (next < values.size()) {
                    path.append(encode ? encode(values.get(next)) : values.get(next));
                }
                next++;
                index += 2;
            } else {
                path.append(template.charAt(index));
                index++;
            }
        }
        for (; next < values.size(); next++) {
            path.append('/').append(encode ? encode(values.get(next)) : values.get(next));
        }
        StringBuilder query = new StringBuilder();
        String[] names = endpoint.queryNames();
        if (queryValues != null) {
            for (int i = 0; i < queryValues.length && i < names.length; i++) {
                if (queryValues[i] != null) {
                    query.append(query.length() == 0 ? '?' : '&').append(names[i]).append('=').append(encode(queryValues[i]));
                }
            }
        }
        if (shareLink) {
            DashboardServer target = server != null ? server : session.requireCurrentServer();
            query.append(query.length() == 0 ? '?' : '&').append("servername=").append(encode(target.serverConfig.serverName));
        }
        URI uri = new URI(baseUrl(endpoint, server) + path + query);
        // Callers turn the result into a URL; a URI that can't be one fails here.
        uri.toURL();
        return uri;
    }

    public static URI fromTemplate(Route endpoint, DashboardServer server, boolean shareLink, boolean encode, String formatValue, String[] pathValues, String[] queryValues) throws MalformedURLException, URISyntaxException {
        return buildUri(endpoint, server, shareLink, encode, formatValue, pathValues, queryValues);
    }

    public static URI buildUrl(Route endpoint, DashboardServer server, boolean shareLink, boolean encode, String formatValue, String[] pathValues, String[] queryValues) throws MalformedURLException, URISyntaxException {
        return buildUri(endpoint, server, shareLink, encode, formatValue, pathValues, queryValues);
    }

    /** The app's User-Agent format: the platform's agent (the one "%s"), then the app and its version. */
    public static String getUserAgentFormat(DashboardServer server) {
        AppVersion version = AppVersion.getInstance();
        return "%s Dashboards/" + version.majorVersion + "." + version.minorVersion + "." + version.patchVersion;
    }

    /**
     * The app's own link to a dashboard of the current server, as the link handler (DashboardLink)
     * reads it: the server's address under the app's link scheme, with the project, the
     * dashboard's unique and readable names, and whether to open it at once.
     */
    public static String buildMotionLink(String uniqueName, String readableName, String projectId, boolean openAutomatically) {
        DashboardServer server = session.requireCurrentServer();
        URL url = server.getServerUrl();
        StringBuilder link = new StringBuilder(LINK_SCHEME).append("://").append(url.getHost());
        if (url.getPort() != -1) {
            link.append(':').append(url.getPort());
        }
        link.append(url.getPath());
        link.append("?protocol=").append(url.getProtocol());
        link.append("&servername=").append(encode(server.serverConfig.serverName));
        String repositoryId = session.repositoryId;
        if (repositoryId != null && !server.isServiceArchitecture()) {
            link.append("&repository=").append(encode(repositoryId));
        }
        if (projectId != null) {
            link.append(server.isServiceArchitecture() ? "&application=" : "&project=").append(encode(projectId));
        }
        if (uniqueName != null) {
            link.append("&dashboard=").append(encode(uniqueName));
        }
        if (!TextUtils.isEmpty(readableName)) {
            link.append("&dashboard_name=").append(encode(readableName));
        }
        link.append("&openAutomatically=").append(openAutomatically);
        return link.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
