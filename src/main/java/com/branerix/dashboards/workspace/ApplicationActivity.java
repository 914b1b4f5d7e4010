/*
 * Runs the main workspace screen: a drawer holding the navigation menu fragment, and a content
 * area that switches between a start screen fragment and dashboard fragments. Content is opened
 * through openContent. It checks the item's connection, calls loadDashboardWith to cancel the
 * running operation and save or close the current dashboard, then starts a load task and observes
 * its LiveData result. The running operation is tracked in pendingCancellable, pendingCallback,
 * pendingAction and loadingInProgress, and requestCancel, finishPendingCallback and
 * cancelPendingCallback settle it. onStart and onStop pair up receiver, observer and silent-logon
 * registration.
 */
package com.branerix.dashboards.workspace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.SessionTimeoutManager;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.dashboard.widget.ReportWidget;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import com.branerix.dashboards.splash_screen.SplashActivity;
import com.branerix.dashboards.ui_components.InforProgressBar;

import infor.ActivityObserver;
import infor.ActivityRunnable;
import infor.AlertBuilder;
import infor.AnalyticsManager;
import infor.AnimationDurations;
import infor.ApiError;
import infor.AppComponentImpl;
import infor.AppPreferences;
import infor.AppUtils;
import infor.AsyncTaskCanceller;
import infor.AttrFallbackRes;
import infor.AttrRes;
import infor.BackNavigationClickListener;
import infor.BaseActivity;
import infor.BitmapCache;
import infor.BooleanHolder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import infor.Callback;
import infor.Callback3;
import infor.Cancelable;
import infor.CollectionItem;
import infor.ConfigConstants;
import infor.ContentBrowserFragment2;
import infor.ContentBrowserItem;
import infor.ContentBrowserListener;
import infor.ContentBrowserOpenRunnable;
import infor.ContentConnection2;
import infor.ContentType;
import infor.CreateDashboardCallback;
import infor.DashboardActionRunnable2;
import infor.DashboardDatabase;
import infor.DashboardLink;
import infor.DashboardLoadTask;
import infor.DashboardOpenReason;
import infor.DashboardToolbarController;
import infor.DeleteConfirmListener;
import infor.MdmState;
import infor.DialogClickHandler2;
import infor.DialogClickListener3;
import infor.DismissClickListener;
import dagger.internal.DoubleCheck;
import androidx.appcompat.app.ActionBarDrawerToggle;
import infor.HandlerMessageCallback;
import infor.HostActivity;
import infor.ListenerAdapter;
import infor.LiveDataAsyncTask;
import infor.LoginRequest;
import infor.MapUtils;
import infor.BitmapLruCache;
import infor.SideMenuAdapter;
import infor.ModelFactory;
import infor.MenuItemClickHandler;
import infor.NavigationMenuFragment;
import infor.StateHolder2;
import infor.OfflineManager;
import infor.OfflineStore;
import infor.OpenReasonNames;
import infor.Pair2;
import infor.PdfItemLoadTask;
import infor.PdfOpenObserver;
import infor.ResultWrapper;
import infor.ResultHolder;
import infor.ScreenRegistry;
import infor.ScreenState;
import infor.SessionData;
import infor.SessionManager;
import infor.DashboardSettings;
import infor.SessionStore;
import infor.SilentLogonManager;
import infor.StartScreenFragment;
import infor.TaskCallback;
import infor.AnalyticsEvent2;
import infor.TransitionType;
import infor.UniqueItemIdentifier;
import infor.LoadDashboardTask;
import infor.WidgetTransition;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observer;
import java.util.Set;

import org.json.JSONObject;

/**
 * The main activity of the Dashboards application. It hosts the dashboard and start screen
 * fragments and offers navigation via the side drawer.
 */
public class ApplicationActivity extends BaseActivity implements ContentBrowserListener, ModelFactory<ContentBrowserNode, ContentConnection2>, Callback3 {
    /**
     * The request cancellation lock flag
     */
    public boolean loadingInProgress;
    /**
     * The cancellable processing task
     */
    public Cancelable pendingCancellable;
    /**
     * The request cancellation/finish listener
     */
    public Callback<Boolean> pendingCallback;
    /**
     * The pending action to execute if not cancelled
     */
    public Runnable pendingAction;

    /**
     * Run once when the drawer has been opened
     */
    public Runnable onDrawerOpened;
    /**
     * Run once when the drawer has been closed
     */
    public Runnable onDrawerClosed;
    /**
     * The current application session data
     */
    public SessionData session;
    /**
     * A loaded screen state waiting to be shown.
     */
    public ScreenState pendingScreenState;
    /**
     * The tags of the standard fragments
     */
    public static final Set<String> standardFragmentTags = new HashSet<>();
    /**
     * The delayed progress runnable
     */
    public Runnable delayedProgressRunnable;
    /**
     * The handler for the delayed progress runnable
     */
    public Handler handler;
    /**
     * This class only reads the flag: in onStart, while it is false, delayedProgressRunnable is
     * posted to run 1000 ms later.
     */
    public boolean busyShown;
    /**
     * Static, so a single monitor is shared by every instance of this activity. requestCancel,
     * finishPendingCallback and cancelPendingCallback hold it while they read and change
     * loadingInProgress and pendingCallback, so a callback is settled at most once.
     */
    public static final Object stateLock = new Object();
    /**
     * The toolbar menu control object
     */
    public DashboardToolbarController actionBarMenu;
    /**
     * Filled by injectDependencies from the component's session manager. onCreate reads its
     * dashboardState.currentServer before super.onCreate, and logOut keeps a local reference to
     * it.
     */
    public SessionManager serverSession;
    /**
     * The drawer handle toggle
     */
    public ActionBarDrawerToggle drawerToggle;
    /**
     * The content view of the application layout
     */
    public View contentView;
    /**
     * The layout view that is displayed when the application is performing some operation
     */
    public LinearLayout busyLayout;
    /**
     * The message displayed in the busy mask
     */
    public TextView busyMessage;
    /**
     * The drawer layout
     */
    public DrawerLayout drawerLayout;
    /**
     * Added to ApplicationState.dashboardSelection in onStart and removed in onStop, so selection
     * changes reach this activity only while it is started.
     */
    public final Observer dashboardObserver = new ActivityObserver(this, 0);
    /**
     * Registered with SilentLogonManager in onStart and removed in onStop. runWhenReady also uses
     * this object as the monitor while it installs the cancellable and decides how to run the
     * action.
     */
    public final Observer appStateObserver = new ActivityObserver(this, 1);
    /**
     * Looked up by the "Menu fragment" tag in onCreate. The refresh and header methods call
     * ApplicationState.isFragmentAlive before touching it.
     */
    public NavigationMenuFragment browserFragment;
    /**
     * The main toolbar view of the application activity
     */
    public Toolbar toolbar;
    /**
     * The progress bar for automatic sign in
     */
    public ProgressBar signInProgressBar;
    /**
     * The toolbar layout view
     */
    public ViewGroup toolbarLayout;
    /**
     * Set in onCreate and cleared at the end of every onResume, so the last-opened content is
     * restored on the first resume of each activity instance only.
     */
    public boolean resumePending;

    /**
     * Set by loadStartupDashboard before it opens the start-up dashboard. While it is true,
     * onStartupError does not show its error dialog.
     */
    public boolean startupLoading = false;
    /**
     * SystemClock.elapsedRealtime() of the back press that last showed the exit toast.
     * onBackPressed measures the 5000 ms exit window from it.
     */
    public long lastBackPressedTime;
    /**
     * The flag that shows if the dashboard is currently in edit mode
     */
    public boolean editMode;
    /**
     * The flag that shows if the drawer is currently open
     */
    public boolean drawerOpened;
    /**
     * True if this is a light-colored theme
     */
    public boolean lightTheme;

    /**
     * Monitor for updateBrowserData, so two threads cannot refresh the browser fragment's menu
     * items at the same time.
     */
    public final Object fragmentLock = new Object();
    /**
     * The receiver of the broadcasts for the changes of the dashboard edit mode
     */
    public final BroadcastReceiver editModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared again before acting. A broadcast without the extra is read as
            // true, which turns edit mode on.
            if ("Dashboard edit mode broadcast".equals(intent.getAction())) {
                ApplicationActivity.this.setEditMode(intent.getBooleanExtra(
                        "Dashboard edit mode broadcast extra", true));
            }
        }
    };
    /**
     * The listener of the session state
     */
    public final androidx.lifecycle.Observer<SessionTimeoutManager.SessionState> connectionListener = new ListenerAdapter(this, 1);

    static {
        // onCreate compares the fragment tags saved by onSaveInstanceState with this set. If every
        // tag is in it, the saved state is passed to super.onCreate. If any other tag appears, the
        // saved state is dropped.
        standardFragmentTags.add("Security settings fragment");
        standardFragmentTags.add("Menu fragment");
        standardFragmentTags.add("Start screen fragment");
        standardFragmentTags.add("Dashboard fragment");
    }

    /**
     * Stores the drawer state and broadcasts it when it changes
     */
    public static void setDrawerOpened(ApplicationActivity activity, boolean opened) {
        // A broadcast is sent only when the value changes. Two calls with true in a row update the
        // field once and send one "Drawer state broadcast" carrying the "Drawer opened state"
        // extra.
        if (opened != activity.drawerOpened) {
            activity.drawerOpened = opened;
            Intent intent = new Intent("Drawer state broadcast");
            intent.putExtra("Drawer opened state", opened);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
    }

    /**
     * Saves the current dashboard if it has unsaved changes and invokes {@link #logOut(DashboardLink)}
     */
    public void logOutAfterSave(DashboardLink link) {

        // The running operation is cancelled first and pendingAction is cleared. Because the
        // callback is null, the outcome is only the return value, which is ignored here.
        requestCancel(null);
        final Dashboard dashboard = ApplicationState.dashboardSelection.dashboardModel;

        // With unsaved changes, logOut waits for ensureSaved. Success logs out. An error only
        // shows a toast and a cancellation does nothing, so in both cases the user stays logged
        // in. With no dashboard, or nothing unsaved, logOut runs at once.
        if (dashboard != null && dashboard.hasUnsavedChanges()) {
            TaskCallback<JSONObject> onDashboardSave = new TaskCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    logOut(link);
                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onError(ApiError error) {
                    AppUtils.showErrorToast(error);
                }
            };
            dashboard.ensureSaved(this, true, true, onDashboardSave);

        } else {
            logOut(link);
        }
    }

    /**
     * Activates or deactivates the dashboard edit mode
     *
     * @param value The new edit mode value
     */
    public final void setEditMode(boolean value) {

        // Only a real change does anything, so repeated calls with the same value leave the
        // toolbar alone. Turning edit mode on swaps the drawer indicator for a back arrow with
        // BackNavigationClickListener, shows the back label and locks the drawer closed so it
        // cannot be swiped open. Turning it off reverses each step.
        if (editMode != value) {
            editMode = value;
            if (value) {
                toolbarLayout.setBackgroundColor(AppUtils.getColorFromRes(R.color.editModeToolbarColor));
                drawerToggle.setDrawerIndicatorEnabled(false);
                ActionBarDrawerToggle toggle = drawerToggle;
                toggle.setToolbarNavigationClickListener(BackNavigationClickListener.INSTANCE);
                toggle.setHomeAsUpIndicator(drawerLayout.getResources().getDrawable(R.drawable.ic_back));
                findViewById(R.id.toolbar_back_label).setVisibility(View.VISIBLE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                toolbarLayout.setBackgroundColor(AppUtils.getColorFromRes(R.color.inforCoCoDashboardDark));
                drawerToggle.setDrawerIndicatorEnabled(true);
                ActionBarDrawerToggle toggle = drawerToggle;
                toggle.setToolbarNavigationClickListener(null);
                toggle.setHomeAsUpIndicator(null);
                findViewById(R.id.toolbar_back_label).setVisibility(View.GONE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            // The menu is rebuilt for the new mode; the override below drops this call while
            // contentView is still null.
            invalidateOptionsMenu();
        }
    }

    /**
     * The workspace a loaded screen state is handed to.
     */
    public static class ScreenStateHandler {
        /**
         * Holds the activity that receives a loaded screen state. openContent wraps each
         * observer's target in one of these.
         */
        public final ApplicationActivity activity;

        public ScreenStateHandler(ApplicationActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * A request that changes the workspace (WorkspaceLoadCallback / WorkspaceErrorCallback get its
     * answer); complete() ends its busy state, callback hears how it ended.
     */
    public static class WorkspaceTask {
        /**
         * complete() only hides the busy mask of this activity. The callback is stored for the
         * code that reports how the task ended.
         */
        public final ApplicationActivity activity;
        public final TaskCallback<Void> callback;

        public WorkspaceTask(ApplicationActivity activity, TaskCallback<Void> callback) {
            this.activity = activity;
            this.callback = callback;
        }

        public void complete() {
            activity.hideBusy();
        }
    }

    /**
     * Shows the workspace without the loaded content: the start screen when nothing is shown.
     */
    public void startWorkspace() {
        // The pending state is settled as a success first, through finishPendingCallback. The
        // start screen replaces the content only when no dashboard model is selected, so an open
        // dashboard stays on screen.
        resetPendingState();
        if (ApplicationState.dashboardSelection.dashboardModel == null) {
            showStartScreen();
        }
    }

    /**
     * Shows the workspace again after a loaded state was handed on.
     */
    public void restartWorkspace() {
        // Unlike startWorkspace, the content area is not touched; only the pending operation is
        // settled as a success.
        resetPendingState();
    }

    /**
     * Drops the cancellable operation and finishes the pending callback
     */
    public void resetPendingState() {

        // The cancellable is cleared before the callback runs, so a requestCancel made from inside
        // that callback finds nothing left to cancel.
        pendingCancellable = null;
        finishPendingCallback();
    }

    /**
     * Loads the given dashboard state if the activity is still alive
     *
     * @param dashboard The dashboard state to load
     */
    public void loadCurrentDashboard(final ScreenState<Dashboard> dashboard) {

        int logLevel = ConfigConstants.logLevel;
        // While the activity is alive, a message tagged "Application activity" is registered with
        // the session store, carrying a HandlerMessageCallback for this activity and the state.
        // onDestroy removes it by the same tag. If the activity is gone, the pending operation is
        // settled as a success instead, just as in resetPendingState.
        if (ApplicationState.isActivityAlive(this)) {
            ApplicationState.sessionStore.register(new Message(),
                    new HandlerMessageCallback(this, dashboard),
                    "Application activity");
        } else {
            pendingCancellable = null;
            finishPendingCallback();
        }
    }

    /**
     * Resolves a child of a content connection node
     *
     * @param node       The content menu node
     * @param uniqueName The unique child identifier
     * @return The resolved child
     */
    @Override
    public ContentBrowserNode resolveModel(ContentConnection2 node, String uniqueName) {

        ContentConnection2 connection = node;
        // The node's own unique name is passed as the second argument, so the lookup is scoped to
        // the connection that was handed in.
        return connection.findNode(uniqueName, connection.getUniqueName());
    }

    /**
     * Returns the content child with the given unique name
     *
     * @param uniqueModelName The unique node identifier
     * @return The menu node
     */
    @Override
    public ContentConnection2 createDescriptor(String uniqueModelName) {

        // Depends on session, which injectDependencies fills, so it must not be called before
        // onCreate has run.
        return session.findContentByGuidOrUniqueName(uniqueModelName);
    }

    /**
     * Opens a content item
     *
     * @param browserItem The content description data
     */
    public void openContent(final ContentBrowserItem browserItem) {
        // Analytics events are sent only for items that carry an open reason; items without a
        // category open the same way but are not tracked.
        final boolean logOpenNewDashboard = browserItem.data.category != null;

        int logLevel = ConfigConstants.logLevel;
        // Starts the OPEN_CONTENT screen registry entry. cancelPendingCallback stops it when an
        // operation ends in failure.
        ScreenRegistry.start(ScreenRegistry.ScreenKind.OPEN_CONTENT);
        // For kind 4, nothing is resolved here. The drawer closes, the busy mask shows with no
        // text, and reloadWithCallback cancels the current operation and saves unsaved changes
        // with TRUE before CreateDashboardCallback gets the result.
        if (browserItem.data.kind == 4) {
            closeDrawer();
            showBusyMessage(null);
            final TaskCallback<Void> onDashboardLoaded = new CreateDashboardCallback(
                    this, browserItem);
            reloadWithCallback(Boolean.TRUE, onDashboardLoaded);
            return;
        }

        // When the item has no content connection, checkContentConnection shows an error dialog
        // and cancels the running operation, so nothing is opened.
        if (checkContentConnection(browserItem, false)) {
            final ContentConnection2 connection = browserItem.resolveContent();
            try {
                // Content type ordinal 2, tracked as "pdf", skips loadDashboardWith and goes to
                // the else branch. Every other type first cancels and closes or saves the current
                // dashboard; only then does openCallback start the type-specific load.
                if (browserItem.data.contentType.ordinal() != 2) {
                    TaskCallback<Void> openCallback = new TaskCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            DashboardOpenReason category = DashboardOpenReason.OTHER;
                            int logLevel = ConfigConstants.logLevel;
                            // The toolbar takes the new content's color before loading starts.
                            // setContentColor keeps the edit-mode color while edit mode is on.
                            ApplicationActivity.this.setContentColor(connection);
                            DashboardDatabase db = DashboardDatabase.getInstance();
                            // The ordinal picks the task and its observer. Ordinal 1 uses
                            // PdfItemLoadTask with ApplicationStateObserver, ordinal 0
                            // DashboardLoadTask with StateObserver, and ordinal 5
                            // LoadDashboardTask with ApplicationStateRetryObserver. Any other
                            // ordinal starts no task.
                            switch (browserItem.data.contentType.ordinal()) {
                                case 1: {
                                    if (logOpenNewDashboard) {
                                        AnalyticsManager analytics = ApplicationActivity.this.getAnalytics();
                                        DashboardOpenReason openedFrom = browserItem.data.category;
                                        Pair2[] pairs = new Pair2[2];
                                        pairs[0] = new Pair2<>("content_type", "snapshot");
                                        String openedFromName = openedFrom == null
                                                ? OpenReasonNames.nameOf(category) : OpenReasonNames.nameOf(openedFrom);
                                        pairs[1] = new Pair2<>("opened_from", openedFromName);
                                        Map map = MapUtils.mapOf(pairs);
                                        analytics.track(new AnalyticsEvent2(map));
                                    }
                                    WidgetTransition transition = WidgetTransition.getInstance();
                                    LiveDataAsyncTask task2 = new PdfItemLoadTask(browserItem, transition);
                                    // The task is wrapped before it executes, so requestCancel can
                                    // stop it as soon as it starts.
                                    ApplicationActivity.this.pendingCancellable = new AsyncTaskCanceller<>(task2);
                                    LiveData dash = task2.executeAsLiveData();
                                    // Observing with this activity as LifecycleOwner means results
                                    // arrive only while the activity is at least started, and the
                                    // observer is removed when the activity is destroyed.
                                    dash.observe(ApplicationActivity.this, new ApplicationStateObserver(new ScreenStateHandler(ApplicationActivity.this), dash));
                                    break;
                                }
                                case 0: {
                                    if (logOpenNewDashboard) {
                                        AnalyticsManager analytics = ApplicationActivity.this.getAnalytics();
                                        DashboardOpenReason openedFrom = browserItem.data.category;
                                        Pair2[] pairs = new Pair2[2];
                                        pairs[0] = new Pair2<>("content_type", "dashboard");
                                        String openedFromName = openedFrom == null
                                                ? OpenReasonNames.nameOf(category) : OpenReasonNames.nameOf(openedFrom);
                                        pairs[1] = new Pair2<>("opened_from", openedFromName);
                                        Map map = MapUtils.mapOf(pairs);
                                        analytics.track(new AnalyticsEvent2(map));
                                    }
                                    LiveDataAsyncTask task1 = new DashboardLoadTask(db, browserItem);
                                    ApplicationActivity.this.pendingCancellable = new AsyncTaskCanceller<>(task1);
                                    LiveData dash1 = task1.executeAsLiveData();
                                    dash1.observe(ApplicationActivity.this, new StateObserver(new ScreenStateHandler(ApplicationActivity.this), dash1));
                                    break;
                                }
                                case 5: {
                                    Identifier model = browserItem.resolveContent();
                                    // Each link in the chain is checked for null before
                                    // connectionType is read. When a link is missing, only the
                                    // analytics event is skipped; the load below still starts.
                                    // WidgetCopies is tracked as "widget_copy" and any other type
                                    // as "widget".
                                    if (model != null && model.getContentConnection() != null &&
                                            model.getContentConnection().connectionType != null) {
                                        String type = browserItem.resolveContent().getContentConnection().connectionType
                                                == TransitionType.WidgetCopies ? "widget_copy" : "widget";
                                        if (logOpenNewDashboard) {
                                            AnalyticsManager analytics = ApplicationActivity.this.getAnalytics();
                                            DashboardOpenReason openedFrom = browserItem.data.category;
                                            Pair2[] pairs = new Pair2[2];
                                            pairs[0] = new Pair2<>("content_type", type);
                                            String openedFromName = openedFrom == null
                                                    ? OpenReasonNames.nameOf(category) : OpenReasonNames.nameOf(openedFrom);
                                            pairs[1] = new Pair2<>("opened_from", openedFromName);
                                            Map map = MapUtils.mapOf(pairs);
                                            analytics.track(new AnalyticsEvent2(map));
                                        }

                                    }
                                    LiveDataAsyncTask task = new LoadDashboardTask(db, browserItem);
                                    ApplicationActivity.this.pendingCancellable = new AsyncTaskCanceller<>(task);
                                    LiveData dash = task.executeAsLiveData();
                                    dash.observe(ApplicationActivity.this, new ApplicationStateRetryObserver(new ScreenStateHandler(ApplicationActivity.this), dash));
                                }
                                break;
                            }
                        }

                        @Override
                        public void onCancelled() {
                            // A cancellation while the previous dashboard is being closed is
                            // handed to the item's own callback, for example the one
                            // loadStartupDashboard installs.
                            int logLevel = ConfigConstants.logLevel;
                            browserItem.cancelCallback();
                        }

                        @Override
                        public void onError(ApiError error) {
                            // Errors from saving or closing the previous dashboard go to the
                            // item's failure callback; no load task is started.
                            int logLevel = ConfigConstants.logLevel;
                            browserItem.failCallback(error);
                        }
                    };
                    ContentBrowserItem.ItemData data = browserItem.data;
                    // Kind 3 opens without the busy message, while any other kind shows data.name
                    // on it. openDashboardProperties turns into TRUE; otherwise save is null. With
                    // null, loadDashboardWith does not run ensureSaved and goes through
                    // confirmAndSave instead. For example, kind 2 with the flag false gives
                    // showMessage true and save null.
                    boolean updateCurrent = data.kind != 3;
                    Boolean openProperties = data.openDashboardProperties ? Boolean.TRUE : null;
                    loadDashboardWith(data.name, updateCurrent, openProperties, openCallback);
                } else {
                    // The busy text is set only for a named item. This branch starts its task
                    // without going through loadDashboardWith, so the current dashboard is neither
                    // closed nor saved first.
                    String text = browserItem.data.name;
                    if (text != null) {
                        showBusyMessage(text);
                    }
                    if (logOpenNewDashboard) {
                        AnalyticsManager analytics = getAnalytics();
                        DashboardOpenReason openedFrom = browserItem.data.category;
                        Pair2[] pairs = new Pair2[2];
                        pairs[0] = new Pair2<>("content_type", "pdf");
                        String openedFromName = openedFrom == null
                                ? OpenReasonNames.nameOf(DashboardOpenReason.OTHER) : OpenReasonNames.nameOf(openedFrom);
                        pairs[1] = new Pair2<>("opened_from", openedFromName);
                        Map map = MapUtils.mapOf(pairs);
                        analytics.track(new AnalyticsEvent2(map));
                    }
                    // Unlike ordinal 1 above, the task here gets OfflineStore.getInstance() as its
                    // second argument, and PdfOpenObserver receives the result.
                    PdfItemLoadTask task = new PdfItemLoadTask(browserItem, OfflineStore.getInstance());
                    LiveData<ResultWrapper<ScreenState>> live = task.executeAsLiveData();
                    live.observe(this, new PdfOpenObserver(this, live));
                }
            } catch (Exception e) {
                // Only exceptions thrown while the open is being set up land here, and they become
                // an ApiError for the item. Failures that happen later arrive through
                // openCallback.onError.
                browserItem.failCallback(new ApiError(e));
            }
        }
    }

    /**
     * Opens the content browser drawer in its narrow form
     *
     * @param item     The currently selected item descriptor
     * @param callback The callback to invoke after the drawer has been opened
     */
    public void openContentBrowser(ContentConnection2 item, final Callback<ResultHolder<ContentConnection2>> callback) {

        // The drawer is narrowed to the root icon column: width = 2 × padding + icon size. With a
        // padding of 16 px and an icon of 48 px that gives 80 px. onConfigurationChanged puts back
        // the full drawer_width.
        View view = findViewById(R.id.content_browser_container);
        // Passing false hides the header text and the child indicators while the drawer is narrow.
        setBrowserReadOnly(false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        Resources res = getResources();
        float iconSize = res.getDimension(R.dimen.cui_menu_root_icon_size);
        params.width = (int) (res.getDimension(R.dimen.padding) * 2.0F + iconSize);
        view.requestLayout();
        // ContentBrowserOpenRunnable waits for the drawer-opened callback below, which runs it
        // once and then clears the field.
        onDrawerOpened = new ContentBrowserOpenRunnable(this, item, callback, 0);
        // The scrim uses the internal_transparent color, so the content behind the narrow drawer
        // is not dimmed by the default scrim.
        drawerLayout.setScrimColor(getResources().getColor(R.color.internal_transparent));
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Called when an error in the start-up loading has occurred
     */
    public final void onStartupError(ApiError error) {

        int logLevel = ConfigConstants.logLevel;
        // Only when no caller is waiting on pendingCallback is the dashboard fragment selection
        // cleared and the start screen shown. A waiting caller handles the failure itself.
        if (pendingCallback == null) {
            ApplicationState.DashboardSelection selection = ApplicationState.dashboardSelection;
            if (selection.dashboard != null) {
                selection.dashboard = null;
                selection.setSelectedDashboard(null, false);
            }
            showStartScreen();
            hideBusy();
        }
        // The error dialog is skipped during start-up loading, where loadStartupDashboard's
        // callback shows showStartScreenError instead. It is also skipped when no error was given.
        if (!startupLoading && error != null) {

            showError(error);
        }
    }

    /**
     * Refreshes the content browser fragment if it is alive
     */
    public void refreshBrowser() {
        // Skipped while the activity is finishing, so menu items are not rebuilt for a screen that
        // is going away.
        if (!isFinishing() && ApplicationState.isFragmentAlive(browserFragment)) {
            browserFragment.refreshMenuItems();
        }
    }

    /**
     * Runs a runnable immediately or after the silent logon has finished. Installs a cancellable
     * that runs the cancellation runnable and finishes any pending operation.
     *
     * @param runnable       The runnable to run
     * @param cancelRunnable The cancellation runnable to run
     */
    public final void runWhenReady(final Runnable runnable, final Runnable cancelRunnable) {

        int logLevel = ConfigConstants.logLevel;
        // The cancellable is always installed first, so requestCancel can stop the action in all
        // three branches. With silent logon enabled, the runnable is stored for runPendingAction.
        // When online, it runs at once and the cancellable stays installed until the pending state
        // is reset. When offline, cancelRunnable runs straight away.
        synchronized (appStateObserver) {
            pendingCancellable = new Cancelable() {
                @Override
                public boolean cancel() {
                    // Cancelling clears the stored action and the cancellable, runs cancelRunnable
                    // and then reports success to the pending callback. Returning true tells
                    // requestCancel that the cancellation went through.
                    pendingAction = null;
                    pendingCancellable = null;
                    cancelRunnable.run();
                    finishPendingCallback();
                    return true;
                }
            };
            if (SilentLogonManager.getInstance().logonState.enabled) {
                pendingAction = runnable;
            } else if (OfflineManager.getInstance().isOnline()) {
                runnable.run();
            } else {
                cancelRunnable.run();
            }
        }
    }

    /**
     * Runs the pending action or cancels the operation
     *
     * @param cancel If true run the pending action else cancel
     */
    public final void runPendingAction(boolean cancel) {
        // Nothing happens when no action is stored. With true, the action runs after the pending
        // fields are cleared, and the pending callback then gets FALSE. With false, requestCancel
        // runs the installed cancellable, and through it the cancel runnable.
        Runnable action = pendingAction;
        if (action != null) {
            if (cancel) {
                pendingAction = null;
                pendingCancellable = null;
                action.run();
                cancelPendingCallback();
            } else {
                requestCancel(null);
            }
        }
    }

    /**
     * Switches the header text and the child indicators of the content browser
     *
     * @param silentMode The new value of both flags
     */
    public final void setBrowserReadOnly(boolean silentMode) {

        // The one argument sets both flags, so true shows the header text and the child
        // indicators, and false hides them. notifyDataSetChanged redraws the rows so the
        // indicators change at once.
        if (ApplicationState.isFragmentAlive(browserFragment)) {
            NavigationMenuFragment fragment = browserFragment;
            fragment.showHeaderText = silentMode;
            fragment.updateHeaderVisibility();
            SideMenuAdapter adapter = browserFragment.menuAdapter;
            adapter.showChildIndicators = silentMode;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Displays the busy mask with a message
     *
     * @param message The text that should be displayed on the busy mask
     */
    public void showBusyMessage(String message) {
        // The text is updated on every call, but the slide-in plays only when the mask is not
        // already visible. The mask starts one content-view height below its place (1200 px for a
        // 1200 px content view) and slides up over twice AnimationDurations.baseDuration.
        busyMessage.setText(message);
        if (busyLayout.getVisibility() != View.VISIBLE) {
            busyLayout.setTranslationY(ApplicationState.getCurrentApplicationActivity().contentView.getHeight());
            busyLayout.setVisibility(View.VISIBLE);
            busyLayout.animate().setDuration(AnimationDurations.baseDuration * 2).translationY(0.0F);
        }
    }

    /**
     * Displays a dashboard in a new dashboard fragment
     *
     * @param dashboard            The dashboard model to attach to the fragment
     * @param dashboardBrowserItem The item descriptor of the dashboard to open
     */
    public void openDashboard(Dashboard dashboard, ContentBrowserItem dashboardBrowserItem) {

        // Does nothing once the activity is no longer alive. Otherwise the selection is updated
        // before the fragment transaction, so observers already see the new dashboard and fragment
        // when the new content appears.
        if (ApplicationState.isActivityAlive(this)) {
            int logLevel = ConfigConstants.logLevel;
            DashboardFragment dashboardFragment = new DashboardFragment();
            dashboardFragment.dashboard = dashboard;
            dashboardFragment.browserItem = dashboardBrowserItem;
            ApplicationState.DashboardSelection selection = ApplicationState.dashboardSelection;
            selection.setSelectedDashboard(dashboard, false);
            selection.dashboard = dashboardFragment;
            if (dashboardBrowserItem != null) {
                // Sets the flagged field on the item that opened the dashboard.
                dashboardBrowserItem.data.flagged = true;
            }
            ScreenRegistry.start(ScreenRegistry.ScreenKind.DASHBOARD);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            if (dashboard != null) {
                // Edit mode is left before the toolbar is recolored; otherwise setContentColor
                // would keep the edit-mode color.
                if (editMode) {
                    setEditMode(false);
                }
                updateToolbarColor(dashboard);
                session.appPreferences.addToRecent(CollectionItem.fromItem(dashboardBrowserItem));
            }
            // The fragment replaces the content even when the dashboard is null. The "Dashboard
            // fragment" tag is in standardFragmentTags, so a saved state that holds it is still
            // restored in onCreate.
            transaction.replace(R.id.content_view, dashboardFragment, "Dashboard fragment");
            transaction.commit();
        }
    }


    /**
     * Shows an error dialog for the given error
     *
     * @param exception The error to display
     */
    public final void showError(ApiError exception) {
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the general
        // unknown error text instead.
        String message = TextUtils.isEmpty(exception.getDisplayMessage()) ? getString(R.string.general_unknown_error) : exception.getDisplayMessage();
        AlertBuilder.showWithContext(this, null, message);

    }

    /**
     * Displays the start screen fragment and opens the drawer if no servers are known
     */
    public StartScreenFragment showStartScreen() {

        // Returns null when the activity is not alive. The busy mask is hidden before the fragment
        // is replaced.
        if (ApplicationState.isActivityAlive(this)) {
            hideBusy();
            StartScreenFragment startScreen = new StartScreenFragment();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.content_view, startScreen, "Start screen fragment");
            transaction.commit();
            AppPreferences preferences = session.appPreferences;
            int knownServers;
            // Each list size is read while holding the preferences monitor.
            synchronized (preferences) {
                int logLevel = ConfigConstants.logLevel;
                knownServers = preferences.data.recentItems.size();
            }
            int knownAppServers;
            synchronized (preferences) {
                knownAppServers = preferences.data.favoriteItems.size();
            }
            // The drawer opens only when both the recent and the favorite lists are empty. With 0
            // recent and 2 favorites it stays closed.
            if (knownServers == 0 && knownAppServers == 0) {
                drawerLayout.openDrawer(Gravity.START);
            }
            return startScreen;
        }
        return null;
    }

    /**
     * Displays the selected start-up dashboard
     *
     * @param callback The callback to invoke after the dashboard is loaded or the loading failed
     */
    public final void loadStartupDashboard(final Callback<Boolean> callback) {
        DashboardSettings settings = session.settings;
        // Only start mode 1 loads a start-up dashboard. Without settings, or in any other mode,
        // the callback just gets FALSE. Mode 1 without a dashboard name gives FALSE and the error
        // dialog.
        if (settings != null &&
                settings.startMode == 1) {
            if (settings.startupDashboard != null) {
                // The mask shows with empty text, and startupLoading stops onStartupError from
                // adding its own dialog.
                showBusyMessage("");
                startupLoading = true;
                String startupDashboard = settings.startupDashboard;
                TaskCallback callbackTask = new TaskCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        if (callback != null) {
                            callback.onResult(Boolean.TRUE);
                        }
                    }

                    @Override
                    public void onCancelled() {
                        if (callback != null) {
                            callback.onResult(Boolean.FALSE);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        new Exception("Startup dashboard loading error: " + error.getDisplayMessage());
                        if (callback != null) {
                            callback.onResult(Boolean.FALSE);
                        }
                        // A failed load reports FALSE first and then offers the start screen
                        // through the error dialog.
                        showStartScreenError();
                    }
                };

                ContentBrowserItem browserItem = new ContentBrowserItem();
                ContentBrowserItem.ItemData data = browserItem.data;
                // Kind 2 is not 3, so openContent's loadDashboardWith call asks for the busy
                // message. The item has no name, so that message is null.
                data.kind = 2;
                data.category = DashboardOpenReason.STARTUP_DASHBOARD;
                // The start-up dashboard name is the second identifier argument, while the home
                // content's unique name is the third.
                data.identifier = new UniqueItemIdentifier(null,
                        startupDashboard, SessionManager.getInstance().dashboardState.homeContent.getUniqueName());
                // Storing the callback on the item lets openContent's cancel and failure paths,
                // which call the item's callbacks, report back here.
                browserItem.callbackHolder.callback = callbackTask;
                openContent(browserItem);
                return;
            } else {
                if (callback != null) {
                    callback.onResult(Boolean.FALSE);
                }
                showStartScreenError();
            }
        } else if (callback != null) {
            callback.onResult(Boolean.FALSE);
        }
    }

    /**
     * Displays an error in case of unsuccessful start-up dashboard loading
     */
    public final void showStartScreenError() {
        AlertBuilder dialog = AlertBuilder.createWithTitleIds(R.string.start_screen_error_title,
                R.string.start_screen_error);
        // The positive button uses DialogClickListener3.SHOW_START_SCREEN and the negative one
        // DismissClickListener.CANCEL.
        dialog.withPositiveButton(R.string.start_screen_title, DialogClickListener3.SHOW_START_SCREEN);
        dialog.withNegativeButton(R.string.general_cancel, DismissClickListener.CANCEL);
        dialog.show();
    }

    /**
     * Updates the toolbar color depending on the content connection properties
     *
     * @param dashboard The dashboard model to extract the content connection from
     */
    public void updateToolbarColor(Dashboard dashboard) {
        // With no content connection the toolbar color is left as it is.
        ContentConnection2 connection = dashboard.getContentConnection();
        if (connection == null) {
            return;
        }
        // A Contents connection with sourceKind 1, on a dashboard that is neither persistent nor a
        // save copy, gets the edit-mode toolbar color even outside edit mode. Any other
        // combination takes the connection's computed color.
        if (connection.connectionType == TransitionType.Contents &&
                connection.sourceKind == 1 &&
                !dashboard.persistent &&
                !dashboard.isSaveCopy()) {
            toolbarLayout.setBackgroundColor(AppUtils.getColorFromRes(R.color.editModeToolbarColor));
        } else {
            setContentColor(dashboard.getContentConnection());
        }
    }

    public void setContentColor(ContentConnection2 content) {

        // Edit mode always wins. A null content outside edit mode leaves the current color
        // unchanged.
        if (editMode) {
            toolbarLayout.setBackgroundColor(AppUtils.getColorFromRes(R.color.editModeToolbarColor));
        } else if (content != null) {
            // computeColor is given lightTheme, which onCreate resolves from the theme attributes.
            toolbarLayout.setBackgroundColor(content.computeColor(lightTheme, false, false));
        }
    }

    @Override
    public void onEvent() {
        // Refreshes the options menu and the browser, then hides the sign-in progress bar.
        invalidateOptionsMenu();
        refreshBrowser();
        hideSignInProgress();
    }

    @Override
    public void injectDependencies() {
        // The component is built once per activity. The session null check means the fields below
        // are filled only on the first call, so later calls change nothing.
        if (component == null) {
            component = ((ApplicationState) getApplication()).buildActivityComponent(this, this);
        }
        if (session == null) {
            AppComponentImpl activityComponent = (AppComponentImpl) this.component;
            this.trackerProvider = DoubleCheck.lazy(activityComponent.trackerProvider);
            StateHolder2 navigator = activityComponent.appComponent.getNavigator();
            // Each component getter is checked with requireNonNull, so a null result fails at once
            // with a NullPointerException carrying this message.
            Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
            this.navigator = navigator;
            MdmState deviceManager = activityComponent.appComponent.getDeviceManager();
            Objects.requireNonNull(deviceManager, "Cannot return null from a non-@Nullable component method");
            this.deviceManager = deviceManager;
            SessionData appSession = activityComponent.appComponent.getSessionData();
            Objects.requireNonNull(appSession, "Cannot return null from a non-@Nullable component method");
            this.appSession = appSession;
            Objects.requireNonNull(activityComponent.appComponent.getSessionManager(),
                    "Cannot return null from a non-@Nullable component method");
            this.hostProvider = DoubleCheck.lazy(activityComponent.hostProvider);
            Objects.requireNonNull(activityComponent.appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method");
            SessionData sessionData = activityComponent.appComponent.getSessionData();
            Objects.requireNonNull(sessionData, "Cannot return null from a non-@Nullable component method");
            // session and appSession both come from getSessionData.
            session = sessionData;
            SessionManager sessionManager = activityComponent.appComponent.getSessionManager();
            Objects.requireNonNull(sessionManager, "Cannot return null from a non-@Nullable component method");
            serverSession = sessionManager;
        }
    }

    /**
     * Invalidates the options menu once the content view exists
     */
    @Override
    public void invalidateOptionsMenu() {
        // Calls made before setContentView has run, while contentView is still null, are dropped.
        // This happens when edit mode or drawer changes arrive before the layout exists.
        if (contentView != null) {
            super.invalidateOptionsMenu();
        }
    }

    /**
     * Releases the lock and reports success to the pending callback
     */
    public final void finishPendingCallback() {

        // The lock flag is released and the waiting callback gets TRUE. The field is cleared after
        // the call, so a second call finds nothing to report. The callback runs while stateLock is
        // held.
        synchronized (stateLock) {
            loadingInProgress = false;
            Callback<Boolean> pendingCallback = this.pendingCallback;
            if (pendingCallback != null) {
                pendingCallback.onResult(Boolean.TRUE);
                this.pendingCallback = null;
            }
        }
    }

    /**
     * Releases the lock and reports failure to the pending callback
     */
    public final void cancelPendingCallback() {

        // Same as finishPendingCallback but reports FALSE. It also stops the OPEN_CONTENT entry
        // that openContent started.
        synchronized (stateLock) {
            loadingInProgress = false;
            Callback<Boolean> pendingCallback = this.pendingCallback;
            if (pendingCallback != null) {
                pendingCallback.onResult(Boolean.FALSE);
                this.pendingCallback = null;
            }
            ScreenRegistry.stop(ScreenRegistry.ScreenKind.OPEN_CONTENT);
        }
    }

    /**
     * Closes the drawer, leaves the dashboard edit mode or exits on a second press within five
     * seconds
     */
    @Override
    public void onBackPressed() {

        // Order of handling: an open drawer is closed first, then a dashboard in edit mode leaves
        // it, and only then does the double-press exit apply. Edit mode is left this way only once
        // actionBarMenu exists.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
        } else {
            DashboardFragment dashboardFragment = ApplicationState.dashboardSelection.dashboard;
            if (dashboardFragment != null && dashboardFragment.editMode && actionBarMenu != null) {
                dashboardFragment.exitEditMode();
            } else {
                long currentTime = SystemClock.elapsedRealtime();
                // Example: a press at 10000 ms shows the toast and stores 10000. A second press at
                // 13000 ms is 3000 ms later, under 5000, so the activity exits. A press at 16000
                // ms instead would show the toast again and store 16000.
                if (currentTime - lastBackPressedTime < 5000L) {
                    super.onBackPressed();
                } else {
                    lastBackPressedTime = currentTime;
                    Toast.makeText(this, R.string.general_press_back_to_exit, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Updates the toolbar and drawer layout with the new values and shows the start screen if
     * nothing is displayed or loading
     *
     * @param newConfig The new configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Posting runs this ActivityRunnable after the toolbar has handled the new configuration.
        toolbar.post(new ActivityRunnable(this, 2));
        ActionBarDrawerToggle toggle = drawerToggle;
        toggle.onConfigurationChanged(newConfig);
        LinearLayout.LayoutParams toolbarParams =
                (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar height is recomputed from AppUtils.getActionBarHeight for the new
        // configuration.
        toolbarParams.height = AppUtils.getActionBarHeight();
        toolbar.setLayoutParams(toolbarParams);
        toolbar.setTitleTextAppearance(this, R.style.ApplicationToolbarTitle);
        toolbar.setSubtitleTextAppearance(this, R.style.ApplicationToolbarSubtitle);
        // The drawer goes back to its full drawer_width, undoing the narrow width
        // openContentBrowser may have set.
        int width = getResources().getDimensionPixelSize(R.dimen.drawer_width);
        View v = findViewById(R.id.content_browser_container);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = width;
        v.setLayoutParams(params);
        // The start screen is shown only when no dashboard is selected and no operation is
        // pending, so a load in progress is not overwritten.
        if (ApplicationState.dashboardSelection.dashboardModel == null && pendingCancellable == null) {
            showStartScreen();
        }
    }

    /**
     * Sets up the layout, the toolbar, the drawer and the session state observers. Restarts from
     * the splash screen if the session requires it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies come first because serverSession is needed for the check below, before
        // super.onCreate.
        injectDependencies();
        // A restored instance whose server state holds no current server cannot resume.
        // super.onCreate is still called, with null, because an Activity must call through to it.
        // The activity then finishes and restarts at SplashActivity.
        if (savedInstanceState != null && serverSession.dashboardState.currentServer == null) {
            super.onCreate(null);
            finish();
            startActivity(new Intent(this, SplashActivity.class));
            return;
        }
        boolean reloading = false;
        // A missing tag list keeps the saved state. Any tag outside standardFragmentTags,
        // including a null tag, makes containsAll fail and sets reloading. For example, "Menu
        // fragment" plus "Dashboard fragment" restores, while "Menu fragment" plus any other tag
        // drops the state.
        if (savedInstanceState != null) {
            ArrayList<String> fragments = savedInstanceState.getStringArrayList("Fragment Tags");
            if (fragments != null && !standardFragmentTags.containsAll(fragments)) {
                reloading = true;
            }
        }

        // Passing null when reloading stops the fragment manager from recreating fragments this
        // activity does not know how to restore.
        super.onCreate(reloading ? null : savedInstanceState);

        resumePending = true;

        Resources.Theme theme = getTheme();

        TypedValue typedValue = new TypedValue();
        // The custom attribute is tried first and the fallback attribute second. lightTheme is
        // true when the first attribute that resolves has data 0, and false when neither resolves.
        boolean isLightTheme = theme.resolveAttribute(AttrRes.isLightThemeCustom, typedValue, true) ? typedValue.data == 0 : theme.resolveAttribute(AttrFallbackRes.isLightTheme, typedValue, true) ? typedValue.data == 0 : false;
        lightTheme = isLightTheme;
        overridePendingTransition(R.anim.animation_enter_from_right,
                R.anim.animation_leave_to_left);

        setContentView(R.layout.application_layout);
        // From this point contentView is non-null, so the invalidateOptionsMenu override starts
        // passing calls through.
        contentView = findViewById(R.id.content_view);
        toolbarLayout = (ViewGroup) findViewById(R.id.toolbar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.post(new ActivityRunnable(this, 2));
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.ApplicationToolbarTitle);
        toolbar.setSubtitleTextAppearance(this, R.style.ApplicationToolbarSubtitle);
        busyLayout = (LinearLayout) findViewById(R.id.application_busy);
        busyMessage = (TextView) findViewById(R.id.application_busy_message);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        signInProgressBar = (ProgressBar) findViewById(R.id.automatic_sign_in_progress_bar);
        // The menu fragment must already exist under this tag after setContentView, because it is
        // used on the next line without a check.
        browserFragment = (NavigationMenuFragment) getSupportFragmentManager().findFragmentByTag("Menu fragment");
        browserFragment.dashboardFactory = this;
        // Stops with an AssertionError when any of these views is missing from the layout.
        if (busyLayout == null || busyMessage == null || drawerLayout == null || signInProgressBar == null) {
            throw new AssertionError("All views should exist in the layout");
        }
        // Both overrides update drawerOpened, which broadcasts the drawer state, and refresh the
        // menu. Then they run the one-shot runnable, clearing its field before it runs, so a
        // runnable that installs a new one is not wiped out.
        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.drawer_open_description,
                R.string.drawer_close_description) {

            @Override
            public void onDrawerOpened(View drawerView) {

                super.onDrawerOpened(drawerView);
                ApplicationActivity.setDrawerOpened(ApplicationActivity.this, true);
                ApplicationActivity.this.invalidateOptionsMenu();
                final Runnable onDrawerOpened = ApplicationActivity.this.onDrawerOpened;
                ApplicationActivity.this.onDrawerOpened = null;
                if (onDrawerOpened != null) {
                    onDrawerOpened.run();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                super.onDrawerClosed(drawerView);
                ApplicationActivity.setDrawerOpened(ApplicationActivity.this, false);
                ApplicationActivity.this.invalidateOptionsMenu();
                final Runnable onDrawerClosed = ApplicationActivity.this.onDrawerClosed;
                ApplicationActivity.this.onDrawerClosed = null;
                if (onDrawerClosed != null) {
                    onDrawerClosed.run();
                }
            }
        };
        // Registers the toggle as a drawer listener
        drawerLayout.addDrawerListener(drawerToggle);
        // Enabling home and up makes the toolbar's navigation icon work as the drawer toggle.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        LiveData<SessionTimeoutManager.SessionState> sessionState = SessionTimeoutManager.getInstance().sessionState;
        // This observer is tied to the lifecycle and is dropped automatically when the activity is
        // destroyed.
        sessionState.observe(this, new ListenerAdapter(this, 0));
        // observeForever keeps connectionListener active even while the activity is stopped.
        // onDestroy removes it explicitly.
        sessionState.observeForever(connectionListener);

    }

    /**
     * Inflates the menu and initializes its controlling object
     *
     * @param menu An empty menu to fill with buttons
     * @return True to display the menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.action_bar_menu, menu);
        // One controller is kept for the life of the activity. Each rebuild inflates new
        // MenuItems, so every item reference and click action below is bound again on each call.
        if (actionBarMenu == null) {
            actionBarMenu = new DashboardToolbarController(this);
        }
        DashboardToolbarController handler = actionBarMenu;
        handler.toolbar = toolbar;
        for (int i = 0; i < menu.size(); i++) {
            // Every inflated item is tinted through the controller's activity.
            DashboardToolbarController.tintMenuItem(handler.activity, menu.getItem(i));
        }
        // A new white InforProgressBar is created on each menu build.
        handler.progressBar = new InforProgressBar(handler.activity, AppUtils.getColorFromRes(R.color.soho_xi_white));
        handler.saveItem = menu.findItem(R.id.action_save);
        handler.editItem = menu.findItem(R.id.action_edit);
        handler.favoriteItem = menu.findItem(R.id.action_favorite);
        handler.refreshItem = menu.findItem(R.id.action_refresh);
        handler.shareItem = menu.findItem(R.id.action_share);
        handler.helpItem = menu.findItem(R.id.action_help);
        handler.notesItem = menu.findItem(R.id.action_notes);
        handler.drawingsItem = menu.findItem(R.id.action_drawings);
        handler.annotationItem = menu.findItem(R.id.action_annotation);
        handler.offlineItem = menu.findItem(R.id.action_offline);

        // Each main action item gets its own DashboardActionRunnable2 index. Notes and drawings
        // use DialogClickHandler2 with different indices.
        handler.setItemClickAction(handler.editItem, new DashboardActionRunnable2(handler, 0));
        handler.setItemClickAction(handler.saveItem, new DashboardActionRunnable2(handler, 1));
        handler.setItemClickAction(handler.favoriteItem, new DashboardActionRunnable2(handler, 2));
        handler.setItemClickAction(handler.refreshItem, new DashboardActionRunnable2(handler, 3));
        handler.setItemClickAction(handler.helpItem, new DashboardActionRunnable2(handler, 4));
        handler.setItemClickAction(handler.notesItem, new DialogClickHandler2(handler, 2)::startAnnotation);
        handler.setItemClickAction(handler.drawingsItem, new DialogClickHandler2(handler, 1)::startAnnotation);
        // All share-related items share this listener, created with index 0. The save-related
        // items below share one created with index 1.
        MenuItemClickHandler shareItemHandler =
                new MenuItemClickHandler(handler, 0);
        MenuItem item = menu.findItem(R.id.action_share_email_link);
        // findItem returns null for an id that is not in the inflated menu. The listener is then
        // skipped, but the null is still stored in the controller field.
        if (item != null) {
            item.setOnMenuItemClickListener(shareItemHandler);
        }
        handler.shareEmailLinkItem = item;
        item = menu.findItem(R.id.action_share_android_beam);
        if (item != null) {
            item.setOnMenuItemClickListener(shareItemHandler);
        }
        handler.shareAndroidBeamItem = item;
        item = menu.findItem(R.id.action_share_screen);
        if (item != null) {
            item.setOnMenuItemClickListener(shareItemHandler);
        }
        handler.shareScreenItem = item;
        item = menu.findItem(R.id.action_share_save_copy);
        if (item != null) {
            item.setOnMenuItemClickListener(shareItemHandler);
        }
        handler.shareSaveCopyItem = item;
        item = menu.findItem(R.id.action_share_print);
        if (item != null) {
            item.setOnMenuItemClickListener(shareItemHandler);
        }
        handler.sharePrintItem = item;
        item = menu.findItem(R.id.action_share_save_offline_view);
        if (item != null) {
            item.setOnMenuItemClickListener(shareItemHandler);
        }
        handler.shareSaveOfflineViewItem = item;
        MenuItemClickHandler saveItemHandler =
                new MenuItemClickHandler(handler, 1);
        item = menu.findItem(R.id.action_save_overflow);
        if (item != null) {
            item.setOnMenuItemClickListener(saveItemHandler);
        }
        handler.saveOverflowItem = item;
        item = menu.findItem(R.id.action_save_as);
        if (item != null) {
            item.setOnMenuItemClickListener(saveItemHandler);
        }
        handler.saveAsItem = item;
        item = menu.findItem(R.id.action_save_copy);
        if (item != null) {
            item.setOnMenuItemClickListener(saveItemHandler);
        }
        handler.saveCopyItem = item;
        item = menu.findItem(R.id.action_lock_content);
        if (item != null) {
            item.setOnMenuItemClickListener(saveItemHandler);
        }
        handler.lockContentItem = item;
        item = menu.findItem(R.id.action_dashboard_properties);
        if (item != null) {
            item.setOnMenuItemClickListener(saveItemHandler);
        }
        handler.dashboardPropertiesItem = item;
        item = menu.findItem(R.id.action_widget_communication);
        if (item != null) {
            item.setOnMenuItemClickListener(saveItemHandler);
        }
        handler.widgetCommunicationItem = item;
        // updateMenu runs after every item is bound, so it sees this build's items.
        handler.updateMenu();
        return true;
    }

    /**
     * Removes the pending message of this activity and the session state listener
     */
    @Override
    public void onDestroy() {

        // The message that loadCurrentDashboard registered under the "Application activity" tag is
        // removed from every queue of the store while its messages list is locked. This way a
        // queued callback cannot reach the destroyed activity.
        SessionStore store = ApplicationState.sessionStore;
        synchronized (store.messages) {
            Message message = store.tagMessages.remove("Application activity");
            if (message != null) {
                store.delayedMessages.remove(message);
                store.messages.remove(message);
                store.handledMessages.remove(message);
            }
        }
        // The forever observer has to be removed by hand; the lifecycle-bound ListenerAdapter goes
        // away on its own.
        SessionTimeoutManager.getInstance().sessionState.removeObserver(connectionListener);
        super.onDestroy();
    }

    /**
     * Handles a content link of a new intent
     *
     * @param intent The new intent
     */
    @Override
    public void onNewIntent(Intent intent) {

        // The new intent is not stored with setIntent, so getIntent() in onResume still returns
        // the original intent.
        super.onNewIntent(intent);
        handleContentLink(intent);
    }

    /**
     * Synchronizes the drawer toggle display
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        // Matches the toggle indicator to the drawer state after the restore has finished.
        drawerToggle.syncState();
    }

    /**
     * On the first resume without a content link, reopens the last opened content or shows the
     * start screen
     */
    @Override
    public void onResume() {
        super.onResume();
        // handleContentLink runs on every resume, because it is the left operand. Restoring the
        // last content happens only on the first resume, and only when that content is available
        // offline or the device is online. Otherwise, when nothing is selected, an
        // ActivityRunnable is posted to the toolbar.
        if (!handleContentLink(getIntent()) && resumePending) {
            ContentBrowserItem item = session.appPreferences.data.lastOpenedDashboard;
            if (item != null && (item.data.contentType.offlineAvailable ||
                    OfflineManager.getInstance().isOnline())) {
                openContent(item);
            } else if (ApplicationState.dashboardSelection.dashboardModel == null) {
                toolbar.post(new ActivityRunnable(this, 0));
            }
        }
        resumePending = false;
    }

    /**
     * Saves the tags of the current fragments
     *
     * @param outState The state bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Every fragment's tag is saved, including null tags, so onCreate can decide whether the
        // saved state is safe to restore.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        ArrayList<String> tags = new ArrayList<>(fragments.size());
        for (Fragment fragment : fragments) {
            tags.add(fragment.getTag());
        }
        outState.putStringArrayList("Fragment Tags", tags);
    }

    /**
     * Registers the receivers and observers and starts the pending silent logon
     */
    @Override
    public void onStart() {

        // The receiver is registered before super.onStart, so edit-mode broadcasts sent while
        // fragments start are already received.
        LocalBroadcastManager.getInstance(this).registerReceiver(editModeReceiver,
                new IntentFilter("Dashboard edit mode broadcast"));
        super.onStart();
        DashboardToolbarController controller = actionBarMenu;
        if (controller != null) {
            // Restarts the observation that onStop ended; on the first start actionBarMenu may
            // still be null.
            controller.startObserving();
        }

        ApplicationState.dashboardSelection.addObserver(dashboardObserver);
        SilentLogonManager manager = SilentLogonManager.getInstance();
        SilentLogonManager.LogonEvent result = manager.logonState.lastEvent;
        // A logon event that finished while the activity was stopped is replayed first. Its forced
        // flag decides whether the stored action runs or is cancelled. Only then is the observer
        // added.
        if (result != null) {
            runPendingAction(result.forced);
        }
        manager.addObserver(appStateObserver);
        synchronized (manager) {
            SilentLogonManager.LogonState state = manager.logonState;
            // The pending flag is set under the manager's monitor, so at most one logon request is
            // started even when several starts race.
            if (state.enabled && !state.pending) {
                state.pending = true;
                manager.syncController.openDashboard(new LoginRequest(manager.appState, true, this), true, false);
            }
        }
        // Without silent logon there is no sign-in to wait for, so the progress bar is hidden.
        if (!manager.logonState.enabled) {
            signInProgressBar.setVisibility(View.GONE);
        }

        if (!busyShown) {
            // The handler and runnable are created once and reused. Each start posts the runnable
            // again with a 1000 ms delay, and onStop removes it.
            if (handler == null || delayedProgressRunnable == null) {
                handler = new Handler();
                delayedProgressRunnable = new ActivityRunnable(this, 1);
            }
            handler.postDelayed(delayedProgressRunnable, 1000L);
        }
    }

    /**
     * Removes the delayed runnable and unregisters the receivers and observers
     */
    @Override
    public void onStop() {

        // The delayed runnable is removed so it cannot fire while the activity is stopped.
        Handler handler = this.handler;
        Runnable runnable = delayedProgressRunnable;
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(editModeReceiver);
        DashboardToolbarController handler1 = actionBarMenu;
        // The observing flag guards this teardown so a second stop does nothing. The receiver and
        // both observer registrations of the controller are removed together.
        if (handler1 != null && handler1.observing) {
            handler1.observing = false;
            LocalBroadcastManager.getInstance(ApplicationState.instance).unregisterReceiver(handler1.broadcastReceiver);
            ApplicationState.dashboardSelection.deleteObserver(handler1);
            handler1.sessionData.appPreferences.deleteObserver(handler1);
        }
        super.onStop();
        // The activity's own observers are removed after super.onStop, mirroring the order in
        // which onStart added them.
        ApplicationState.dashboardSelection.deleteObserver(dashboardObserver);
        SilentLogonManager.getInstance().deleteObserver(appStateObserver);
    }

    /**
     * Trims the bitmap cache depending on the memory level
     *
     * @param level The current memory level
     */
    @Override
    public void onTrimMemory(int level) {

        super.onTrimMemory(level);
        // TRIM_MEMORY_MODERATE and above trims the bitmap cache to -1. From TRIM_MEMORY_BACKGROUND
        // up to that level it trims to half the maximum size, so a maxSize of 8000000 trims to
        // 4000000. Lower levels, such as TRIM_MEMORY_UI_HIDDEN, leave the cache alone.
        if (level >= TRIM_MEMORY_MODERATE) {
            BitmapCache.getInstance().lruCache.trimToSize(-1);
        } else if (level >= TRIM_MEMORY_BACKGROUND) {
            BitmapCache cache = BitmapCache.getInstance();
            BitmapLruCache<String, Bitmap> memoryCache = BitmapCache.getInstance().lruCache;
            int maxSize;
            // maxSize is read while holding the cache's monitor.
            synchronized (memoryCache) {
                maxSize = memoryCache.maxSize;
            }
            cache.lruCache.trimToSize(maxSize / 2);
        }
    }


    /**
     * Requests cancellation of the active operation
     *
     * @param callback The response callback
     * @return True if an operation is in progress or has been cancelled, false otherwise
     */
    public boolean requestCancel(Callback<Boolean> callback) {
        // Any stored pendingAction is dropped, and the new callback replaces the old one before
        // anything is cancelled. A cancellable that calls finishPendingCallback on this same
        // thread, as runWhenReady's does, therefore reports TRUE to the new callback and releases
        // the lock before this method returns.
        synchronized (stateLock) {
            pendingAction = null;
            Cancelable cancellable = pendingCancellable;
            Callback<Boolean> pendingCallback = this.pendingCallback;
            this.pendingCallback = callback;
            boolean locked = loadingInProgress;
            loadingInProgress = true;
            // When no operation holds the lock and there is nothing to cancel, the lock is
            // released and the callback gets TRUE. If cancel() returns false, the callback gets
            // FALSE. Either way the method returns false.
            if (!locked && (cancellable == null || !cancellable.cancel())) {
                loadingInProgress = false;
                if (callback != null) {
                    callback.onResult(cancellable == null);
                }
                this.pendingCallback = null;
                return false;
            }
            // Any callback that was already waiting is superseded and gets FALSE. The new callback
            // stays pending until the operation finishes or is cancelled. A call made while
            // loadingInProgress is already set does not call cancel() again.
            if (pendingCallback != null) {
                pendingCallback.onResult(Boolean.FALSE);
            }
            return true;
        }
    }

    /**
     * Cancels the current operation and handles the current dashboard without a busy message
     */
    public final void reloadWithCallback(Boolean refresh, TaskCallback<Void> callback) {

        // Same flow as loadDashboardWith, but showMessage is false, so no busy mask is shown.
        loadDashboardWith(null, false, refresh, callback);
    }

    /**
     * Cancels the current operation, then saves or closes the current dashboard and notifies the
     * callback
     */
    public final void loadDashboardWith(final String message, final boolean showMessage,
                                        final Boolean save, final TaskCallback<Void> callback) {
        int logLevel = ConfigConstants.logLevel;
        // The holder records whether releaseLock has run. The check after requestCancel reads it,
        // so the busy mask is not shown for an operation that has already ended.
        final BooleanHolder sharedHolder = new BooleanHolder(false, 1);
        boolean requested = requestCancel(new Callback<Boolean>() {
            @Override
            public void onResult(Boolean state) {

                int logLevel = ConfigConstants.logLevel;
                // TRUE means the previous operation is gone. With unsaved changes and a non-null
                // save, the callback waits for ensureSaved. Otherwise confirmAndSave starts and
                // the callback succeeds at once without waiting; its errors only show a toast.
                // FALSE hides the busy mask and reports a cancellation.
                if (state) {
                    final Dashboard dashboard = ApplicationState.dashboardSelection.dashboardModel;
                    if (dashboard != null) {
                        if (dashboard.hasUnsavedChanges() && save != null) {
                            dashboard.ensureSaved(null, save, true, new TaskCallback<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject result) {
                                    if (callback != null) {
                                        callback.onSuccess(null);
                                    }
                                }

                                @Override
                                public void onError(ApiError error) {
                                    releaseLock();
                                    if (callback != null) {
                                        callback.onError(error);
                                    }
                                }

                                @Override
                                public void onCancelled() {
                                    releaseLock();
                                    if (callback != null) {
                                        callback.onCancelled();
                                    }
                                }
                            });
                        } else {
                            dashboard.confirmAndSave(false, null, new TaskCallback<Object>() {
                                @Override
                                public void onSuccess(Object result) {
                                }

                                @Override
                                public void onError(ApiError error) {
                                    AppUtils.showErrorToast(error);
                                }

                                @Override
                                public void onCancelled() {
                                }
                            });
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    } else if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    releaseLock();
                    if (callback != null) {
                        callback.onCancelled();
                    }
                }
            }

            // The busy mask is hidden and the flag is set under the same monitor, so the check
            // below cannot see a half-finished release.
            public final void releaseLock() {

                synchronized (sharedHolder) {
                    ApplicationActivity.this.hideBusy();
                    sharedHolder.enabled = true;
                }
            }
        });

        synchronized (sharedHolder) {
            // The mask shows only when a cancellation is still under way and no release has
            // happened yet. When requestCancel returns false, the callback has already run
            // synchronously, so no mask appears.
            if (showMessage && requested && !sharedHolder.enabled) {
                showBusyMessage(message);
            }
        }
    }

    /**
     * Checks that the content of the item has a content connection and shows an error dialog
     * otherwise
     *
     * @param item        The content item
     * @param checkWidget True to also check the connection of widget templates
     * @return True if the content can be opened
     */
    public final boolean checkContentConnection(ContentBrowserItem item, boolean checkWidget) {
        // The item can be opened when its content resolves, unless widgets are checked and the
        // item is a WidgetTemplate. In that case the template must exist and its data source's
        // connection type must not be Undefined.
        if (item.resolveContent() != null) {
            if (!checkWidget) {
                return true;
            }
            ContentBrowserItem.ItemData data = item.data;
            if (data.contentType != ContentType.WidgetTemplate) {
                return true;
            }
            ReportWidget widget = data.widgetTemplate;
            if (widget != null && widget.getDataSource().connectionType != TransitionType.Undefined) {
                return true;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.general_error);
        builder.setMessage(R.string.error_cannot_open_content_missing_content_connection);
        builder.setPositiveButton(R.string.general_ok, DismissClickListener.OK);
        builder.setCancelable(true);
        builder.show();
        // After the dialog, the running operation is cancelled, ending any open that was in
        // progress.
        requestCancel(null);
        return false;
    }

    /**
     * The drawer's browser shows itself; nothing to do here.
     */
    @Override
    public void onSelectionChanged(ContentBrowserFragment2 fragment) {
    }

    /**
     * Opens a content item clicked in the side panel
     *
     * @param node        The clicked node
     * @param contentNode The resolved node content connection descriptor
     */
    @Override
    public void onNodeAction(ContentBrowserNode node, ContentConnection2 contentNode) {
        // Ordinals 3 and 4 do nothing: the drawer stays open and no content opens. Every other
        // node closes the drawer and opens with SIDE_PANEL as its reason, so it is tracked by
        // analytics.
        int ordinal = node.getContentType().ordinal();
        if (ordinal != 3 && ordinal != 4) {
            closeDrawer();
            ContentBrowserItem contentData =
                    ContentBrowserItem.fromNode(node, DashboardOpenReason.SIDE_PANEL);
            openContent(contentData);
        }
    }

    /**
     * Opens the content link passed with the intent, if any
     *
     * @param intent The intent that has been used to start the activity
     * @return True if a content link has been handled
     */
    public final boolean handleContentLink(Intent intent) {

        // Both extras are removed right after they are read. When onResume passes getIntent()
        // again, the link is not handled a second time.
        DashboardLink link = (DashboardLink) intent.getSerializableExtra("ContentLink");
        intent.removeExtra("ContentLink");
        boolean differentServer = intent.getBooleanExtra("ContentLinkDifferentServer", false);
        intent.removeExtra("ContentLinkDifferentServer");
        if (link != null) {
            // A link for another server only asks for confirmation. DeleteConfirmListener gets the
            // link for the OK button, and the call returns true without opening anything.
            if (differentServer) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.dashboard_link);
                builder.setMessage(link.isSoa.booleanValue() ?
                        R.string.dashboard_link_relogin_message_soa :
                        R.string.dashboard_link_relogin_message_non_soa);
                builder.setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this, link));
                builder.setNegativeButton(android.R.string.cancel, DialogClickListener3.LINK_CANCEL);
                builder.show();
                return true;
            } else if (link.project != null) {
                ContentBrowserItem item = new ContentBrowserItem();
                ContentBrowserItem.ItemData data = item.data;
                data.linkExtension = link.linkExtension;
                data.category = DashboardOpenReason.LINK;
                // The link names the dashboard under "dashboard" (dashboardUniqueName; nothing else reads it).
                data.identifier = new UniqueItemIdentifier(link.dashboardUniqueName, null,
                        SessionManager.getInstance().dashboardState.homeContent.getUniqueName());
                openContent(item);
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads the content browser fragment if it is alive
     */
    public void updateBrowserData() {
        // Unlike refreshBrowser, this version does not check isFinishing and runs while holding
        // fragmentLock.
        synchronized (fragmentLock) {
            if (ApplicationState.isFragmentAlive(browserFragment)) {
                browserFragment.refreshMenuItems();
            }
        }
    }

    /**
     * Closes the drawer menu programmatically
     */
    public void closeDrawer() {
        // When the drawer was open, the toggle's onDrawerClosed override runs, which also runs any
        // one-shot onDrawerClosed runnable.
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Logs off and restarts at the server settings activity
     *
     * @param content The content link to pass to the server settings activity
     */
    public final void logOut(DashboardLink content) {
        SessionData session = this.session;
        // Returns at once when the session is already marked as logged off.
        if (session.loggedOff) {
            return;
        }
        closeDrawer();
        showBusyMessage(AppUtils.getStringResource(R.string.action_logging_off));
        // The session is cleared before any network call, so the busy mask shows while the backend
        // logout is still running.
        session.clearSession();
        Intent intent = new Intent(this, ServerSettingsActivity.class);
        if (content != null) {
            intent.putExtra("ContentLink", content);
        }
        // Online with a network, the backend logout runs first. Success and error both restart at
        // the server settings activity, while a cancellation hides the mask and stays here.
        // Without a network, or when offline, the restart happens at once.
        if (OfflineManager.getInstance().isOnline()) {
            SessionManager manager = serverSession;
            TaskCallback logoutCallback = new TaskCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ApplicationState.logOutAndRestart(intent, null);
                }

                @Override
                public void onCancelled() {
                    ApplicationActivity.this.hideBusy();
                    AppUtils.showToastMessage("Logout request cancelled", Toast.LENGTH_LONG);
                }

                @Override
                public void onError(ApiError error) {
                    ApplicationState.logOutAndRestart(intent, null);
                    // HTTP status 408 is Request Timeout. A timed-out logout, or an error with no
                    // status code, restarts without an error toast.
                    if (error != null && error.statusCode != null && error.statusCode != 408) {
                        AppUtils.showErrorToast(error);
                    }
                }
            };
            if (AppUtils.isNetworkConnected()) {
                BackendCommunicator.logout(logoutCallback);
            } else {
                ApplicationState.logOutAndRestart(intent, null);
            }
        } else {
            ApplicationState.logOutAndRestart(intent, null);
        }
    }

    /**
     * Restarts at the server settings activity with the expiration message when online
     */
    public final void showExpirationMessage() {
        OfflineManager manager = OfflineManager.getInstance();
        // Offline, nothing happens and the session stays as it is. Online, the restart passes this
        // activity as the second argument, where logOut passes null.
        if (manager.isOnline()) {
            Intent intent = new Intent(this, ServerSettingsActivity.class);
            intent.putExtra("withExpirationMessage", true);
            ApplicationState.logOutAndRestart(intent, this);
        }
    }

    @Override
    public void onDismiss() {

        // Unlike onEvent, this also reloads the browser data under fragmentLock.
        invalidateOptionsMenu();
        refreshBrowser();
        updateBrowserData();
        hideSignInProgress();
    }

    public void onFragmentAction(ContentBrowserFragment2 fragment) {
    }


    /**
     * Hides the busy mask
     */
    public void hideBusy() {
        // The mask is hidden at once, without the slide used by showBusyMessage. Because it
        // becomes GONE, the next showBusyMessage slides it in again from below.
        busyMessage.setText("");
        busyLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the progress bar that is visible while the automatic sign in is running
     */
    public final void hideSignInProgress() {
        ProgressBar signInProgressBar = this.signInProgressBar;
        // The field is null until onCreate looks the view up.
        if (signInProgressBar != null) {
            signInProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty without calling super, so the framework's restore step for this variant does
     * nothing here.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    /**
     * Not calling super skips Activity's restoration of view-hierarchy state from the bundle.
     * Fragment state is still handled in onCreate.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
