/*
 * Holds process-wide state for the app and sets it up when the process starts. onCreate creates,
 * in order, the handler, the activity lifecycle tracker, the app graph, the analytics manager and
 * the dependency components. The lifecycle callbacks then keep a newest-first stack of activities,
 * reset the shared dashboard selection when an ApplicationActivity is created or destroyed, show
 * the PIN screen on start, and post a delayed background task when the app leaves view. Static
 * helpers search that stack under its lock, and a lazily built LiveData combines session,
 * silent-logon and connectivity state into one login flag.
 */
package com.branerix.dashboards.application_state;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.backend_communicator.SessionTimeoutManager;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.security.DefaultPINScreenActivity;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import com.branerix.dashboards.splash_screen.SplashActivity;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.ActivityComponent;
import infor.AnalyticsConfig;
import infor.AnalyticsManager;
import infor.AuthCookieScheduler;
import infor.AppComponent;
import infor.AppComponentImpl;
import infor.AppGraph;
import infor.AppRepository;
import infor.AppUtils;
import infor.AppVersion;
import infor.ApplicationStateViewModel;
import infor.BaseActivity;
import infor.CoreComponent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import infor.CacheCleanupTask;
import infor.CollectionLoader;
import infor.ContentConnection2;
import infor.GServicesLookup;
import infor.GlobalSharedPreferences;
import infor.HostActivity;
import infor.ImageUtils;
import infor.LiveCookie;
import androidx.lifecycle.MediatorLiveData;
import infor.ModelRepositoryPair;
import infor.OAuthRedirectHandler;
import infor.ObserverDispatcher;
import infor.OfflineManager;
import infor.PinActivity;
import infor.PinScreenArgs;
import infor.ApplicationCollection;
import infor.ReferenceHolder;
import infor.RunnableTask;
import infor.SecurityState;
import infor.SessionManager;
import infor.SessionStore;
import infor.SilentLogonManager;
import infor.StateHolder;
import infor.StateHolder2;
import infor.StateObserver;
import infor.UniqueItemIdentifier;
import infor.WatchedObjectChecker;

import java.util.LinkedList;
import java.util.Objects;
import java.util.Observable;

import net.openid.appauth.AuthorizationManagementActivity;

public class ApplicationState extends Application implements androidx.work.Configuration.Provider
{
    /**
     * push adds at the head, so a for-each walks from the newest activity to the oldest. Every
     * read and write in this class synchronizes on the list itself; isRootActivity is the
     * exception.
     */
    public static final LinkedList<Activity> activityStack = new LinkedList<>();
    public static final MyObservable backgroundNotifier = new MyObservable();

    public static final SessionStore sessionStore = new SessionStore();
    public static final DashboardSelection dashboardSelection = new DashboardSelection();

    /**
     * While true, onActivityStopped posts no background task; onActivityStarted sets it back to
     * false.
     */
    public boolean navigatingAway = false;
    public Handler handler = null;
    public Runnable pendingBackgroundTask = null;
    /**
     * Set by pause and cleared by resume across all activities. Example: when one activity opens
     * another, the new one resumes before the old one stops, so this is false by then and no task
     * is posted. Pressing Home pauses and then stops the same activity, so this is still true and
     * the task is posted.
     */
    public boolean activityPaused;

    public final class ActivityLifecycleTracker implements ActivityLifecycleCallbacks
    {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState)
        {
            synchronized (activityStack)
            {
                // onActivityCreated only pushes an activity that is not already at the head, so a
                // repeated callback for the top activity does not add a duplicate.
                if (!activityStack.isEmpty() && activityStack.peek() == activity)
                {
                    // Already on top of the stack
                    activity.toString();
                }
                else
                {
                    activityStack.push(activity);
                }
            }
            if (activity instanceof ApplicationActivity)
            {
                // setSelectedNode does not store the node itself; it clears the item id and
                // connection. That is why selectedNode is also set to null by hand.
                dashboardSelection.dashboardModel = null;
                dashboardSelection.dashboard = null;
                dashboardSelection.setSelectedNode(null);
                dashboardSelection.selectedIndex = 0;
                dashboardSelection.selectedNode = null;
            }
        }



        @Override
        public void onActivityDestroyed(Activity activity)
        {
            if (activity instanceof ApplicationActivity)
            {
                dashboardSelection.dashboardModel = null;
                dashboardSelection.dashboard = null;
                dashboardSelection.setSelectedNode(null);
                dashboardSelection.selectedIndex = 0;
                dashboardSelection.selectedNode = null;
            }

            synchronized (activityStack)
            {
                // Removes only the first match, which is enough because onActivityCreated never
                // pushes the head activity twice in a row.
                activityStack.removeFirstOccurrence(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity)
        {
            // Starting any activity cancels a pending move to the background. Here a task posted
            // within the last 500 ms is removed before it runs.
            backgroundPending = false;
            if (pendingBackgroundTask != null)
            {
                handler.removeCallbacks(pendingBackgroundTask);
                pendingBackgroundTask = null;
            }

            if (navigatingAway)
            {
                navigatingAway = false;
            }

            SessionTimeoutManager.getInstance().cancelNotification();

            // Not shown on the splash screen, the OIDC flow or the PIN screen itself
            if (!(activity instanceof SplashActivity
                || (activity instanceof AuthorizationManagementActivity)
                || activity instanceof PinActivity)
            )
            {
                // appModule is set in onCreate before these callbacks can run for any activity.
                StateHolder2 pinStateHolder = appModule.getPinStateHolder();

                //If PIN available, start the PIN lock screen activity
                if (pinStateHolder.isReady() && pinStateHolder.isActive())
                {
                    // The checks below reject argument combinations the PIN screen cannot use, for
                    // example a cancel button on a screen that cannot be cancelled, so they fail
                    // here with an IllegalStateException.
                    PinScreenArgs pinScreenArgs = new PinScreenArgs(null);
                    pinScreenArgs.pinState = pinStateHolder.getState();
                    pinScreenArgs.iconResId = R.drawable.app_logo;
                    pinScreenArgs.cancellable = false;
                    pinScreenArgs.requirePin = true;
                    pinScreenArgs.secureDisplay = contextProvider.isSecureDisplayEnabled();
                    SecurityState pinState = pinScreenArgs.pinState;
                    if (pinState == null)
                    {
                        throw new IllegalStateException("CUIPINState must be set.");
                    }
                    if (!pinState.visible)
                    {
                        PinScreenArgs.PinScreenMode mode = pinScreenArgs.screenMode;
                        if (mode == PinScreenArgs.PinScreenMode.VERIFICATION)
                        {
                            throw new IllegalStateException("CUIPINState.isPINEnabled() must return true when verifying the PIN.");
                        }
                        if (mode == PinScreenArgs.PinScreenMode.REMOVING_PIN)
                        {
                            throw new IllegalStateException("CUIPINState.isPINEnabled() must return true when removing the PIN.");
                        }
                    }
                    if (pinScreenArgs.showCancelButton && !pinScreenArgs.cancellable)
                    {
                        throw new IllegalStateException("Cancellable must be true if show cancel button is enabled.");
                    }
                    Intent pinIntent = new Intent(activity, DefaultPINScreenActivity.class);
                    pinIntent.putExtra("PIN screen settings", pinScreenArgs);
                    activity.startActivity(pinIntent, null);
                }
                else
                {
                    // When no PIN is ready and active, the holder is detached and the activity
                    // continues without the lock screen.
                    pinStateHolder.detach();
                }

            }

            // Runs for every started activity, including the splash, sign-in and PIN screens.
            setAppInBackground(false);
        }

        @Override
        public void onActivityPaused(Activity activity)
        {
            activityPaused = true;
        }

        @Override
        public void onActivityResumed(Activity activity)
        {
            activityPaused = false;
        }

        @Override
        public void onActivityStopped(Activity activity)
        {
            // Posts a task only when the stopped activity was still the last one paused, which
            // means nothing else resumed in between. The handler is created in onCreate before the
            // callbacks are registered, so it is set by the time this runs.
            if (!navigatingAway && activityPaused)
            {
                backgroundPending = true;
                pendingBackgroundTask = new RunnableTask(ApplicationState.this);
                handler.postDelayed(pendingBackgroundTask, 500);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState)
        {
        }

    }

    /**
     * Observable.setChanged is protected, so this public override lets setAppInBackground mark the
     * change; without it, notifyObservers would deliver nothing.
     */
    public static class MyObservable extends Observable
    {
        @Override
        public void setChanged()
        {
            super.setChanged();
        }
    }

    /**
     * The shared selection that the dashboard screens read. Observers are notified only through
     * setSelectedDashboard, and they receive the new Dashboard as the argument.
     */
    public static class DashboardSelection extends Observable
    {
        public ContentConnection2 selectedConnection;
        public UniqueItemIdentifier selectedItemId;

        public Dashboard dashboardModel;
        public DashboardFragment dashboard;
        public ContentBrowserNode selectedNode;
        public int selectedIndex;
        /** The sign-in state of the selection's server (RetryingCallback). */
        public StateHolder stateHolder;

        public void setSelectedDashboard(Dashboard dashboardModel, boolean showStartPage)
        {
            this.dashboardModel = dashboardModel;
            setChanged();
            notifyObservers(dashboardModel);
            // The start screen is shown only if the current ApplicationActivity exists, is not
            // finishing or destroyed, and, being a BaseActivity, is not stopped.
            if (showStartPage)
            {
                ApplicationActivity appActivity = getCurrentApplicationActivity();
                if (isActivityAlive(appActivity))
                {
                    appActivity.showStartScreen();
                }
            }
        }

        public void setSelectedNode(ContentBrowserNode selectedNode)
        {
            // A null node clears both derived fields, so a later read sees no connection rather
            // than the previous one.
            if (selectedNode == null)
            {
                this.selectedItemId = null;
                this.selectedConnection = null;
            }
            else
            {
                this.selectedItemId = selectedNode.getUniqueItemIdentifier();
                this.selectedConnection = selectedNode.getContentConnection();
            }
        }
    }

    /**
     * Instance of the app component built for this application.
     */
    public CoreComponent appComponent;

    /**
     * Set to this at the start of onCreate; getAppContext returns it.
     */
    public static ApplicationState instance;

    /** The application's context, set first thing in onCreate. */
    public static android.content.Context appContext;

    /** The OAuth sign-in in progress: hands AppAuth's redirect to the login. */
    public static final class OAuthState
    {
        public OAuthRedirectHandler redirectHandler;
    }

    public static final OAuthState oauthState = new OAuthState();

    /** Process state for results that come back from other activities. */
    public static final class State
    {
        /** The pick BaseActivity.intentLauncher delivers its result to. */
        public infor.DashboardSelection pendingSelection;
    }

    public static final State state = new State();

    /** Leak watcher (no-op in release builds). */
    public static WatchedObjectChecker refWatcher = WatchedObjectChecker.INSTANCE;

    /**
     * Starts as true and is overwritten in onCreate from whether the screen is active.
     * idleSinceMillis is 0 while this is true and holds an elapsedRealtime stamp otherwise.
     */
    public static boolean idleTimerRunning = true;
    public static long idleSinceMillis;

    public static boolean inForeground = true;
    public static boolean inBackground;
    public static boolean backgroundPending;
    public static boolean initialized;
    /** The network callback is registered once per process (ConnectionListenerRegistrar). */
    public static boolean isConnectionListenerRegistered;

    /** The DependencyHolder for the dependency injector. */
    public GServicesLookup dependencyHolder;

    /**
     * The action of the local broadcast sent from onConfigurationChanged; the new Configuration
     * travels under EXTRA_CONFIGURATION_CHANGED_NEW_CONFIG.
     */
    public static final String BROADCAST_CONFIGURATION_CHANGED = "Configuration changed";

    public static final String EXTRA_CONFIGURATION_CHANGED_NEW_CONFIG = "Configuration changed new config extra";

    public static boolean appFlag;

    public static WatchedObjectChecker appEnvironment;

    public AnalyticsManager analyticsTracker;

    /** Renews and removes the OAuth cookie as the app moves between foreground and background. */
    public AuthCookieScheduler authCookieScheduler;

    public MediatorLiveData<Boolean> loginStateLiveData;

    public GlobalSharedPreferences contextProvider;

    public AppGraph appModule;

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Sent through LocalBroadcastManager, so it reaches only receivers registered in this
        // process.
        Intent configBroadcast = new Intent(BROADCAST_CONFIGURATION_CHANGED);
        configBroadcast.putExtra(EXTRA_CONFIGURATION_CHANGED_NEW_CONFIG, newConfig);
        LocalBroadcastManager
            .getInstance(this).sendBroadcast(configBroadcast);
    }
    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        appContext = this;

        contextProvider = new GlobalSharedPreferences(this);
        ImageUtils.appContext = instance;

        // Created here with no explicit Looper, on the thread that runs onCreate. The callbacks
        // registered below post to it and remove from it.
        handler = new Handler();

        appEnvironment = WatchedObjectChecker.INSTANCE;

        new AppVersion("12.0.15 (20)");

        int appFlags = getApplicationContext().getApplicationInfo().flags;
        boolean screenActive = AppUtils.isScreenActive();
        ApplicationState.idleTimerRunning = screenActive;
        // When the screen is off at launch, the idle time is counted from now.
        if (!screenActive)
        {
            idleSinceMillis = SystemClock.elapsedRealtime();
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        Float densityScale = AppUtils.densityScale;

        // Cache cleanup runs on its own thread so that it does not hold up startup.
        Thread cacheCleanupThread = new Thread(CacheCleanupTask.CACHE_CLEANUP); // Do cache cleanup in the background.
        cacheCleanupThread.start();

        // appModule must exist before the analytics manager is read and before reinitComponents,
        // because initComponents requires it to be non-null.
        if (appModule == null)
        {
            ApplicationStateViewModel applicationStateViewModel = new ApplicationStateViewModel(this);
            ImageUtils.requireSet(applicationStateViewModel, ApplicationStateViewModel.class);
            appModule = new AppComponent(applicationStateViewModel, null);
        }

        analyticsTracker = appModule.getAnalyticsManager();

        // At this point loginStateLiveData is still null, so this only runs initComponents.
        reinitComponents();

        authCookieScheduler = new AuthCookieScheduler(this);
    }

    /**
     * WorkManager (AuthCookieScheduler, the database seeding, the session workers) starts on first
     * use: no startup provider initialises it here. The app runs in one process, named after its
     * package, and its work runs there.
     */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration()
    {
        return new androidx.work.Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    /**
     * Builds a new activity component on top of {@link #appComponent}.
     *
     * @return The new activity component.
     */
    public ActivityComponent buildActivityComponent(FragmentActivity activity, AppRepository dependencyAnchor)
    {
        // initComponents must have run first; a null appComponent ends in a NullPointerException
        // here.
        CoreComponent appComponent = this.appComponent;
        Objects.requireNonNull(appComponent);
        ModelRepositoryPair activityModule = new ModelRepositoryPair(activity, dependencyAnchor);
        ImageUtils.requireSet(activityModule, ModelRepositoryPair.class);
        ImageUtils.requireSet(appComponent, CoreComponent.class);
        return new AppComponentImpl(activityModule, appComponent, null);
    }

    public static boolean isActivityAlive(Activity activity)
    {
        // True only for a non-null activity that is neither finishing nor destroyed and, if it is
        // a BaseActivity, has not set its stopped flag.
        return
            activity != null
            && !activity.isFinishing()
            && !activity.isDestroyed()
            && ( !(activity instanceof BaseActivity) || !((BaseActivity) activity).stopped );
    }

    public static boolean isFragmentAlive(Fragment fragment)
    {
        // Also requires the fragment's host activity to pass isActivityAlive.
        return fragment != null
                && fragment.isAdded()
                && !fragment.isRemoving()
                && isActivityAlive(fragment.getActivity());
    }

    public static void setAppInBackground(boolean inBackground)
    {
        // Dashboard state is saved only on the move to the background, and only once the
        // collection is initialized.
        if(inBackground && ApplicationCollection.INSTANCE.isInitialized()) {
            SessionManager.getInstance().dashboardState.saveState();
        }
        ApplicationState.inForeground = !inBackground;
        ApplicationState.inBackground = inBackground;
        // setChanged must come first, because notifyObservers sends the
        // "ApplicationState.AppInBackground" argument only while the changed flag is set.
        backgroundNotifier.setChanged();
        backgroundNotifier.notifyObservers("ApplicationState.AppInBackground");
    }

    public static void setIdleTimerRunning(boolean running)
    {
        // A call that does not change the running state does nothing, so the stored idle start
        // time is kept. Example: two calls with false in a row keep the first timestamp.
        if (running != idleTimerRunning)
        {
            idleTimerRunning = running;
            if (running)
            {
                idleSinceMillis = 0;
            }
            else
            {
                idleSinceMillis = SystemClock.elapsedRealtime();
            }
       }
    }


    public static FragmentActivity getCurrentStartedRmActivity()
    {
        return getCurrentStartedActivity();
    }

    /** Publishes the device's connectivity (from the network callback). */
    public static void setConnectionState(boolean connected)
    {
        OfflineManager.getInstance().publishState(connected);
    }

    public static ApplicationState getAppContext()
    {
        return instance;
    }

    public static boolean isActivityAvailable(Activity activity)
    {
        return isActivityAlive(activity);
    }

    /**
     * Returns the newest app activity (HostActivity) on the stack, or null.
     */
    public static HostActivity getCurrentActivity()
    {
        synchronized (activityStack)
        {
            // The first match is the newest HostActivity, because iteration starts at the head.
            for (Activity activity : activityStack)
            {
                if (activity instanceof HostActivity)
                {
                    return (HostActivity) activity;
                }
            }
            return null;
        }
    }

    /**
     * Returns the newest BaseActivity that is started and not finishing, or null.
     */
    public static BaseActivity getForegroundActivity()
    {
        synchronized (activityStack)
        {
            for (Activity activity : activityStack)
            {
                // Skips activities that are finishing or below STARTED, so an activity kept only
                // in the back stack is not returned.
                if (activity instanceof BaseActivity && !activity.isFinishing()
                    && ((BaseActivity) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                {
                    return (BaseActivity) activity;
                }
            }
            return null;
        }
    }

    /**
     * Hands an object that should be garbage collected soon to the leak watcher.
     */
    public static void watch(Object watchedReference)
    {
        refWatcher.watch(watchedReference, "Object has been destroyed.");
    }

    /**
     * Returns the first started application activity, or else the first application activity on the stack.
     */
    public static ApplicationActivity getCurrentApplicationActivity()
    {
        synchronized (activityStack)
        {
            // Falls back to the newest ApplicationActivity when none is started. Example: with a
            // stopped ApplicationActivity A under a started one B, the result is B; if both are
            // stopped, the result is whichever was pushed last.
            ApplicationActivity firstAppActivity = null;
            for (Activity activity : activityStack)
            {
                if (activity instanceof ApplicationActivity)
                {
                    ApplicationActivity appActivity = (ApplicationActivity) activity;
                    if (!activity.isFinishing() && appActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0)
                    {
                        return appActivity;
                    }
                    if (firstAppActivity == null)
                    {
                        firstAppActivity = appActivity;
                    }
                }
            }
            return firstAppActivity;
        }
    }

    public static FragmentActivity getCurrentStartedActivity()
    {
        synchronized (activityStack)
        {
            // The same newest-started-else-newest rule as getCurrentApplicationActivity, applied
            // to any FragmentActivity.
            FragmentActivity currentActivity = null;
            for (Activity activity : activityStack)
            {
                if (activity instanceof FragmentActivity)
                {
                    if (!activity.isFinishing() && ((FragmentActivity) activity).getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0)
                    {
                        return (FragmentActivity) activity;
                    }
                    if (currentActivity == null)
                    {
                        currentActivity = (FragmentActivity) activity;
                    }
                }
            }
            return currentActivity;
        }

    }

    public static void logOutAndRestart(Intent intent, Activity activity)
    {
        // We have logged out, update the preferences.
        ApplicationCollection.INSTANCE.putBoolean("loggedIn", false);

        // A caller passing null depends on a FragmentActivity being on the stack, since finish and
        // startActivity are called on the result.
        if (activity == null)
        {
            activity = getCurrentStartedActivity();
        }

        if (intent == null)
        {
            // The default destination is the server settings screen, built from the activity
            // resolved above.
            intent = new Intent(activity, ServerSettingsActivity.class);
        }

        // The old activity is finished and the session is reset before the new one starts. The
        // intent is copied, so the caller's Intent object is not the one that gets launched.
        activity.finish();

        // Reset the session manager (also clears the session's selection)
        SessionManager.getInstance().reset();

        activity.startActivity(new Intent(intent));
        activity.overridePendingTransition(R.anim.animation_enter_from_left, R.anim.animation_leave_to_right);
    }

    /**
     * Returns whether the activity is the root of its task. When the AndroidX test bootstrap activity is the last
     * activity on the stack, the activity just above it counts as the root.
     */
    public static boolean isRootActivity(Activity activity)
    {
        boolean result;
        // peekLast is the oldest activity on the stack, because push adds new ones at the head.
        Activity lastActivity = activityStack.peekLast();

        if (lastActivity != null && Objects.equals(
            lastActivity.getLocalClassName(),
            "androidx.test.core.app.InstrumentationActivityInvoker$BootstrapActivity"))
        {
            // Example: with the stack [X, Y, Bootstrap], size - 2 is Y, so only Y counts as the
            // root. A stack holding only the bootstrap activity gives false.
            result = activityStack.size() >= 2 && activityStack.get(activityStack.size() - 2) == activity;
        }
        else
        {
            result = activity.isTaskRoot();
        }
        return result;
    }

    public AnalyticsManager getAnalyticsTracker()
    {
        return analyticsTracker;
    }

    /**
     * Gets the single LiveData object that notifies of login state change.
     *
     * @return The LiveData instance used in the login state-change notification.
     */
    public LiveData<Boolean> getLoginStateLiveData()
    {
        // Built on first call. observeLoginState needs both this field and dependencyHolder to be
        // set, and updateLoginState then publishes the first value.
        if (loginStateLiveData == null)
        {
            loginStateLiveData = new MediatorLiveData<>();
            observeLoginState();
            StateObserver loginUpdateObserver = new StateObserver(this);
            SilentLogonManager.getInstance().addObserver(loginUpdateObserver);
            OfflineManager.getInstance().addObserver(loginUpdateObserver);
            updateLoginState();
        }
        return loginStateLiveData;
    }

    /**
     * Recomputes the login state and publishes it when it changed.
     */
    public final void updateLoginState()
    {
        if (loginStateLiveData != null)
        {
            // Logged in only when the session is signed in, silent logon is not enabled and the
            // device is online; any one of these failing gives false.
            boolean loggedIn = dependencyHolder.getSessionData().isSignedIn()
                && !SilentLogonManager.getInstance().logonState.enabled
                && OfflineManager.getInstance().isOnline();

            // setValue runs only on change, so observers do not see repeated equal values.
            // LiveData.setValue has to be called on the main thread.
            if (!Objects.equals(loginStateLiveData.getValue(), loggedIn))
            {
                loginStateLiveData.setValue(loggedIn);
            }
        }
    }

    /**
     * Initializes the DI components instance {@link #appComponent} which provides the objects needed by the app.
     */
    public final void initComponents()
    {
        AppGraph appModule = this.appModule;
        Objects.requireNonNull(appModule);

        // A new CoreComponent and GServicesLookup replace the old ones on each call; anything
        // still holding the previous ones keeps those old instances.
        ReferenceHolder referenceHolder = new ReferenceHolder();
        ImageUtils.requireSet(appModule, AppGraph.class);

        CoreComponent componentImpl = new CoreComponent(referenceHolder, appModule, null);
        appComponent = componentImpl;
        dependencyHolder = new GServicesLookup(componentImpl);
    }

    public void reinitComponents()
    {
        if (loginStateLiveData != null)
        {
            // The old session's pendingRefresh is read before initComponents replaces
            // dependencyHolder, and it is then handed to the CollectionLoader that runs on the UI
            // thread.
            GServicesLookup dependencyHolder = this.dependencyHolder;
            LiveCookie liveCookie = dependencyHolder == null ?
                null : dependencyHolder.getSessionData().pendingRefresh;
            initComponents();
            AppUtils.runOnUiThread(new CollectionLoader(this, liveCookie));
        }
        else
        {
            initComponents();
        }
    }

    /**
     * Feeds the login session's state into the login-state LiveData.
     */
    public final void observeLoginState()
    {
        // Subscribes to the current session's pendingRefresh only; a session built later by
        // initComponents is not added here.
        loginStateLiveData.addSource(dependencyHolder.getSessionData().pendingRefresh, new ObserverDispatcher(this));
    }

    public void setAnalyticsEnabled(boolean enabled)
    {
        analyticsTracker.setEnabled(enabled);
        ApplicationCollection preferenceStore = ApplicationCollection.INSTANCE;
        // Both preference writes happen under the store's lock, and save runs after the lock is
        // released.
        synchronized (preferenceStore)
        {
            preferenceStore.putBoolean("analyticsEnabled", enabled);
            preferenceStore.setAnalyticsEnabled(enabled);
            int analyticsConfigVersion = AnalyticsConfig.version;
        }
        preferenceStore.save();
    }

}
