/*
 * Wraps one configured dashboard server. serverConfig holds its fixed settings, customValues holds
 * per-user values such as the auth type, user name and password-dependent token data, and state
 * holds runtime data: cached parsed URLs, the repository list, the architecture and a dirty flag.
 * Getters read through these objects and fall back to null when the OAuth or password data is
 * absent. Setters change customValues or state and set state.dirty, while syncServerState keeps
 * the custom values' server id and OAuth auth type in line with serverConfig. Repository and
 * status requests are sent through SessionManager, and servers sort by configured order, then the
 * MDM flag, then name.
 */
package infor;

import android.text.TextUtils;
import android.util.Pair;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.ApplicationStatusCallback;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.DashboardParseCallback;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.backend_communicator.WidgetListCallback;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public class DashboardServer extends SettingsJsonParser implements Comparable {
    public static final String[] APP_NAMES = {"Infor-DEPM", "Infor-Mingle"};
    public static final char[] EMPTY_CHARS = new char[0];
    /** The password of a demo server's fixed account. */
    public static final char[] DEMO_PASSWORD = "Demo".toCharArray();
    public static final String[] CLIENT_IDS = {"BIMobileDashboards_Android", "Infor d/EPM for Android"};
    /**
     * Holds runtime-only data. Every setter below sets its dirty flag after changing the server.
     */
    public final ServerTemporaryCustomData state = new ServerTemporaryCustomData();
    /**
     * Receives whether the architecture became the service one, each time setArchitecture changes
     * it.
     */
    public final LiveCookie<Boolean> loadingStatus = new LiveCookie<>();
    public ServerSettings serverConfig;
    public ServerCustomData customValues;

    public DashboardServer() {
        super(10);
    }

    public static String sanitizeUrlString(String url) throws URISyntaxException {
        if (url == null) {
            return null;
        }
        try {
            new URI(url);
            return url;
        } catch (URISyntaxException e) {
            try {
                return sanitizeUrl(new URL(url)).toString();
            } catch (MalformedURLException malformed) {
                return url;
            }
        }
    }

    /**
     * The multi-argument URI constructor quotes characters that the single-string parser rejects.
     * If that constructor still fails, its URISyntaxException reaches the caller. A
     * MalformedURLException from the rebuilt string instead returns the input URL.
     */
    public static URL sanitizeUrl(URL url) throws URISyntaxException {
        try {
            new URI(url.toString());
            return url;
        } catch (URISyntaxException e) {
            try {
                return new URL(new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef()).toString());
            } catch (MalformedURLException malformed) {
                return url;
            }
        }
    }

    public DashboardServer(ServerSettings server) {
        super(10);
        ServerCustomData customValues = new ServerCustomData(server.serverId);
        this.serverConfig = server;
        syncServerState();
        this.customValues = customValues;
        // Only now, with customValues assigned, does the sync copy serverConfig's id into it and,
        // when the config has OAuth data, switch to OAuth auth and the service architecture.
        syncServerState();
    }

    /**
     * Returns the custom values, without the password-dependent data unless a repository
     * of this server keeps its last password.
     */
    public ServerCustomData getCustomValuesSnapshot() {
        // There is nothing to strip here, so the object itself is returned rather than a copy.
        if (this.customValues == null || this.customValues.serverDataDependingOnPassword == null) {
            return this.customValues;
        }
        boolean lastPasswordSaved = false;
        // When password saving is off, no repository can keep the password, so the stripped copy
        // below is returned.
        if (ApplicationState.instance.appModule.getPasswordSettings().isSavingEnabled()) {
            // The loop stops at the first session that keeps its last password. Every session it
            // visits has its observers removed, whether or not the loop stops there.
            Iterator<ObservableSession> it = ApplicationCollection.INSTANCE.getRepositoryPreferences(getServerId(), null).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ObservableSession next = it.next();
                if (next.saveLastPassword) {
                    lastPasswordSaved = true;
                    next.deleteObservers();
                    break;
                }
                next.deleteObservers();
            }
        }
        if (lastPasswordSaved) {
            return this.customValues;
        }
        // Copies every field except the password-dependent data, which is passed as null in the
        // constructor call below.
        int serverId = this.customValues.serverId;
        int authentication = this.customValues.authentication;
        Project2 lastProject = this.customValues.lastProject;
        String userName = this.customValues.userName;
        boolean demoServer = this.customValues.demoServer;
        String lastRepositoryId = this.customValues.lastRepositoryId;
        String lastRepositoryName = this.customValues.lastRepositoryName;
        String lastUserDisplayName = this.customValues.lastUserDisplayName;
        String adfsAuthSelectionValue = this.customValues.adfsAuthSelectionValue;
        Objects.requireNonNull(this.customValues);
        return new ServerCustomData(serverId, authentication, null, lastProject, userName, demoServer, lastRepositoryId, lastRepositoryName, lastUserDisplayName, adfsAuthSelectionValue);
    }

    public String getAccessToken() {
        if (this.customValues.serverDataDependingOnPassword != null) {
            return this.customValues.serverDataDependingOnPassword.accessToken;
        }
        return null;
    }

    public AuthenticationType getAuthType() {
        // Searches the AuthenticationType constants linearly by numeric code. A code with no match
        // yields null, so every isXxx check below returns false.
        int i = this.customValues.authentication;
        for (AuthenticationType authenticationType : AuthenticationType.values()) {
            if (authenticationType.code == i) {
                return authenticationType;
            }
        }
        return null;
    }

    public String getAcServerId() {
        if (this.serverConfig.oAuthData != null) {
            return this.serverConfig.oAuthData.clientId;
        }
        return null;
    }

    public String getHost() {
        return getServerUrl().getHost();
    }

    public Calendar getExpiryDate() {
        if (this.customValues.serverDataDependingOnPassword == null) {
            return null;
        }
        // Stored as epoch milliseconds; null means no expiry was recorded.
        Long expirationTime = this.customValues.serverDataDependingOnPassword.oAuthExpirationTime;
        if (expirationTime != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(expirationTime);
            return calendar;
        }
        return null;
    }

    /**
     * Returns the auth endpoint field of the config's OAuth data, or null when there is no OAuth
     * data.
     */
    public String getOAuthClientId() {
        if (this.serverConfig.oAuthData != null) {
            return this.serverConfig.oAuthData.oAuthAuthEndpoint;
        }
        return null;
    }

    /**
     * Returns the revoke endpoint field of the config's OAuth data, or null when there is no OAuth
     * data.
     */
    public String getOAuthTenant() {
        if (this.serverConfig.oAuthData != null) {
            return this.serverConfig.oAuthData.oAuthRevokeEndpoint;
        }
        return null;
    }

    /**
     * Returns the token endpoint field of the config's OAuth data, or null when there is no OAuth
     * data.
     */
    public String getOAuthAuthority() {
        if (this.serverConfig.oAuthData != null) {
            return this.serverConfig.oAuthData.oAuthTokenEndpoint;
        }
        return null;
    }

    public URL getOAuthUrl() {
        // The parsed URL is cached together with the string it came from, and is reparsed only
        // when the config's OAuth URL string changes. A malformed string throws
        // IllegalStateException wrapping the MalformedURLException.
        if (this.state.parsedOAuthURL == null || !Objects.equals(this.state.parsedOAuthURL.first, this.serverConfig.getOAuthUrl())) {
            try {
                this.state.parsedOAuthURL = new Pair<>(this.serverConfig.getOAuthUrl(), new URL(this.serverConfig.getOAuthUrl()));
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        }
        return this.state.parsedOAuthURL.second;
    }

    public URL getServerUrl() {
        // Uses the same caching as getOAuthUrl, keyed on serverConfig.serverUrl. updateServerUrl
        // replaces serverConfig, and the string comparison here picks up the new URL.
        if (this.state.parsedURL == null || !Objects.equals(this.state.parsedURL.first, this.serverConfig.serverUrl)) {
            try {
                this.state.parsedURL = new Pair<>(this.serverConfig.serverUrl, new URL(this.serverConfig.serverUrl));
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        }
        return this.state.parsedURL.second;
    }

    public char[] getTokenPassword() {
        if (this.customValues.serverDataDependingOnPassword != null) {
            return this.customValues.serverDataDependingOnPassword.password;
        }
        return null;
    }

    public String getRefreshToken() {
        if (this.customValues.serverDataDependingOnPassword != null) {
            return this.customValues.serverDataDependingOnPassword.refreshToken;
        }
        return null;
    }

    public Cancelable loadRepositories(BackendRequest.RequestOrigin requestOrigin, final TaskCallback<NamedItem[]> callback) {
        // There are three outcomes. A service server answers at once from the cache, and so does a
        // non-service server with a non-empty cache. Only otherwise is a request sent. In both
        // cached cases the returned Cancelable is null.
        final NamedItem[] cachedRepositories = this.state.repositories;
        if (isServiceArchitecture()) {
            ((TaskCallback) callback).onSuccess(cachedRepositories);
        } else if (cachedRepositories == null || cachedRepositories.length <= 0) {
            TaskCallback repositoriesCallback = new TaskCallback() {
                @Override
                public void onCancelled() {
                    callback.onCancelled();
                }

                @Override
                public void onError(ApiError error) {
                    callback.onError(error);
                }

                @Override
                public void onSuccess(Object result) {
                    NamedItem[] repositories = (NamedItem[]) result;
                    // Caches the fetched list so that later calls answer without a request.
                    DashboardServer.this.state.repositories = repositories;
                    ((TaskCallback) callback).onSuccess(repositories);
                }
            };
            URI uri = UrlBuilder.toUri(UrlBuilder.buildUrl(UrlBuilder.Endpoint.REPOSITORIES));
            BackendRequest request = SessionManager.getInstance().createRequest(uri, new WidgetListCallback(repositoriesCallback));
            request.config.authType = requestOrigin;
            request.start();
            return request;
        } else {
            ((TaskCallback) callback).onSuccess(cachedRepositories);
        }
        return null;
    }

    public String[] getOAuthScopes() {
        if (this.serverConfig.oAuthData != null) {
            // Copies the scope collection into a new array; returns null when there is no OAuth
            // data.
            return this.serverConfig.oAuthData.scopes.toArray(new String[0]);
        }
        return null;
    }

    /** Identifies the server among the stored data: its URL (and for OAuth servers its tenant and client). */
    public String getServerId() {
        return buildServerKey();
    }

    /** The key of the credentials stored for this server. */
    public String getCredentialKey() {
        return buildServerKey();
    }

    public String getTokenType() {
        return "Bearer";
    }

    /** An expired OAuth session can be renewed with the refresh token. */
    public boolean canRefreshSession() {
        return isOAuth() && getRefreshToken() != null;
    }

    /** Forgets the session's secrets, except a password that is to be kept. */
    public void disconnect() {
        setCustomValues(getCustomValuesSnapshot());
    }

    public String getServerIdText() {
        return String.valueOf(this.serverConfig.serverId);
    }

    public String buildServerKey() {
        URL serverUrl = getServerUrl();
        String baseUrl = null;
        try {
            if ((Objects.equals(serverUrl.getProtocol(), "http") && serverUrl.getPort() == 80) || (Objects.equals(serverUrl.getProtocol(), "https") && serverUrl.getPort() == 443)) {
                baseUrl = new URL(serverUrl.getProtocol(), serverUrl.getHost(), serverUrl.getFile()).toString();
            }
        } catch (MalformedURLException e) {
        }
        // Covers both a non-default or absent port and a rebuild that threw.
        if (baseUrl == null) {
            baseUrl = this.serverConfig.serverUrl;
        }
        StringBuilder sb = new StringBuilder(baseUrl);
        if (isOAuth()) {
            sb.append(";");
            sb.append(getOAuthSecret());
            sb.append(";");
            sb.append(getAcServerId());
        }
        return sb.toString();
    }

    public final Cancelable requestStatus(BackendRequest.RequestOrigin authType, boolean userCanAddCredentials, TaskCallback taskCallback, int statusType) {
        if (authType == null) {
            authType = BackendRequest.RequestOrigin.OTHERS;
        }
        // Demo servers get 4000 instead of 30000 as the timeout, for both request kinds.
        int timeout = this.customValues.demoServer ? 4000 : 30000;
        BackendRequest request;
        // statusType 1 asks the STATUS endpoint and follows redirects. Any other value asks
        // APPLICATION_STATUS and leaves followRedirects as the config has it.
        if (statusType == 1) {
            URI uri = UrlBuilder.toUri(UrlBuilder.buildUrl(UrlBuilder.Endpoint.STATUS));
            request = SessionManager.getInstance().createRequest(uri, new DashboardParseCallback(taskCallback));
            request.config.followRedirects = true;
            request.config.timeout = timeout;
            request.config.authType = authType;
            request.config.allowUserInteraction = userCanAddCredentials;
            request.start();
        } else {
            URI uri = UrlBuilder.toUri(UrlBuilder.buildUrl(UrlBuilder.Endpoint.APPLICATION_STATUS));
            request = SessionManager.getInstance().createRequest(uri, new ApplicationStatusCallback(taskCallback));
            request.config.timeout = timeout;
            request.config.authType = authType;
            request.config.allowUserInteraction = userCanAddCredentials;
            request.start();
        }
        return request;
    }

    public String getOAuthSecret() {
        if (this.serverConfig.oAuthData != null) {
            return this.serverConfig.oAuthData.tenantId;
        }
        return null;
    }

    public String getUsernameOrEmpty() {
        // Only basic-auth servers report their stored user name; every other auth type gives "".
        return isBasicAuth() ? this.customValues.userName : "";
    }

    public boolean isBasicAuth() {
        return getAuthType() == AuthenticationType.Basic;
    }

    public boolean isIfsOrAdfs() {
        return getAuthType() == AuthenticationType.IFSorADFS;
    }

    public synchronized boolean isSessionExpired() {
        // Expired when there is no access token, no expiry, or the current time has reached the
        // expiry. Example: an expiry equal to now compares as 0, which counts as expired.
        return getAccessToken() == null || getExpiryDate() == null || Calendar.getInstance().compareTo(getExpiryDate()) >= 0;
    }

    public boolean isOAuth() {
        return getAuthType() == AuthenticationType.OAuth;
    }

    /** The provider's own sign-in page asks for the credentials (OAuth, IFS/ADFS), not the app. */
    public boolean hidesCredentialFields() {
        return isOAuth() || isIfsOrAdfs();
    }

    /**
     * The server's repositories are already known (a classic, non-service server that listed them
     * before): the login screen then offers the repository first, above the credentials.
     */
    public boolean hasRepositories() {
        return !isServiceArchitecture() && this.state.repositories != null && this.state.repositories.length > 0;
    }

    public boolean isServiceArchitecture() {
        return Objects.equals(this.state.architecture, ArchitectureType.SERVICE);
    }

    public boolean isWindowsAuth() {
        return getAuthType() == AuthenticationType.Windows;
    }

    public boolean isWindowsOrIfs() {
        return isWindowsAuth() || isIfsOrAdfs();
    }

    /**
     * Throws ClassCastException for arguments that are not DashboardServer. Equal sessions compare
     * as 0 before any other field is looked at.
     */
    @Override
    public int compareTo(Object other) {
        DashboardServer projectSession = (DashboardServer) other;
        if (equals(projectSession)) {
            return 0;
        }
        // A lower order sorts first: orders 2 and 5 give 2 - 5 = -3.
        if (this.serverConfig.order != projectSession.serverConfig.order) {
            return this.serverConfig.order - projectSession.serverConfig.order;
        }
        // With equal order, MDM servers sort before the others. With the same MDM flag, names
        // decide, compared case-sensitively.
        if (this.serverConfig.mdmServer && !projectSession.serverConfig.mdmServer) {
            return -1;
        }
        if (!this.serverConfig.mdmServer && projectSession.serverConfig.mdmServer) {
            return 1;
        }
        return this.serverConfig.serverName.compareTo(projectSession.serverConfig.serverName);
    }

    public void clearAccessToken() {
        // Drops the tokens, password and expiry together, so every getter reading that data
        // returns null afterwards.
        this.customValues.serverDataDependingOnPassword = null;
        this.state.dirty = true;
    }

    public void setUsername(String accessToken) {
        // Stores the argument as the access token of the password-dependent data.
        this.customValues.getServerDataDependingOnPassword().accessToken = accessToken;
        this.state.dirty = true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || DashboardServer.class != other.getClass()) {
            return false;
        }
        DashboardServer projectSession = (DashboardServer) other;
        // Identity rests on the OAuth data, the server URL string and the server id. hashCode
        // hashes exactly these three, so the two stay consistent, and custom values and state play
        // no part.
        if (!Objects.equals(this.serverConfig.oAuthData, projectSession.serverConfig.oAuthData) || !this.serverConfig.serverUrl.equals(projectSession.serverConfig.serverUrl) || this.serverConfig.serverId != projectSession.serverConfig.serverId) {
            return false;
        }
        return true;
    }

    public void setArchitecture(ArchitectureType architecture) {
        // Does nothing when the architecture is unchanged, so loadingStatus and the dirty flag
        // only react to real changes.
        if (this.state.architecture != architecture) {
            Intrinsics.checkNotNullParameter(architecture, "<set-?>");
            this.state.architecture = architecture;
            if (isServiceArchitecture()) {
                // A service server gets exactly one repository, which also becomes the last-used
                // one. loadRepositories returns this cached list for service servers.
                this.state.repositories = new NamedItem[]{new NamedItem("CLOUD_REPOSITORY", "CLOUD_REPOSITORY")};
                this.customValues.lastRepositoryId = "CLOUD_REPOSITORY";
                this.customValues.lastRepositoryName = "CLOUD_REPOSITORY";
            }
            this.loadingStatus.setValue(Boolean.valueOf(isServiceArchitecture()));
            this.state.dirty = true;
        }
    }

    public void setAuthType(AuthenticationType authenticationType) {
        int code = authenticationType.code;
        // Only a changed code marks the server dirty. OAuth still switches to the service
        // architecture even when the code was already OAuth.
        if (this.customValues.authentication != code) {
            this.customValues.authentication = code;
            this.state.dirty = true;
        }
        if (authenticationType == AuthenticationType.OAuth) {
            setArchitecture(ArchitectureType.SERVICE);
        }
    }

    public void setAuthority(Project2 project2) {
        this.customValues.lastProject = project2;
        this.state.dirty = true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.serverConfig.oAuthData, this.serverConfig.serverUrl, this.serverConfig.serverId);
    }

    public void setCredentials(String username, char[] password) {
        // The display name follows the user name only when the user name changes. Re-entering the
        // same user therefore keeps a display name that was set separately.
        if (!Objects.equals(this.customValues.userName, username)) {
            this.customValues.lastUserDisplayName = username;
        }
        this.customValues.userName = username;
        this.customValues.getServerDataDependingOnPassword().password = password;
        this.state.dirty = true;
    }

    public void setCredentialsWithType(String username, char[] password, Integer value) {
        setCredentials(username, password);
        // Stores the credentials first, then sets the architecture derived from the value by
        // ArchitectureType.fromValue.
        setArchitecture(ArchitectureType.fromValue(value));
    }

    public void setExpiryDate(Calendar calendar) {
        // Stored as epoch milliseconds; getExpiryDate rebuilds a Calendar from them.
        this.customValues.getServerDataDependingOnPassword().oAuthExpirationTime = Long.valueOf(calendar.getTimeInMillis());
        this.state.dirty = true;
    }

    public void setRefreshToken(String refreshToken) {
        this.customValues.getServerDataDependingOnPassword().refreshToken = refreshToken;
        this.state.dirty = true;
    }

    public void setCustomValues(ServerCustomData values) {
        // A null argument becomes a fresh ServerCustomData(0), whose id syncServerState then
        // replaces with the config's id.
        this.customValues = values == null ? new ServerCustomData(0) : values;
        syncServerState();
    }

    public boolean supportsFeature(int feature) {
        // Delegates to the server info kept in state, which decides per feature number.
        return this.state.dashboardServerInfo.isSupported(feature);
    }

    public final void syncServerState() {
        if (this.customValues != null) {
            // Keeps customValues tied to this server's id. A mismatch is corrected and marked
            // dirty.
            if (this.customValues.serverId != this.serverConfig.serverId) {
                this.customValues.serverId = this.serverConfig.serverId;
                this.state.dirty = true;
            }
            // OAuth data in the config forces OAuth auth, which in turn forces the service
            // architecture through setAuthType.
            if (this.serverConfig.oAuthData != null) {
                setAuthType(AuthenticationType.OAuth);
            }
        }
    }

    public boolean updateServerUrl(URL url) {
        // Accepts only http and https URLs with a non-empty host; anything else returns false and
        // changes nothing.
        if (!"http".equals(url.getProtocol()) && !"https".equals(url.getProtocol())) {
            return false;
        }
        if (TextUtils.isEmpty(url.getHost())) {
            return false;
        }
        try {
            URL sanitizedUrl = sanitizeUrl(url);
            // Replaces serverConfig with a copy that differs only in its URL. Because the cache
            // key string changed, the cached parsed URLs are rebuilt on next use.
            this.serverConfig = this.serverConfig.copy(this.serverConfig.serverName, sanitizedUrl.toString(), this.serverConfig.oAuthData, this.serverConfig.order, this.serverConfig.mdmServer, this.serverConfig.selected, this.serverConfig.supportsClearingData, this.serverConfig.serverId, this.serverConfig.deleted);
            syncServerState();
            this.state.dirty = true;
            return true;
        } catch (URISyntaxException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return "DashboardServer{mArchitecture=" + this.state.architecture + ", mAcServer=" + this.serverConfig + ", mServerCustomValues=" + this.customValues + '}';
    }
}
