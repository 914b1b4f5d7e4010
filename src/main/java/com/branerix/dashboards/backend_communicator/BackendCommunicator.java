/*
 * Builds server URLs and sends the app's backend requests: login and logout, content browsing,
 * opening and loading dashboards, saving widgets and settings, share links and image downloads.
 * Most request methods build a URI through UrlBuilder, get a BackendRequest from the
 * SessionManager singleton (a service, plain or mutation request), set its origin and serial
 * flags, start it, and return it as a Cancelable. Anonymous TaskCallbacks unwrap the JSON
 * response, usually its "data" member, into models, then pass success, error or cancellation on to
 * the caller's callback. Loading a dashboard is a chain: an optional dashboard request, then
 * widgets, then networks, where each request is started from the previous one's success. Downloads
 * of the same image are shared through the static pendingImageCallbacks map, which is also the
 * lock held while image URIs are built.
 */
package com.branerix.dashboards.backend_communicator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.content.browser.node.CBWidgetNode;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.dashboard.model.FullscreenWidgetRequest;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import infor.AlertBuilder;
import infor.ApiError;
import infor.AppUtils;
import infor.AuthenticationType;
import infor.BitmapCache;
import infor.BitmapCallback;
import infor.Callback;
import infor.CancelListener2;
import infor.Cancelable;
import infor.ChildrenCallback;
import infor.ContentConnection2;
import infor.ContentInfo;
import infor.ContentType;
import infor.ContextLinkCallback;
import infor.DashboardServer;
import infor.DashboardSettings;
import infor.DelegatingCallback;
import infor.DialogButtonListener;
import infor.DialogClickHandler;
import infor.JsonErrors;
import infor.NetworkStatus;
import infor.NodeMoveCallback;
import infor.NodeNotFoundException;
import infor.ParamMap;
import infor.ApplicationCollection;
import infor.SaveModeResolver;
import infor.SessionData;
import infor.SessionInfo;
import infor.SessionManager;
import infor.SettingsJsonParser;
import infor.ShareLinkResult;
import infor.TaskCallback;
import infor.TransitionType;
import infor.WidgetState;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods plus two small nested helpers; the one shared state is the static
 * pendingImageCallbacks map, so every caller in the process sees the same pending downloads.
 */
public class BackendCommunicator {
    /**
     * Resolves an image reference to a URI. Strings starting with "http" are only sanitized. For
     * other strings, SaveModeResolver.ordinal(imageSource) picks the route: 0 uses the FILE
     * endpoint, 1 joins the current server's origin with the path, and any other value returns
     * null. Encoding and syntax errors are thrown to the caller, but a failure inside the FILE
     * branch returns null.
     */
    public static URI buildImageUri(String str, int imageSource, boolean skipEncoding) throws UnsupportedEncodingException, URISyntaxException {
        // The prefix test also matches "https", so both schemes skip the rest of the method.
        if (str.startsWith("http")) {
            return new URI(DashboardServer.sanitizeUrlString(str));
        }
        // Takes the same monitor that fetchImage uses for its pending-download bookkeeping, so
        // building an image URI waits while another thread is in that section, and the other
        // thread waits for this one.
        synchronized (pendingImageCallbacks) {
            int type = SaveModeResolver.ordinal(imageSource);
            if (type != 0) {
                if (type != 1) {
                    return null;
                }
                String separator = "/";
                if (!str.startsWith(separator)) {
                    str = separator + str;
                }
                StringBuilder sb = new StringBuilder();
                // Reads the live session, so a current server with a config must already be set
                // before a relative image can be resolved.
                String baseUrl = SessionManager.getInstance().dashboardState.currentServer.serverConfig.serverUrl;
                try {
                    URL url = new URL(baseUrl);
                    baseUrl = new URL(url.getProtocol(), url.getHost(), url.getPort(), "").toString();
                } catch (MalformedURLException unused) {
                    // When the URL cannot be parsed, the fallback cuts the string before its first
                    // '/', which is char code 47.
                    int indexOf = baseUrl.indexOf(47);
                    if (indexOf != -1) {
                        baseUrl = baseUrl.substring(0, indexOf);
                    }
                }
                sb.append(baseUrl);
                // Without skipEncoding, the path is percent-encoded but keeps its slashes. For
                // example, "/img/a b.png" becomes "/img/a%20b.png".
                if (!skipEncoding) {
                    str = URLEncoder.encode(str, "UTF-8").replace("%2F", "/").replace("+", "%20");
                }
                sb.append(str);
                return new URI(sb.toString());
            }
            // The FILE template gets the path without one leading slash. Only a single slash is
            // removed, so "//a" still becomes "/a".
            if (str.startsWith("/")) {
                str = str.substring(1);
            }
            URI buildUri = null;
            try {
                // The fourth argument is !skipEncoding, and the path goes in as the fifth
                // argument. Any build exception is swallowed, and buildUri then stays null.
                buildUri = UrlBuilder.fromTemplate(UrlBuilder.Endpoint.FILE, null, false, !skipEncoding, str, null, null);
            } catch (MalformedURLException | URISyntaxException unused) {
            }
            return buildUri;
        }
    }

    /** The password as the open-project request carries it: its UTF-8 bytes in Base64. */
    public static String encodePassword(char[] password) {
        // A null array becomes "" through charsToString, so the result is then the Base64 form of
        // zero bytes. NO_WRAP keeps the output on one line with no trailing newline.
        return android.util.Base64.encodeToString(charsToString(password).getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    public static String charsToString(char[] cArr) {
        // Maps null to "" so the value can always be put into a JSON request body.
        return cArr == null ? "" : String.valueOf(cArr);
    }

    /**
     * Builds a contents URL for one connection. The query arguments are, in order: parent id,
     * content type, target parent id, the optional flag as "true"/"false"/null, and a fifth flag.
     * Connections with a controller use the CONTENTS_SPECIAL template with five path parts; other
     * connections use CONTENTS with guid and id. Returns null when the template fails.
     */
    public static URI buildContentUri(String str, String parentId, Boolean bool, ContentConnection2 connection, int savemode, String contentType, String targetParentId) {
        String[] strArr = new String[5];
        strArr[0] = parentId;
        strArr[1] = contentType;
        strArr[2] = targetParentId;
        URI fromTemplate = null;
        // A null Boolean leaves this query value null instead of "false". Callers pass null when
        // the flag does not apply, as updateBrowserNodePosition does.
        strArr[3] = bool == null ? null : bool.booleanValue() ? "true" : "false";
        // Defaults to "false". It becomes "true" only for savemode 1 on a connection whose
        // colorKind is 1.
        strArr[4] = "false";
        String controller = connection.controller;
        if (controller != null) {
            String pathPrefix = "rest";
            String controllerProvider;
            // Chooses the first two path parts. For savemode 1 with colorKind other than 1, they
            // are "rest" and then the connection's provider. For savemode 1 with colorKind 1, they
            // are "Dashboard" and "rest". For any other savemode, the first part is the provider
            // (or "Dashboard" when colorKind is 1) and the second is "rest".
            if (savemode == 1) {
                if (connection.colorKind != 1) {
                    controllerProvider = connection.provider;
                } else {
                    strArr[4] = "true";
                    pathPrefix = "Dashboard";
                    controllerProvider = "rest";
                }
            } else {
                if (connection.colorKind != 1) {
                    pathPrefix = connection.provider;
                } else {
                    pathPrefix = "Dashboard";
                }
                controllerProvider = "rest";
            }
            // A null id becomes "", which addresses the connection's collection rather than a
            // single item.
            String[] pathArgs = new String[]{pathPrefix, controllerProvider, controller, connection.getGuid(), str != null ? str : ""};
            try {
                fromTemplate = UrlBuilder.fromTemplate(UrlBuilder.Endpoint.CONTENTS_SPECIAL, null, false, true, null, pathArgs, strArr);
            } catch (MalformedURLException | URISyntaxException unused) {
            }
        } else {
            String[] pathArgs = new String[]{connection.getGuid(), str != null ? str : ""};
            try {
                fromTemplate = UrlBuilder.fromTemplate(UrlBuilder.Endpoint.CONTENTS, null, false, true, null, pathArgs, strArr);
            } catch (MalformedURLException | URISyntaxException unused) {
            }
        }
        return fromTemplate;
    }

    /**
     * Path parts are the connection guid and the network id, where "" means the whole collection.
     * Query parts are the dashboard guid and its original id. A template failure gives null.
     */
    public static URI buildNetworksUri(String connectionGuid, String networkId, String dashboardGuid, String originalDashboardId) {
        URI fromTemplate = null;
        try {
            fromTemplate = UrlBuilder.fromTemplate(UrlBuilder.Endpoint.NETWORKS, null, false, true, null, new String[]{connectionGuid, networkId}, new String[]{dashboardGuid, originalDashboardId});
        } catch (MalformedURLException | URISyntaxException unused) {
        }
        return fromTemplate;
    }

    /**
     * Same layout as buildNetworksUri but for widgets. An empty widgetId addresses the dashboard's
     * widget collection, as createWidget and getWidgets use it.
     */
    public static URI buildWidgetsUri(String widgetId, String dashboardGuid, String originalDashboardId, String connectionGuid) {
        URI fromTemplate = null;
        try {
            fromTemplate = UrlBuilder.fromTemplate(UrlBuilder.Endpoint.WIDGETS, null, false, true, null, new String[]{connectionGuid, widgetId}, new String[]{dashboardGuid, originalDashboardId});
        } catch (MalformedURLException | URISyntaxException unused) {
        }
        return fromTemplate;
    }

    /**
     * Uses the widget's own dashboard and that dashboard's connection, so widgetModel.dashboard
     * must be set.
     */
    public static URI buildWidgetUri(WidgetModel widgetModel) {
        Dashboard dashboard = widgetModel.dashboard;
        return buildWidgetsUri(widgetModel.widgetId, dashboard.getGuid(), dashboard.originalDashboardId, dashboard.getContentConnection().getGuid());
    }

    /**
     * Sends an empty JSON object to the EMPTY endpoint, with the request marked immediate, and
     * returns the started request so it can be cancelled.
     */
    public static Cancelable ping(TaskCallback<Object> taskCallback) {
        URI parseUri = UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.EMPTY));
        JSONObject paramMap = new ParamMap();
        BackendRequest createServiceRequest = SessionManager.getInstance().createServiceRequest(parseUri, paramMap.toString(), taskCallback);
        createServiceRequest.immediate = true;
        createServiceRequest.start2();
        return createServiceRequest;
    }

    /**
     * Logs in against the current server. Basic-auth servers receive the username plus either the
     * password or, when password is null, an old/new pair sent to the change-password endpoint. On
     * an authenticated reply, the server keeps the display name and the password to store, and the
     * session's settings and timeout are updated.
     */
    public static Cancelable login(String repository, String username, final String displayName, char[] password, char[] savedPassword, char[] oldPassword, char[] newPassword, final TaskCallback<SessionInfo> taskCallback) {
        URI uri = UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.LOGIN));
        ParamMap repositoryPosition = new ParamMap();
        repositoryPosition.put("vertical", 0);
        repositoryPosition.put("horizontal", 0);
        ParamMap credentials = new ParamMap();
        final SessionData sessionData = SessionManager.getInstance().dashboardState;
        // Only Basic authentication puts credentials in the body; for other auth types the body
        // holds at most the repository.
        if (sessionData.currentServer.getAuthType() == AuthenticationType.Basic) {
            credentials.put("username", username);
            if (password != null) {
                credentials.put("password", charsToString(password));
            } else {
                // A null password means a forced password change. The endpoint switches, and the
                // new password becomes the one stored after success, replacing savedPassword.
                uri = UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.CHANGE_PASSWORD_LOGIN));
                credentials.put("oldPassword", charsToString(oldPassword));
                credentials.put("newPassword", charsToString(newPassword));
                savedPassword = newPassword;
            }
        }
        // Null and the literal "CLOUD_REPOSITORY" both leave the repository out of the request.
        if (repository != null && !"CLOUD_REPOSITORY".equals(repository)) {
            credentials.put("repository", repository);
        }
        // The anonymous callback needs an effectively final value, and savedPassword may have been
        // reassigned above.
        final char[] storedPassword = savedPassword;
        BackendRequest createServiceRequest = SessionManager.getInstance().createServiceRequest(uri, credentials.toString(), new TaskCallback<Object>() {
            public void onCancelled() {
                taskCallback.onCancelled();
            }

            public void onError(ApiError apiError) {
                taskCallback.onError(apiError);
            }

            public void onSuccess(Object obj) {
                try {
                    SessionInfo sessionInfo = new SessionInfo((JSONObject) obj);
                    // An unauthenticated reply is reported as an error with the incomplete-data
                    // message, even though the HTTP request itself succeeded.
                    if (sessionInfo.authenticated) {
                        DashboardServer dashboardServer = sessionData.currentServer;
                        DashboardSettings dashboardSettings = sessionInfo.user;
                        String name = displayName;
                        // The caller's display name wins; otherwise the name from the returned
                        // user settings is used, which may itself be null.
                        if (name == null) {
                            name = dashboardSettings != null ? dashboardSettings.displayName : null;
                        }
                        dashboardServer.setCredentialsWithType(name, storedPassword, sessionInfo.applicationType);
                        sessionData.updateSettings(dashboardSettings);
                        SessionTimeoutManager.getInstance().setTimeoutMinutes(sessionInfo.sessionTimeOut);
                        // The caller is notified before the server list and the application
                        // collection are persisted, so the caller runs before those writes.
                        taskCallback.onSuccess(sessionInfo);
                        sessionData.saveServerList();
                        ApplicationCollection.INSTANCE.saveIfChanged();
                    } else {
                        taskCallback.onError(new ApiError(AppUtils.getStringResource(Integer.valueOf(R.string.error_server_msg_incomplete_data))));
                    }
                } catch (SessionInfo.ServerException e) {
                    taskCallback.onError(new ApiError(e));
                }
            }
        });
        // Marks the request as LOGIN-origin, the same marker logout and getConnections set.
        createServiceRequest.config.authType = BackendRequest.RequestOrigin.LOGIN;
        createServiceRequest.start2();
        return createServiceRequest;
    }

    /**
     * Posts an empty body to LOGOUT with the connection closed afterwards, origin LOGIN and a
     * timeout of 1, then hands the outcome to a DelegatingCallback around the caller's callback.
     */
    public static Cancelable logout(TaskCallback taskCallback) {
        URI parseUri = UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.LOGOUT));
        JSONObject paramMap = new ParamMap();
        BackendRequest createServiceRequest = SessionManager.getInstance().createServiceRequest(parseUri, paramMap.toString(), new DelegatingCallback(taskCallback));
        HttpRequestExecutor.RequestConfig requestConfig = createServiceRequest.config;
        requestConfig.closeConnection = true;
        requestConfig.authType = BackendRequest.RequestOrigin.LOGIN;
        requestConfig.timeout = 1;
        createServiceRequest.start2();
        return createServiceRequest;
    }

    /**
     * Looks up a content item by name. With an application, the server's DASHBOARD_EXISTS check is
     * asked. Without one, the home connection's node tree is searched locally. In both cases the
     * callback gets a ContentInfo, or null when nothing matches.
     */
    public static Cancelable findDashboard(String name, String application, final TaskCallback<ContentInfo> taskCallback) {
        if (application != null) {
            try {
                URI uri = UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.DASHBOARD_EXISTS));
                JSONObject request = new JSONObject();
                request.put("application", application);
                request.put("name", name);
                BackendRequest createServiceRequest = SessionManager.getInstance().createServiceRequest(uri, request.toString(), new TaskCallback<Object>() {
                    public void onCancelled() {
                        taskCallback.onCancelled();
                    }

                    public void onError(ApiError apiError) {
                        taskCallback.onError(apiError);
                    }

                    public void onSuccess(Object obj) {
                        ContentInfo contentInfo = null;
                        if (obj != null) {
                            JSONObject jSONObject = (JSONObject) obj;
                            JSONObject optJSONObject = jSONObject.optJSONObject("data");
                            // The reply counts only when "success" is true and "data" is an
                            // object; otherwise the callback still gets onSuccess(null), not an
                            // error.
                            if (jSONObject.optBoolean("success", false) && optJSONObject != null) {
                                try {
                                    String optString = optJSONObject.optString("text");
                                    // getString throws when "unique" or "type" is missing. The
                                    // catch below swallows that, and the result is reported as
                                    // null.
                                    String uniqueName = optJSONObject.getString("unique");
                                    String type = optJSONObject.getString("type");
                                    ContentType contentType;
                                    // An unknown type string maps to ContentType.Undefined, for
                                    // example "report" → Undefined.
                                    switch (type) {
                                        case "folder":
                                            contentType = ContentType.Folder;
                                            break;
                                        case "dashboard":
                                            contentType = ContentType.Dashboard;
                                            break;
                                        case "widget":
                                            contentType = ContentType.WidgetTemplate;
                                            break;
                                        default:
                                            contentType = ContentType.Undefined;
                                            break;
                                    }
                                    contentInfo = new ContentInfo(optString, uniqueName, contentType);
                                } catch (JSONException unused) {
                                }
                            }
                        }
                        taskCallback.onSuccess(contentInfo);
                    }
                });
                createServiceRequest.start2();
                return createServiceRequest;
            } catch (JSONException e) {
                JsonErrors.reportJsonError(e, taskCallback);
                return null;
            }
        }
        // The local search returns the Cancelable from findNodeAsync, so the result type matches
        // the server branch.
        return SessionManager.getInstance().dashboardState.homeContent.findNodeAsync(name, new TaskCallback() {
            public void onCancelled() {
                taskCallback.onCancelled();
            }

            public void onError(ApiError apiError) {
                taskCallback.onError(apiError);
            }

            public void onSuccess(Object obj) {
                // The found node is reduced to name, unique name and content type; a null node
                // becomes a null ContentInfo.
                Identifier identifier = (ContentBrowserNode) obj;
                taskCallback.onSuccess(identifier == null ? null : new ContentInfo(identifier.getName(), identifier.getUniqueName(), identifier.getContentType()));
            }
        });
    }

    /**
     * Posts the widget's JSON to its dashboard's widget collection on the given connection. On
     * success, server-side params replace widgetModel.params, and the new widget id goes to the
     * callback.
     */
    public static Cancelable createWidget(final WidgetModel widgetModel, String connectionGuid, BackendRequest.RequestOrigin requestOrigin, final TaskCallback<String> taskCallback) {
        BackendRequest createServiceRequest = SessionManager.getInstance().createServiceRequest(buildWidgetsUri("", widgetModel.dashboard.getGuid(), widgetModel.dashboard.originalDashboardId, connectionGuid), widgetModel.toJson().toString(), new TaskCallback<Object>() {
            public void onCancelled() {
                taskCallback.onCancelled();
            }

            public void onError(ApiError apiError) {
                taskCallback.onError(apiError);
            }

            public void onSuccess(Object obj) {
                try {
                    JSONObject jSONObject = ((JSONObject) obj).getJSONObject("data");
                    // A missing or JSON-null "params" leaves the model's current params untouched.
                    if (!jSONObject.isNull("params")) {
                        widgetModel.params = WidgetModel.parseParams(jSONObject.getJSONArray("params"));
                    }
                    // A missing "id" throws and is reported through reportJsonError instead of
                    // onSuccess.
                    taskCallback.onSuccess(jSONObject.getString("id"));
                } catch (JSONException e) {
                    JsonErrors.reportJsonError(e, taskCallback);
                }
            }
        });
        // The caller's origin is applied as is; null is not replaced with a default here.
        createServiceRequest.config.authType = requestOrigin;
        createServiceRequest.start2();
        return createServiceRequest;
    }

    /**
     * Builds the shareable dashboard URL in one of three forms. OAuth servers get the cloud
     * skeleton with the OAuth secret and three query values. Servers at major version 11 or higher
     * get the plain skeleton with the project id. Older servers get path parts (repository id, or
     * "Link" on service architecture, plus project id). Returns null when the chosen template
     * fails.
     */
    public static URI buildDashboardLink(String uniqueName) {
        UrlBuilder.Endpoint endpoint = UrlBuilder.Endpoint.DASHBOARD_LINK_SKELETON;
        SessionData session = UrlBuilder.session;
        DashboardServer currentServer = session.currentServer;
        if (currentServer.isOAuth()) {
            UrlBuilder.Endpoint cloudEndpoint = UrlBuilder.Endpoint.DASHBOARD_LINK_CLOUD_SKELETON;
            String oAuthSecret = currentServer.getOAuthSecret();
            // The first query value is a fixed string passed as is; the project id and the
            // dashboard's unique name follow it.
            String[] queryArgs = new String[]{"lid://infor.bice.3", session.getCurrentProjectId(), uniqueName};
            try {
                return UrlBuilder.fromTemplate(cloudEndpoint, null, true, true, oAuthSecret, null, queryArgs);
            } catch (MalformedURLException | URISyntaxException unused) {
            }
        } else if (currentServer.state.dashboardServerInfo.version.majorVersion >= 11) {
            // Major version 11 and above take the project id as the template's fifth argument
            // instead of as a path part.
            String currentProjectId = session.getCurrentProjectId();
            try {
                return UrlBuilder.fromTemplate(endpoint, null, true, true, currentProjectId, null, new String[]{uniqueName});
            } catch (MalformedURLException | URISyntaxException unused) {
            }
        } else {
            // Service-architecture servers use the fixed path part "Link" where older servers put
            // the session's repository id.
            String[] pathArgs = new String[]{currentServer.isServiceArchitecture() ? "Link" : session.repositoryId, session.getCurrentProjectId()};
            try {
                return UrlBuilder.fromTemplate(endpoint, null, true, true, null, pathArgs, new String[]{uniqueName});
            } catch (MalformedURLException | URISyntaxException unused) {
            }
        }
        return null;
    }

    /**
     * Produces the web link and the motion link for a dashboard. For saved dashboards with widgets
     * on servers at version 8 or higher, it first asks the server for a suffix through
     * DASHBOARD_LINK_EXTENSION and appends that suffix to both links. In every other case it
     * reports the bare links. The callback gets null on cancel and on most errors.
     */
    public static void getDashboardLink(final Dashboard dashboard, final Callback<ShareLinkResult> callback) {
        Identifier identifier = SessionManager.getInstance().dashboardState.homeContent;
        TaskCallback linkCallback = new TaskCallback<Object>() {
            public void onCancelled() {
                callback.onResult(null);
            }

            public void onError(ApiError apiError) {
                // Only the parameters-structure-modified error gets special handling; every other
                // error shows a toast and yields null.
                if (apiError.errorType == ApiError.ErrorType.DashboardParametersStructureModified) {
                    // Tablets ask the user through a yes/no dialog, whose handlers receive this
                    // callback, the dashboard and the result callback. Phones report the links
                    // without any suffix.
                    if (AppUtils.isTabletScreen()) {
                        Activity currentStartedRmActivity = ApplicationState.getCurrentStartedRmActivity();
                        // Without a started, non-finishing activity there is nothing to attach the
                        // dialog to, so the result is null.
                        if (currentStartedRmActivity != null && !currentStartedRmActivity.isFinishing()) {
                            AlertBuilder alertBuilder = AlertBuilder.createWithIds(currentStartedRmActivity, R.string.dashboard_link, R.string.dashboard_link_cannot_generate);
                            alertBuilder.setPositiveButton(R.string.general_yes, new DialogClickHandler(this, dashboard, callback));
                            alertBuilder.setNegativeButton(R.string.general_no, new DialogButtonListener(callback, 0));
                            alertBuilder.withCancelListener(new CancelListener2(callback, 0));
                            alertBuilder.show();
                        } else {
                            callback.onResult(null);
                        }
                    } else {
                        callback.onResult(new ShareLinkResult(BackendCommunicator.buildDashboardLink(dashboard.getUniqueName()).toString(), UrlBuilder.buildMotionLink(dashboard.getUniqueName(), dashboard.getName(), UrlBuilder.session.getCurrentProjectId(), false)));
                    }
                } else {
                    AppUtils.showToastMessage(apiError.getDisplayMessage(), 0);
                    callback.onResult(null);
                }
            }

            public void onSuccess(Object obj) {
                String str = (String) obj;
                // The suffix is appended by plain string concatenation to both links. For example,
                // suffix "?p=1" is added to the end of each URL.
                callback.onResult(new ShareLinkResult(BackendCommunicator.buildDashboardLink(dashboard.getUniqueName()) + str, UrlBuilder.buildMotionLink(dashboard.getUniqueName(), dashboard.getName(), UrlBuilder.session.getCurrentProjectId(), false) + str));
            }
        };
        // The shortcut passes "" as the suffix. It is taken when the dashboard is not persistent,
        // has no widgets, or the server's major version is below 8, and then both links are
        // returned unchanged.
        if (!dashboard.persistent || dashboard.widgets.size() <= 0 || SessionManager.getInstance().dashboardState.currentServer.state.dashboardServerInfo.version.majorVersion < 8) {
            linkCallback.onSuccess("");
            return;
        }
        SessionManager instance = SessionManager.getInstance();
        URI uri = null;
        try {
            // Query values are the dashboard guid, its original id, "1" and "true"; the home
            // connection's guid is the fifth argument. A template failure leaves uri null.
            uri = UrlBuilder.fromTemplate(UrlBuilder.Endpoint.DASHBOARD_LINK_EXTENSION, null, false, true, identifier.getGuid(), null, new String[]{dashboard.getGuid(), dashboard.originalDashboardId, "1", "true"});
        } catch (MalformedURLException | URISyntaxException unused) {
        }
        // The response goes through ContextLinkCallback, which delivers to linkCallback above.
        instance.createRequest(uri, new ContextLinkCallback(linkCallback)).start2();
    }

    /**
     * Builds, but does not start, the request for all widgets of a dashboard. loadDashboard starts
     * it and may change its URL first. Each entry of "data" is turned into a WidgetModel bound to
     * the dashboard.
     */
    public static BackendRequest getWidgets(final Dashboard dashboard, ContentConnection2 connection, final TaskCallback<List<WidgetModel>> taskCallback) {
        BackendRequest createRequest = SessionManager.getInstance().createRequest(buildWidgetsUri("", dashboard.getGuid(), dashboard.originalDashboardId, connection.getGuid()), new TaskCallback<Object>() {
            public void onCancelled() {
                taskCallback.onCancelled();
            }

            public void onError(ApiError apiError) {
                taskCallback.onError(apiError);
            }

            public void onSuccess(Object obj) {
                try {
                    JSONArray jSONArray = ((JSONObject) obj).getJSONArray("data");
                    List arrayList = new ArrayList(jSONArray.length());
                    for (int i = 0; i < jSONArray.length(); i++) {
                        // The list keeps the server's order; an empty array yields an empty list,
                        // not null.
                        arrayList.add(WidgetModel.fromJson(jSONArray.getJSONObject(i), dashboard));
                    }
                    taskCallback.onSuccess(arrayList);
                } catch (JSONException | IllegalArgumentException | NodeNotFoundException e) {
                    taskCallback.onError(new ApiError(e));
                }
            }
        });
        // OPEN_DASHBOARD origin; the same marker is set on every request in the loadDashboard
        // chain.
        createRequest.config.authType = BackendRequest.RequestOrigin.OPEN_DASHBOARD;
        return createRequest;
    }

    /**
     * Builds, but does not start, the request for the dashboard's network states. Entries are
     * parsed in server order into a WidgetState array of the same length.
     */
    public static BackendRequest getNetworks(final Dashboard dashboard, ContentConnection2 connection, final TaskCallback<WidgetState[]> taskCallback) {
        BackendRequest createRequest = SessionManager.getInstance().createRequest(buildNetworksUri(connection.getGuid(), "", dashboard.getGuid(), dashboard.originalDashboardId), new TaskCallback<Object>() {
            public void onCancelled() {
                taskCallback.onCancelled();
            }

            public void onError(ApiError apiError) {
                taskCallback.onError(apiError);
            }

            public void onSuccess(Object obj) {
                try {
                    JSONArray jSONArray = ((JSONObject) obj).getJSONArray("data");
                    WidgetState[] states = new WidgetState[jSONArray.length()];
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        WidgetState widgetState = new WidgetState();
                        // Each state starts as Automatic with no nodes, so fields missing from the
                        // JSON keep these defaults after fromJson.
                        widgetState.status = NetworkStatus.Automatic;
                        widgetState.nodes.clear();
                        widgetState.fromJson(jSONObject);
                        states[i] = widgetState;
                    }
                    taskCallback.onSuccess(states);
                } catch (JSONException e) {
                    JsonErrors.reportJsonError(e, taskCallback);
                }
            }
        });
        createRequest.config.authType = BackendRequest.RequestOrigin.OPEN_DASHBOARD;
        return createRequest;
    }

    /**
     * Sends a close request for the dashboard's server-side resource. Once that request ends in
     * any way, the ResultCallback reports an outcome derived from i, not the outcome of the close
     * itself.
     */
    public static void notifySuccess(Dashboard dashboard, TaskCallback taskCallback, int i) {
        BackendCommunicator.ResultCallback resultCallback = new BackendCommunicator.ResultCallback(i, taskCallback, null);
        closeResource(dashboard.getGuid(), dashboard.originalDashboardId, resultCallback);
    }

    /**
     * Same as notifySuccess, but also stores apiError so that ResultCallback.dispatch can pass it
     * to onError.
     */
    public static void notifyError(Dashboard dashboard, TaskCallback taskCallback, int i, ApiError apiError) {
        BackendCommunicator.ResultCallback resultCallback = new BackendCommunicator.ResultCallback(i, taskCallback, apiError);
        closeResource(dashboard.getGuid(), dashboard.originalDashboardId, resultCallback);
    }

    /**
     * Loads a dashboard's content as a chain. With reloadDashboard set, the dashboard itself is
     * fetched and parsed first. Then widgets are fetched and set, then networks are stored as
     * parameterBindings, and finally the caller gets the dashboard. Every error or cancel on the
     * way closes the dashboard's server resource through notifyError or notifySuccess before the
     * caller hears of it.
     */
    public static Cancelable loadDashboard(final Dashboard dashboard, final ContentConnection2 connection, String sessionMode, final TaskCallback<Dashboard> taskCallback, boolean reloadDashboard) {
        // Shared by the returned Cancelable and the networks callback, so a cancel that arrives
        // between requests can still stop the final success.
        final CancelFlag cancelFlag = new CancelFlag();
        final BackendRequest networkRequest = getNetworks(dashboard, connection, new TaskCallback<WidgetState[]>() {
            public void onCancelled() {
                notifySuccess(dashboard, taskCallback, 3);
            }

            public void onError(ApiError apiError) {
                notifyError(dashboard, taskCallback, 2, apiError);
            }

            // The networks are stored even after a cancel. The caller then gets the cancel path
            // (with a close request) instead of onSuccess.
            public void onSuccess(WidgetState[] networks) {
                dashboard.parameterBindings = networks;
                if (cancelFlag.cancelled) {
                    notifySuccess(dashboard, taskCallback, 3);
                } else {
                    taskCallback.onSuccess(dashboard);
                }
            }
        });
        final BackendRequest widgetsRequest = getWidgets(dashboard, connection, new TaskCallback() {
            public void onCancelled() {
                notifySuccess(dashboard, taskCallback, 3);
            }

            public void onError(ApiError apiError) {
                notifyError(dashboard, taskCallback, 2, apiError);
            }

            public void onSuccess(Object obj) {
                List list = (List) obj;
                // The widgets are set before networks are requested, so parameter bindings always
                // arrive on a dashboard that already has its widgets.
                dashboard.setWidgets(list);
                networkRequest.start2();
            }
        });
        try {
            BackendRequest dashboardRequest;
            // Without reload, the dashboard object is trusted as given, and the chain starts at
            // the widgets request.
            if (reloadDashboard) {
                URI buildUri = null;
                try {
                    // The unique name is preferred over the guid as the dashboard's path part.
                    buildUri = UrlBuilder.fromTemplate(UrlBuilder.Endpoint.DASHBOARDS, null, false, true, null, new String[]{connection.getGuid(), dashboard.getUniqueName() != null ? dashboard.getUniqueName() : dashboard.getGuid()}, null);
                } catch (MalformedURLException | URISyntaxException unused) {
                }
                URI parseUri;
                if (TextUtils.isEmpty(sessionMode)) {
                    parseUri = buildUri;
                } else {
                    // sessionMode is appended verbatim to the URI string, so it must already be a
                    // valid URI fragment such as a query string. A result that is not a valid URI
                    // is caught below.
                    parseUri = new URI(buildUri + sessionMode);
                }
                dashboardRequest = SessionManager.getInstance().createRequest(parseUri, new TaskCallback<Object>() {
                    public void onCancelled() {
                        notifySuccess(dashboard, taskCallback, 3);
                    }

                    public void onError(ApiError apiError) {
                        notifyError(dashboard, taskCallback, 2, apiError);
                    }

                    public void onSuccess(Object obj) {
                        try {
                            dashboard.parseFromJson(((JSONObject) obj).getJSONObject("data"), connection);
                            // Parsing may change the guid or original id. The two queued requests
                            // are therefore re-pointed before the widgets request starts, since
                            // they were built from the values held before the parse.
                            widgetsRequest.updateUrl(BackendCommunicator.buildWidgetsUri("", dashboard.getGuid(), dashboard.originalDashboardId, connection.getGuid()));
                            networkRequest.updateUrl(BackendCommunicator.buildNetworksUri(connection.getGuid(), "", dashboard.getGuid(), dashboard.originalDashboardId));
                            widgetsRequest.start2();
                        } catch (JSONException e) {
                            notifyError(dashboard, taskCallback, 2, new ApiError(e));
                        }
                    }
                });
                // The dashboard fetch runs with serial execution, like the save and close requests
                // in this class.
                dashboardRequest.setSerialExecution(true);
                dashboardRequest.config.authType = BackendRequest.RequestOrigin.OPEN_DASHBOARD;
            } else {
                dashboardRequest = null;
            }
            final BackendRequest pendingDashboardRequest = dashboardRequest;
            Cancelable cancelable = new Cancelable() {
                // Cancels at most one request: the first of dashboard, widgets or networks that is
                // RUNNING. When none is running, it only sets the flag and returns true, and a
                // later networks success then goes through the cancel path.
                public boolean cancel() {
                    cancelFlag.cancelled = true;
                    BackendRequest backendRequest = pendingDashboardRequest;
                    if (backendRequest != null && backendRequest.getStatus() == AsyncTask.Status.RUNNING) {
                        return pendingDashboardRequest.cancel();
                    }
                    if (widgetsRequest.getStatus() == AsyncTask.Status.RUNNING) {
                        return widgetsRequest.cancel();
                    }
                    if (networkRequest.getStatus() == AsyncTask.Status.RUNNING) {
                        return networkRequest.cancel();
                    }
                    return true;
                }
            };
            // Exactly one request is started here; the rest of the chain starts from callbacks.
            if (dashboardRequest != null) {
                dashboardRequest.start2();
            } else {
                widgetsRequest.start2();
            }
            return cancelable;
        } catch (URISyntaxException e) {
            taskCallback.onError(new ApiError(e));
            return null;
        }
    }

    /**
     * Posts the dashboard's JSON to the connection's DASHBOARDS collection so the server opens it.
     * The caller receives a non-persistent copy carrying the server's id, original id, protection
     * and lock flags. Its parentId is set to the connection's public-dashboards node when that
     * node can be found.
     */
    public static Cancelable openDashboard(final String connectionGuid, final Dashboard dashboard, final TaskCallback<Dashboard> taskCallback) {
        // An empty id in the template addresses the collection rather than a single dashboard.
        URI parseUri = UrlBuilder.parseUri(String.format(UrlBuilder.getTemplate(UrlBuilder.Endpoint.DASHBOARDS), connectionGuid, ""));
        final SessionManager sessionManager = SessionManager.getInstance();
        // The margin setting is read when the call is made, not when the reply arrives.
        final Boolean showMargins = sessionManager.dashboardState.settings.useWidgetMargin;
        BackendRequest createServiceRequest = sessionManager.createServiceRequest(parseUri, dashboard.toJson().toString(), new TaskCallback<Object>() {
            public void onCancelled() {
                taskCallback.onCancelled();
            }

            public void onError(ApiError apiError) {
                taskCallback.onError(apiError);
            }

            public void onSuccess(Object obj) {
                try {
                    // A copy is filled in, so the passed dashboard keeps its own id and state.
                    final Dashboard openedDashboard = new Dashboard(dashboard);
                    openedDashboard.margins = showMargins;
                    openedDashboard.state = 1;
                    JSONObject jSONObject = ((JSONObject) obj).getJSONObject("data");
                    openedDashboard.mUniqueItemIdentifier.guid = SettingsJsonParser.optString(jSONObject, "id");
                    openedDashboard.originalDashboardId = SettingsJsonParser.optString(jSONObject, "odid");
                    // A missing "protected" reads as false. isContentLocked uses
                    // SettingsJsonParser.optBoolean without an explicit default.
                    openedDashboard.protectedFlag = SettingsJsonParser.optBooleanOrDefault(jSONObject, "protected", Boolean.FALSE);
                    openedDashboard.contentLocked = SettingsJsonParser.optBoolean(jSONObject, "isContentLocked");
                    openedDashboard.persistent = false;
                    try {
                        ContentConnection2 connection = sessionManager.dashboardState.findContentByGuid(connectionGuid);
                        TaskCallback parentCallback = new TaskCallback() {
                            public void onCancelled() {
                                taskCallback.onCancelled();
                            }

                            public void onError(ApiError apiError) {
                                taskCallback.onError(apiError);
                            }

                            public void onSuccess(Object obj) {
                                Identifier identifier = (ContentBrowserNode) obj;
                                if (identifier != null) {
                                    openedDashboard.parentId = identifier.getGuid();
                                }
                                taskCallback.onSuccess(openedDashboard);
                            }
                        };
                        // A cached public-dashboards node is used directly; otherwise the
                        // connection's children are fetched, and ChildrenCallback passes the
                        // result on to parentCallback.
                        ContentBrowserNode publicDashboardsNode = connection.publicDashboardsNode;
                        if (publicDashboardsNode != null) {
                            parentCallback.onSuccess(publicDashboardsNode);
                        } else {
                            connection.getChildren(true, new ChildrenCallback(connection, parentCallback));
                        }
                    } catch (NodeNotFoundException unused) {
                        taskCallback.onSuccess(openedDashboard);
                    }
                } catch (JSONException e) {
                    JsonErrors.reportJsonError(e, taskCallback);
                }
            }
        });
        createServiceRequest.config.authType = BackendRequest.RequestOrigin.OPEN_DASHBOARD;
        createServiceRequest.start2();
        return createServiceRequest;
    }

    /**
     * Opens a temporary dashboard (saved nowhere) that shows one widget's content over the whole
     * screen: the widget's title and content are posted to the DASHBOARDS collection of the home
     * connection, and the dashboard the server opens is then loaded like any other.
     */
    public static Cancelable openFullscreenWidget(String dashboardGuid, FullscreenWidgetRequest request, final TaskCallback<Dashboard> taskCallback) {
        // The temporary dashboard always lives in the home connection, whatever connection the
        // source dashboard belongs to.
        final ContentConnection2 home = SessionManager.getInstance().dashboardState.homeContent;
        URI parseUri = UrlBuilder.parseUri(String.format(UrlBuilder.getTemplate(UrlBuilder.Endpoint.DASHBOARDS), home.getGuid(), ""));
        String body;
        try {
            // The source dashboard's guid is added to the request JSON as "sourceId".
            body = request.toJson().put("sourceId", dashboardGuid).toString();
        } catch (JSONException e) {
            taskCallback.onError(new ApiError(e));
            return null;
        }
        BackendRequest createServiceRequest = SessionManager.getInstance().createServiceRequest(parseUri, body, new TaskCallback<Object>() {
            public void onCancelled() {
                taskCallback.onCancelled();
            }

            public void onError(ApiError apiError) {
                taskCallback.onError(apiError);
            }

            public void onSuccess(Object obj) {
                try {
                    Dashboard dashboard = new Dashboard(((JSONObject) obj).getJSONObject("data"), home);
                    // Marked non-persistent, so getDashboardLink would give it bare links without
                    // asking for a suffix.
                    dashboard.persistent = false;
                    // reload is false, so loading starts at widgets then networks, and the final
                    // result reaches the same taskCallback. The Cancelable returned by
                    // loadDashboard is not kept, so cancelling the returned request has no effect
                    // once this step has begun.
                    loadDashboard(dashboard, home, null, taskCallback, false);
                } catch (JSONException e) {
                    JsonErrors.reportJsonError(e, taskCallback);
                }
            }
        });
        createServiceRequest.config.authType = BackendRequest.RequestOrigin.OPEN_DASHBOARD;
        createServiceRequest.start2();
        return createServiceRequest;
    }

    /**
     * After the app is back online, fetches the node of the item that was open again (by its id,
     * from its connection), so it can be reopened.
     */
    public static Cancelable reconnect(String guid, String connectionKey, TaskCallback<ContentBrowserNode> taskCallback) {
        // The key may be either the connection's guid or its unique name.
        ContentConnection2 connection = SessionManager.getInstance().dashboardState.findContentByGuidOrUniqueName(connectionKey);
        if (connection == null) {
            taskCallback.onError(new ApiError("No content " + connectionKey));
            return null;
        }
        // The fetch and its Cancelable come from the connection itself.
        return connection.fetchNode(guid, taskCallback);
    }

    /**
     * Lists the top level of a connection's content. The URL uses savemode 1 with empty id and
     * parent and the given query flag. The result holds the child nodes, whether the connection
     * can be browsed, and an optional start widget. The request starts only when start is true.
     */
    public static BackendRequest browseContent(boolean start, final ContentConnection2 connection, final TaskCallback<ContentConnection2.ChildrenResult> taskCallback, boolean queryFlag, BackendRequest.RequestOrigin requestOrigin) {
        BackendRequest createRequest = SessionManager.getInstance().createRequest(buildContentUri("", "", Boolean.valueOf(queryFlag), connection, 1, null, null), new TaskCallback<Object>() {
            public void onCancelled() {
                taskCallback.onCancelled();
            }

            public void onError(ApiError apiError) {
                taskCallback.onError(apiError);
            }

            public void onSuccess(Object obj) {
                try {
                    JSONObject jSONObject = (JSONObject) obj;
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    ArrayList<ContentBrowserNode> arrayList = new ArrayList<>(jSONArray.length());
                    for (int i = 0; i < jSONArray.length(); i++) {
                        arrayList.add(ContentBrowserNode.createFromJSONInConnection(jSONArray.getJSONObject(i), connection));
                    }
                    // "browseable" defaults to true when absent. A "start" object is parsed as a
                    // node and cast to CBWidgetNode, so it must describe a widget.
                    taskCallback.onSuccess(new ContentConnection2.ChildrenResult(arrayList, jSONObject.optBoolean("browseable", true), jSONObject.has("start") ? (CBWidgetNode) ContentBrowserNode.createFromJSONInConnection(jSONObject.getJSONObject("start"), connection) : null));
                } catch (JSONException e) {
                    JsonErrors.reportJsonError(e, taskCallback);
                }
            }
        });
        // A null origin falls back to OTHERS.
        if (requestOrigin == null) {
            requestOrigin = BackendRequest.RequestOrigin.OTHERS;
        }
        createRequest.config.authType = requestOrigin;
        if (start) {
            createRequest.start2();
        }
        return createRequest;
    }

    /**
     * Sends a node's new position within its parent as id and position. The URL uses savemode 3
     * with the node's guid, its lowercased type alias and the parent's guid. The node must have a
     * parent.
     */
    public static Cancelable updateBrowserNodePosition(ContentBrowserNode contentBrowserNode, TaskCallback<Object> taskCallback) {
        URI uri = buildContentUri(contentBrowserNode.getGuid(), null, null, contentBrowserNode.getContentConnection(), 3, contentBrowserNode.getContentType().alias.toLowerCase(), contentBrowserNode.getParent().getGuid());
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", contentBrowserNode.getGuid());
            jSONObject.put("position", contentBrowserNode.getPosition());
            BackendRequest createMutationRequest = SessionManager.getInstance().createMutationRequest(uri, jSONObject.toString(), taskCallback);
            createMutationRequest.start2();
            return createMutationRequest;
        } catch (JSONException e) {
            ApiError apiError = new ApiError(e);
            // On a JSON failure, the callback must be a NodeMoveCallback, because it is cast to
            // roll the node back to its previous position after an error toast.
            NodeMoveCallback nodeMoveCallback = (NodeMoveCallback) taskCallback;
            AppUtils.showErrorToast(apiError);
            nodeMoveCallback.restorePosition();
            return null;
        }
    }

    /**
     * Resolves the reference with buildImageUri and fetches it with origin OTHERS; URI-building
     * errors go to callback.onError instead of being thrown.
     */
    public static void loadImage(String str, BitmapCallback callback, Point point, int imageSource, boolean skipEncoding) {
        try {
            fetchImage(buildImageUri(str, imageSource, skipEncoding), callback, point, BackendRequest.RequestOrigin.OTHERS);
        } catch (URISyntaxException | UnsupportedEncodingException e) {
            callback.onError(new ApiError(e));
        }
    }

    /**
     * Asks the server to copy a dashboard under a new name and content type on the given
     * connection. The body is passed through unchanged, and the request starts only when start is
     * true.
     */
    public static BackendRequest duplicateDashboard(Dashboard dashboard, ContentConnection2 connection, String body, String name, ContentType contentType, boolean start, TaskCallback<Object> taskCallback) {
        SessionManager instance = SessionManager.getInstance();
        UrlBuilder.Endpoint endpoint = UrlBuilder.Endpoint.DUPLICATE_DASHBOARD;
        // Query values, in order: source guid, new name, type alias and original dashboard id.
        String[] queryArgs = new String[]{dashboard.getGuid(), name, contentType.alias, dashboard.originalDashboardId};
        URI uri = null;
        try {
            uri = UrlBuilder.fromTemplate(endpoint, null, false, true, connection.getGuid(), null, queryArgs);
        } catch (MalformedURLException | URISyntaxException unused) {
        }
        BackendRequest createServiceRequest = instance.createServiceRequest(uri, body, taskCallback);
        if (start) {
            createServiceRequest.start2();
        }
        return createServiceRequest;
    }

    // Requests for the same image share a single download; every waiting callback gets the result.
    public static void fetchImage(URI uri, BitmapCallback callback, Point point, BackendRequest.RequestOrigin requestOrigin) {
        // The URI string is both the cache key and the key for pending downloads, so two URIs
        // differing only in encoding are fetched separately.
        final String imageKey = uri.toString();
        synchronized (pendingImageCallbacks) {
            // A cache hit calls back at once, on the caller's thread and while the lock is held.
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(1, imageKey);
            if (bitmap != null) {
                callback.onSuccess(bitmap);
            } else {
                List list = (List) pendingImageCallbacks.get(imageKey);
                // No pending list means no download is running for this key, so this caller
                // creates the list and starts one. Later callers only join the list.
                if (list == null) {
                    list = new LinkedList();
                    list.add(callback);
                    pendingImageCallbacks.put(imageKey, list);
                    SessionManager instance = SessionManager.getInstance();
                    BitmapCallback downloadCallback = new BitmapCallback() {
                        public void onSuccess(Bitmap downloaded) {
                            synchronized (pendingImageCallbacks) {
                                // Removing the list under the lock ends the shared download. A
                                // request for the same key arriving after this point starts a new
                                // download unless the bitmap is cached by then.
                                List<BitmapCallback> waiting = (List) pendingImageCallbacks.remove(imageKey);
                                if (downloaded != null) {
                                    // Only a non-null bitmap is cached. A null result is sent to
                                    // every waiting callback as an "Image not found" error.
                                    BitmapCache.getInstance().putBitmap(1, imageKey, downloaded);
                                    if (waiting != null) {
                                        // Waiting callbacks run while the lock is held, so they
                                        // should return quickly; because Java monitors are
                                        // reentrant, they may call fetchImage again on the same
                                        // thread.
                                        for (BitmapCallback bitmapCallback : waiting) {
                                            bitmapCallback.onSuccess(downloaded);
                                        }
                                    }
                                } else if (waiting != null) {
                                    for (BitmapCallback bitmapCallback : waiting) {
                                        bitmapCallback.onError(new ApiError("Image not found"));
                                    }
                                }
                            }
                        }

                        public void onCancelled() {
                            synchronized (pendingImageCallbacks) {
                                List<BitmapCallback> waiting = (List) pendingImageCallbacks.remove(imageKey);
                                if (waiting != null) {
                                    for (BitmapCallback bitmapCallback : waiting) {
                                        bitmapCallback.onCancelled();
                                    }
                                }
                            }
                        }

                        public void onError(ApiError apiError) {
                            synchronized (pendingImageCallbacks) {
                                List<BitmapCallback> waiting = (List) pendingImageCallbacks.remove(imageKey);
                                if (waiting != null) {
                                    for (BitmapCallback bitmapCallback : waiting) {
                                        bitmapCallback.onError(apiError);
                                    }
                                }
                            }
                        }
                    };
                    // The point and the session's request callback go to the request. The 1 passed
                    // here is the same value used as the BitmapCache slot in this method.
                    BackendRequest backendRequest = new BackendRequest(uri, downloadCallback, 1, instance.requestCallback, point);
                    backendRequest.config.authType = requestOrigin;
                    backendRequest.start2();
                } else {
                    // This request joins the running download and is served when it finishes.
                    list.add(callback);
                }
            }
        }
    }

    /**
     * Sends one network state to the server for a dashboard. The reply only refreshes networkState
     * in place, and nothing is reported back. The caller chooses whether the request runs
     * serially.
     */
    public static Cancelable updateDashboardWidget(Dashboard dashboard, final WidgetState networkState, TaskCallback<WidgetState> taskCallback, boolean serialExecution) {
        // The home connection's guid is used, not the dashboard's own connection.
        URI uri = buildNetworksUri(SessionManager.getInstance().dashboardState.homeContent.getGuid(), networkState.id, dashboard.getGuid(), dashboard.originalDashboardId);
        // The response only refreshes the network state; the outcome is not reported to a caller.
        BackendRequest createMutationRequest = SessionManager.getInstance().createMutationRequest(uri, networkState.toString(), new TaskCallback<Object>() {
            public void onSuccess(Object obj) {
                try {
                    // A reply without "data" leaves networkState unchanged, and the error is
                    // dropped.
                    networkState.fromJson(((JSONObject) obj).getJSONObject("data"));
                } catch (JSONException unused) {
                }
            }

            public void onCancelled() {
            }

            public void onError(ApiError apiError) {
            }
        });
        createMutationRequest.setSerialExecution(serialExecution);
        createMutationRequest.start2();
        return createMutationRequest;
    }

    /**
     * Saves a widget to its own URL. With a null body the widget's toString() is sent; otherwise
     * the given body replaces it. The request always runs serially.
     */
    public static Cancelable saveWidget(WidgetModel widgetModel, TaskCallback<Object> taskCallback, String body) {
        URI buildWidgetUri = buildWidgetUri(widgetModel);
        BackendRequest createMutationRequest;
        if (body == null) {
            createMutationRequest = SessionManager.getInstance().createMutationRequest(buildWidgetUri, widgetModel.toString(), taskCallback);
        } else {
            createMutationRequest = SessionManager.getInstance().createMutationRequest(buildWidgetUri, body, taskCallback);
        }
        createMutationRequest.setSerialExecution(true);
        createMutationRequest.start2();
        return createMutationRequest;
    }

    /**
     * Saves the dashboard's JSON to its URL under the given connection, with serial execution.
     * taskCallback may be null, and every callback path checks for that.
     */
    public static Cancelable saveDashboard(Dashboard dashboard, ContentConnection2 connection, final TaskCallback<JSONObject> taskCallback) {
        URI parseUri = UrlBuilder.parseUri(String.format(UrlBuilder.getTemplate(UrlBuilder.Endpoint.DASHBOARDS), connection.getGuid(), dashboard.getGuid()));
        BackendRequest createMutationRequest = SessionManager.getInstance().createMutationRequest(parseUri, dashboard.toJson().toString(), new TaskCallback<Object>() {
            public void onCancelled() {
                if (taskCallback != null) {
                    taskCallback.onCancelled();
                }
            }

            public void onError(ApiError apiError) {
                if (taskCallback != null) {
                    taskCallback.onError(apiError);
                }
            }

            public void onSuccess(Object obj) {
                if (taskCallback != null) {
                    taskCallback.onSuccess((JSONObject) obj);
                }
            }
        });
        createMutationRequest.setSerialExecution(true);
        createMutationRequest.start2();
        return createMutationRequest;
    }

    /**
     * Posts the changed settings to CHANGE_SETTING. On success the returned settings replace the
     * session's settings before the caller gets them.
     */
    public static Cancelable changeSetting(final TaskCallback<DashboardSettings> taskCallback, ParamMap paramMap) {
        TaskCallback<Object> settingsCallback = new TaskCallback<Object>() {
            public void onCancelled() {
                taskCallback.onCancelled();
            }

            public void onError(ApiError apiError) {
                taskCallback.onError(apiError);
            }

            public void onSuccess(Object obj) {
                try {
                    DashboardSettings dashboardSettings = new DashboardSettings(((JSONObject) obj).getJSONObject("data"));
                    // The session is updated first, so code running in the caller's onSuccess
                    // already reads the new settings.
                    SessionManager.getInstance().dashboardState.updateSettings(dashboardSettings);
                    taskCallback.onSuccess(dashboardSettings);
                } catch (JSONException e) {
                    JsonErrors.reportJsonError(e, taskCallback);
                }
            }
        };
        BackendRequest createServiceRequest = SessionManager.getInstance().createServiceRequest(UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.CHANGE_SETTING)), paramMap.toString(), settingsCallback);
        createServiceRequest.start2();
        return createServiceRequest;
    }

    /**
     * Tells the server to close a dashboard, addressed by guid and original id, through the home
     * connection. On success the callback gets null. Without a home connection, nothing is sent
     * and onCancelled is called at once.
     */
    public static Cancelable closeResource(String dashboardGuid, String originalDashboardId, final TaskCallback<?> taskCallback) {
        Identifier identifier = SessionManager.getInstance().dashboardState.homeContent;
        // No home connection means no session to close against; this path calls taskCallback
        // without a null check.
        if (identifier == null) {
            taskCallback.onCancelled();
            return null;
        }
        SessionManager instance = SessionManager.getInstance();
        UrlBuilder.Endpoint endpoint = UrlBuilder.Endpoint.CLOSE;
        String[] queryArgs = new String[]{dashboardGuid, originalDashboardId};
        URI uri = null;
        try {
            // Query values are the dashboard guid and original id; the home connection's guid is
            // the fifth argument.
            uri = UrlBuilder.fromTemplate(endpoint, null, false, true, identifier.getGuid(), null, queryArgs);
        } catch (MalformedURLException | URISyntaxException unused) {
        }
        BackendRequest createRequest = instance.createRequest(uri, new TaskCallback<Object>() {
            public void onCancelled() {
                if (taskCallback != null) {
                    taskCallback.onCancelled();
                }
            }

            public void onError(ApiError apiError) {
                if (taskCallback != null) {
                    taskCallback.onError(apiError);
                }
            }

            public void onSuccess(Object obj) {
                if (taskCallback != null) {
                    taskCallback.onSuccess(null);
                }
            }
        });
        // The close request runs serially, like the dashboard and widget saves.
        createRequest.setSerialExecution(true);
        createRequest.start2();
        return createRequest;
    }

    /**
     * Asks the server whether a widget matching query, application and connection exists. The
     * callback gets a node for it, or null when the reply is unsuccessful or has no data.
     */
    public static Cancelable checkWidgetExists(String query, String application, final String connectionId, final TaskCallback<ContentBrowserNode> taskCallback) {
        try {
            URI uri = UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.WIDGET_EXISTS));
            JSONObject request = new JSONObject();
            request.put("query", query);
            request.put("application", application);
            request.put("connectionId", connectionId);
            BackendRequest createServiceRequest = SessionManager.getInstance().createServiceRequest(uri, request.toString(), new TaskCallback<Object>() {
                public void onCancelled() {
                    taskCallback.onCancelled();
                }

                public void onError(ApiError apiError) {
                    taskCallback.onError(apiError);
                }

                public void onSuccess(Object obj) {
                    JSONObject jSONObject = (JSONObject) obj;
                    // A null reply or a false "success" both lead to onSuccess(null) further down.
                    if (jSONObject != null && jSONObject.optBoolean("success")) {
                        JSONObject optJSONObject = jSONObject.optJSONObject("data");
                        if (optJSONObject != null) {
                            ContentConnection2 knownConnection = SessionManager.getInstance().dashboardState.findContentByGuidOrUniqueName(connectionId);
                            // When the connection is not known locally, a new Plugin-transition
                            // ContentConnection2 built from only the id is used to hold the node.
                            ContentConnection2 connection = knownConnection == null ? new ContentConnection2(connectionId, null, TransitionType.Plugin, null) : knownConnection;
                            taskCallback.onSuccess(ContentBrowserNode.createFromJSONInConnection(optJSONObject, connection));
                            return;
                        }
                    }
                    taskCallback.onSuccess(null);
                }
            });
            createServiceRequest.start2();
            return createServiceRequest;
        } catch (JSONException e) {
            JsonErrors.reportJsonError(e, taskCallback);
            return null;
        }
    }

    /**
     * Loads all content connections. The HTTP reply is parsed on AsyncTask's thread pool, then
     * stored in the session. The callback runs on the main thread from onPostExecute, with either
     * the array or the parse error.
     */
    public static Cancelable getConnections(final TaskCallback<ContentConnection2[]> taskCallback) {
        URI parseUri = UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.CONNECTIONS));
        BackendRequest createRequest = SessionManager.getInstance().createRequest(parseUri, new TaskCallback<Object>() {
            public void onCancelled() {
                taskCallback.onCancelled();
            }

            public void onError(ApiError apiError) {
                taskCallback.onError(apiError);
            }

            public void onSuccess(Object obj) {
                // Connections are parsed off the main thread.
                new AsyncTask<Object, Void, Void>() {
                    public ContentConnection2[] connections = null;
                    public Exception error = null;

                    public Void doInBackground(Object... objArr) {
                        try {
                            JSONArray jSONArray = ((JSONObject) objArr[0]).getJSONArray("data");
                            this.connections = new ContentConnection2[jSONArray.length()];
                            for (int i = 0; i < jSONArray.length(); i++) {
                                this.connections[i] = new ContentConnection2(jSONArray.getJSONObject(i));
                            }
                            // The session's connection list is replaced on the background thread,
                            // before the caller is notified, and only when every entry parsed.
                            SessionManager.getInstance().dashboardState.setContentConnections(this.connections);
                        } catch (JSONException e) {
                            this.error = e;
                        }
                        return null;
                    }

                    // A null taskCallback is allowed; the connections are still parsed and stored.
                    public void onPostExecute(Void v) {
                        if (taskCallback != null) {
                            Exception exc = this.error;
                            if (exc != null) {
                                taskCallback.onError(new ApiError(exc));
                            } else {
                                taskCallback.onSuccess(this.connections);
                            }
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, obj);
            }
        });
        // Connections are fetched with origin LOGIN, the same marker used by login and logout.
        createRequest.config.authType = BackendRequest.RequestOrigin.LOGIN;
        createRequest.start2();
        return createRequest;
    }

    /**
     * Mutable holder shared by loadDashboard's Cancelable and its networks callback; it is set
     * once and never cleared.
     */
    public static class CancelFlag {
        public boolean cancelled = false;

        public CancelFlag() {
        }
    }

    // Reports the stored outcome to the wrapped callback, however the close request ends.
    public static class ResultCallback<T> implements TaskCallback<Object> {
        /**
         * Decides which callback method dispatch calls; it is mapped through
         * SaveModeResolver.ordinal first.
         */
        public final int requestType;
        public final TaskCallback<T> callback;
        /**
         * Error to pass to onError. It may be null, as notifySuccess passes it.
         */
        public ApiError error;

        public ResultCallback(int i, TaskCallback taskCallback, ApiError apiError) {
            this.requestType = i;
            this.callback = taskCallback;
            this.error = apiError;
        }

        /**
         * Maps requestType through SaveModeResolver.ordinal: 0 calls onSuccess(null), 1 calls
         * onError with the stored error, and 2 calls onCancelled. Any other result calls nothing.
         */
        public final void dispatch() {
            int type = SaveModeResolver.ordinal(this.requestType);
            if (type != 0) {
                if (type == 1) {
                    this.callback.onError(this.error);
                } else if (type == 2) {
                    this.callback.onCancelled();
                }
            } else {
                this.callback.onSuccess(null);
            }
        }

        public void onSuccess(Object obj) {
            dispatch();
        }

        public void onError(ApiError apiError) {
            dispatch();
        }

        public void onCancelled() {
            dispatch();
        }
    }

    /**
     * Maps an image URI string to the callbacks waiting for its download. An entry exists only
     * while that download is in flight. The map is also the monitor for buildImageUri and
     * fetchImage, and every access to it is made under that lock.
     */
    public static final Map<String, List<BitmapCallback>> pendingImageCallbacks = new HashMap<>();
}
