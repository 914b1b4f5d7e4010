/*
 * Keeps one process-wide session through a lazily created singleton. The constructor loads
 * settings, installs the cookie handler and authenticator as JVM defaults, and gives the HTTP
 * client a TLS socket factory. The create methods build BackendRequests that share one listener.
 * On each callback that listener may drop the request from activeRequests and from every request
 * group, then notifies this class's observers with the request. As an observer of OfflineManager,
 * the manager cancels or disposes every active request when it is notified with false. reset tears
 * session state down across many singletons and ends by reinitializing application components.
 */
package infor;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.SessionTimeoutManager;

import java.net.Authenticator;
import java.net.CookieHandler;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import kotlin.jvm.internal.Intrinsics;

public class SessionManager extends Observable implements Observer {
    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    public static volatile SessionManager instance;
    public final DispatchTask2 httpClient;
    /**
     * These are synchronized wrappers, but iterating them still needs a lock on the list itself,
     * as removeRequest and clearRequests take.
     */
    public final List<BackendRequest> activeRequests = Collections.synchronizedList(new ArrayList());
    public final List<List<Cancelable>> requestGroups = Collections.synchronizedList(new ArrayList());
    /**
     * The create methods give this one listener to every request they build. Each callback calls
     * setChanged before notifyObservers, because without it Observable sends nothing.
     */
    public final StateMachineListener<BackendRequest, BackendRequest, BackendRequest> requestCallback = new StateMachineListener<BackendRequest, BackendRequest, BackendRequest>() {
        @Override
        public final void onContext(BackendRequest backendRequest) {
            removeRequest(backendRequest);
            SessionManager.this.setChanged();
            SessionManager.this.notifyObservers(backendRequest);
        }

        @Override
        public final void onEvent(BackendRequest backendRequest) {
            BackendRequest request = backendRequest;
            // only finished requests leave the active lists
            if (request.lastFailure.result) {
                removeRequest(request);
            }
            SessionManager.this.setChanged();
            SessionManager.this.notifyObservers(request);
        }

        @Override
        public final void onState(BackendRequest backendRequest) {
            BackendRequest request = backendRequest;
            removeRequest(request);
            SessionManager.this.setChanged();
            SessionManager.this.notifyObservers(request);
        }

        // Removes the request from the flat list and then from each group under the groups lock.
        // Finally it passes the request and its config key string to appEnvironment.watch.
        public final void removeRequest(BackendRequest backendRequest) {
            SessionManager sessionManager = SessionManager.this;
            sessionManager.activeRequests.remove(backendRequest);
            synchronized (sessionManager.requestGroups) {
                Iterator<List<Cancelable>> it = sessionManager.requestGroups.iterator();
                while (it.hasNext()) {
                    it.next().remove(backendRequest);
                }
            }
            ApplicationState.appEnvironment.watch(backendRequest, backendRequest.config.key.toString());
        }
    };
    public final SessionCookieHandler cookieManager;
    public final SessionData dashboardState;
    /**
     * A synchronized set of timers; cancelPendingTasks cancels and clears them while holding the
     * set's own lock.
     */
    public final Set<CountedTimer> pendingTasks;
    /**
     * Stays null from construction until something else assigns it; hasNoStatus reports exactly
     * that null case.
     */
    public Boolean sessionStatus;

    public SessionManager() {
        this.pendingTasks = Collections.synchronizedSet(new HashSet<>());
        this.httpClient = new DispatchTask2(26);
        this.sessionStatus = null;
        // Both loads run while holding that object's or that class's monitor, before cookies and
        // authentication are installed.
        synchronized (ApplicationCollection.INSTANCE) {
            ApplicationCollection.INSTANCE.load(false);
        }
        org.json.JSONObject settingsTag = SettingsStore.sSettings;
        synchronized (SettingsStore.class) {
            SettingsStore.load(false);
        }
        this.cookieManager = new SessionCookieHandler();
        // Sets the JVM-wide default, so java.net connections anywhere in the process use this
        // cookie handler.
        CookieHandler.setDefault(this.cookieManager);
        this.dashboardState = new SessionData();
        // Any exception from setting the authenticator or from configureSsl is swallowed, so
        // construction still completes; in that case this constructor does not set the client's
        // delegate.
        try {
            Authenticator.setDefault(SessionAuthenticator.getInstance());
            configureSsl();
        } catch (Exception ignored) {
        }
    }

    /**
     * The second null test inside the lock stops two racing threads from both constructing.
     * Registration with OfflineManager happens once, right after the instance is created.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                    OfflineManager.getInstance().addObserver(instance);
                }
            }
        }
        return instance;
    }

    public boolean hasNoStatus() {
        return this.sessionStatus == null;
    }

    public void cancelAllRequests() {
        synchronized (this.activeRequests) {
            // Disposes a copy of the list, so dispose can change activeRequests without breaking
            // this iteration. Afterwards the groups are emptied and then removed from
            // requestGroups entirely.
            Iterator<BackendRequest> it = new LinkedList<>(this.activeRequests).iterator();
            while (it.hasNext()) {
                it.next().dispose();
            }
            clearRequests();
            this.requestGroups.clear();
        }
    }

    public void cancelPendingTasks() {
        synchronized (this.pendingTasks) {
            Iterator<CountedTimer> it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                CountedTimer countedTimer = it.next();
                countedTimer.timer.cancel();
                int i = Defaults.value;
            }
            this.pendingTasks.clear();
        }
    }

    /**
     * Empties activeRequests and each group, but keeps the group lists themselves in
     * requestGroups.
     */
    public final void clearRequests() {
        this.activeRequests.clear();
        synchronized (this.requestGroups) {
            Iterator<List<Cancelable>> it = this.requestGroups.iterator();
            while (it.hasNext()) {
                it.next().clear();
            }
        }
    }

    public void reset() {
        this.dashboardState.onReset();
        Map<String, List<BitmapCallback>> callbacks = BackendCommunicator.pendingImageCallbacks;
        synchronized (callbacks) {
            callbacks.clear();
        }
        cancelAllRequests();
        cancelPendingTasks();
        OfflineManager offlineManager = OfflineManager.getInstance();
        synchronized (offlineManager) {
            offlineManager.stopWorker();
            DialogUtils.clearDialogs();
            offlineManager.state = new OfflineManager.ConnectionState();
            int i = Defaults.value;
            offlineManager.dismissDialog();
            offlineManager.connectionState.setValue(AppUtils.isNetworkConnected());
        }
        SilentLogonManager silentLogonManager = SilentLogonManager.getInstance();
        synchronized (silentLogonManager) {
            silentLogonManager.logonState = new SilentLogonManager.LogonState();
        }
        SessionTimeoutManager sessionTimeoutManager = SessionTimeoutManager.getInstance();
        // Cancels scheduler entries by these two name strings before the timing and the state are
        // replaced.
        sessionTimeoutManager.scheduler.cancel("Kill session");
        sessionTimeoutManager.scheduler.cancel("Session going to expire");
        sessionTimeoutManager.cancelNotification();
        sessionTimeoutManager.timing = new SessionTimeoutManager.SessionTiming();
        sessionTimeoutManager.sessionState.setValue(SessionTimeoutManager.SessionState.IDLE);
        SessionData sessionData = this.dashboardState;
        DashboardServer server = sessionData.currentServer;
        if (server != null) {
            SessionAuthenticator.getInstance().credentials.clear();
            server.state.dashboardServerInfo = new ServerVersionChecker(new AppVersion("0.0.0.0"));
            StateHolder2 securityController = sessionData.getStateHolder();
            if (securityController == null) {
                // A null state holder raises Kotlin's uninitialized-property exception; the
                // following throw null is never reached, but it marks the branch as ending.
                Intrinsics.throwUninitializedPropertyAccessException("securityController");
                throw null;
            }
            if (!securityController.isActive()) {
                server.disconnect();
            }
        }
        sessionData.pendingRefresh.setValue(Boolean.FALSE);
        sessionData.selectedViewLiveData.setValue(null);
        sessionData.initialized = false;
        sessionData.settings = new DashboardSettings();
        sessionData.offlineContentNode = null;
        sessionData.widgetCopiesContent = null;
        sessionData.recentsContent = null;
        sessionData.favoritesContent = null;
        sessionData.contentConnections = null;
        sessionData.templateContent = null;
        sessionData.setSelectedView(null);
        sessionData.appPreferences.initialize("");
        SessionCookieHandler cookieHandler = this.cookieManager;
        // Clears the java.net cookie store, then the web view cookies, then resets the observed
        // cookie state to null.
        cookieHandler.cookieStore.removeAll();
        cookieHandler.webViewCookies.removeAllCookies(null);
        cookieHandler.cookieState.setValue(null);
        BitmapCache bitmapCache = BitmapCache.getInstance();
        // reusable is true only while trimToSize(-1) evicts every cached bitmap, and is set back
        // to false right after.
        bitmapCache.reusable = true;
        bitmapCache.lruCache.trimToSize(-1);
        bitmapCache.reusable = false;
        ApplicationState.instance.reinitComponents();
    }

    /**
     * The four factories differ only in the int passed to BackendRequest (4 here, 1, 2 and 3 in
     * the others) and in whether a string is supplied. Every request they build reports to
     * requestCallback.
     */
    public BackendRequest createTypedRequest(URI uri, String str, TaskCallback<Object> taskCallback) {
        return new BackendRequest(uri, taskCallback, 4, str, this.requestCallback);
    }

    public BackendRequest createRequest(URI uri, TaskCallback<Object> taskCallback) {
        return new BackendRequest(uri, taskCallback, 1, (String) null, this.requestCallback);
    }

    public BackendRequest createServiceRequest(URI uri, String str, TaskCallback<Object> taskCallback) {
        return new BackendRequest(uri, taskCallback, 2, str, this.requestCallback);
    }

    public BackendRequest createMutationRequest(URI uri, String str, TaskCallback<Object> taskCallback) {
        return new BackendRequest(uri, taskCallback, 3, str, this.requestCallback);
    }

    public void configureSsl() throws KeyManagementException, NoSuchAlgorithmException {
        DispatchTask2 client = this.httpClient;
        // Passing null for all three arguments makes the context use the platform's default key
        // managers, trust managers and random source.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, null);
        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        Intrinsics.checkNotNullExpressionValue(socketFactory, "standardSSLContext.socketFactory");
        Intrinsics.checkNotNullParameter(client, "this");
        Intrinsics.checkNotNullParameter(socketFactory, "delegate");
        client.delegate = new HostnameSslSocketFactory(socketFactory);
    }

    @Override // java.util.Observer
    public void update(Observable observable, Object arg) {
        // Only OfflineManager notifications whose argument is false take effect. The cast requires
        // a Boolean, so any other argument type throws ClassCastException and null throws
        // NullPointerException.
        if ((observable instanceof OfflineManager) && !((Boolean) arg).booleanValue()) {
            synchronized (this.activeRequests) {
                for (BackendRequest backendRequest : new LinkedList<>(this.activeRequests)) {
                    // A request whose cancel() returns false is disposed instead. In both cases
                    // clearRequests then drops every request, while the group lists stay
                    // registered.
                    if (!backendRequest.cancel()) {
                        backendRequest.dispose();
                    }
                }
                clearRequests();
            }
        }
    }
}
