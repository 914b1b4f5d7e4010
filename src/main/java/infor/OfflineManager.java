/*
 * Tracks whether the dashboard server is reachable and switches the app between online and offline
 * mode. Network callbacks, worker-thread status checks and sign-in callbacks all lead to
 * handleConnectionLost or handleConnectionRestored. These share ConnectionState under this
 * object's lock: busy marks a transition in progress, and pendingAction records a later request
 * that applyPendingState replays once the transition finishes. Mode changes reach observers
 * through connectionState, Observable notifications and the current Callback3 activity.
 */
package infor;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.TimerTask;

public class OfflineManager
extends Observable
implements TransferHandler, Observer {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    public static volatile OfflineManager instance;
    /**
     * Starts from the device's network state. isOnline treats a null value as offline.
     */
    public final LiveCookie<Boolean> connectionState = new LiveCookie<>();
    public ConnectionState state = new ConnectionState();
    /**
     * Identifies the current status-check thread. Answers from any other thread are ignored.
     */
    public Thread worker;
    /**
     * While non-null, runWorker passes flags 3, and handleError re-runs the connection-lost path
     * instead of prompting for sign-in.
     */
    public BaseDialogFragment dialog;
    public final SessionData appSession;
    public final LoginManager loginController;

    public OfflineManager() {
        this.appSession = SessionManager.getInstance().dashboardState;
        this.loginController = new LoginManager(this);
        this.connectionState.setInitialValue(AppUtils.isNetworkConnected());
        // "connectivity" is Context.CONNECTIVITY_SERVICE. Without a ConnectivityManager, no
        // network callback is registered and only explicit checks change state.
        ConnectivityManager cm = (ConnectivityManager)ApplicationState.appContext.getSystemService("connectivity");
        if (cm != null) {
            cm.registerDefaultNetworkCallback(new NetworkAvailabilityCallback(this));
        }
    }

    public static OfflineManager getInstance() {
        if (instance == null) {
            synchronized (OfflineManager.class) {
                if (instance == null) {
                    instance = new OfflineManager();
                }
            }
        }
        return instance;
    }

    /**
     * The flag bits act as follows. Bit 1 lets the call go ahead when already offline and idle.
     * Bit 2 lets it go ahead while busy or dismissed, and clears busy on the early exits. Bit 4
     * marks the state suppressed. Example: flags 0, online, idle, not dismissed and active records
     * OFFLINE in pendingAction and returns. With active false instead, busy is set and the dialog
     * is shown outside the lock.
     */
    public final void handleConnectionLost(int flags) {
        ConnectionMode connection = ConnectionMode.OFFLINE;
        // Any running status check is cancelled first, so its answer cannot start a second
        // transition.
        this.stopWorker();
        synchronized (this) {
            if ((AppUtils.hasFlags(flags, 1) || this.isOnline() || this.state.busy) && (AppUtils.hasFlags(flags, 2) || !this.state.dismissed)) {
                if (!AppUtils.hasFlags(flags, 2) && this.state.busy) {
                    if (!this.state.dismissed) {
                        this.state.pendingAction = connection;
                        int mode = Defaults.ZERO;
                    }
                    return;
                }
                if (this.state.active) {
                    if (AppUtils.hasFlags(flags, 4)) {
                        this.state.suppressed = true;
                        this.state.pendingAction = ConnectionMode.NOTHING;
                    } else if (!this.state.dismissed) {
                        this.state.pendingAction = connection;
                        int mode = Defaults.ZERO;
                    }
                    if (AppUtils.hasFlags(flags, 2)) {
                        this.state.busy = false;
                    }
                    return;
                }
                this.state.busy = true;
            } else {
                if (AppUtils.hasFlags(flags, 2)) {
                    this.state.busy = false;
                }
                return;
            }
        }
        // Removes any earlier dialog before a new alert is built.
        this.dismissDialog();
        ReconnectClickListener reconnectHandler = new ReconnectClickListener(this, flags, 0);
        // With offline content for the current configuration the user may keep working offline;
        // without it, the alternative leads back to the logon screen.
        if (OfflineStore.getInstance().hasCurrentConfigurationItems()) {
            AlertBuilder builder = AlertBuilder.createWithTitleIds(R.string.offline_connection_lost_title, R.string.offline_connection_lost_with_offline_message);
            builder.withCancelableOnTouch(false);
            builder.withPositiveButton(R.string.offline_reconnect_now, reconnectHandler);
            builder.withNegativeButton(R.string.offline_work_offline, new ReconnectClickListener(this, flags, 1));
            builder.show();
        } else {
            AlertBuilder builder = AlertBuilder.createWithTitleIds(R.string.offline_connection_lost_title, R.string.offline_connection_lost_without_offline_message);
            builder.withCancelableOnTouch(false);
            builder.withPositiveButton(R.string.offline_reconnect_now, reconnectHandler);
            builder.withNegativeButton(R.string.offline_exit_to_logon_screen, new OfflineClickListener(this, 0));
            builder.show();
        }
    }

    /**
     * Requires device network. It then goes ahead when bit 1 is set, when currently offline, or
     * when busy. It records ONLINE instead when busy (without bit 2) or when active. Otherwise it
     * marks busy, restores the content connections saved on going offline, and either checks the
     * server status or signs in again.
     */
    public final void handleConnectionRestored(int flags) {
        ConnectionMode connection = ConnectionMode.ONLINE;
        this.stopWorker();
        boolean active;
        synchronized (this) {
            if (AppUtils.isNetworkConnected() && (AppUtils.hasFlags(flags, 1) || !this.isOnline() || this.state.busy)) {
                if (!AppUtils.hasFlags(flags, 2) && this.state.busy) {
                    if (!this.state.dismissed) {
                        int mode = Defaults.ZERO;
                        this.state.pendingAction = connection;
                    }
                    return;
                }
                active = this.state.active;
                if (active) {
                    if (!this.state.dismissed) {
                        int mode = Defaults.ZERO;
                        this.state.pendingAction = connection;
                        this.state.suppressed = false;
                    }
                    if (AppUtils.hasFlags(flags, 2)) {
                        this.state.busy = false;
                    }
                    return;
                }
                this.state.busy = true;
            } else {
                if (AppUtils.hasFlags(flags, 2)) {
                    this.state.busy = false;
                }
                return;
            }
        }
        // With no current project there is nothing to sign back into, so only the recorded request
        // is replayed.
        if (active || this.appSession.getCurrentProjectId() == null) {
            this.applyPendingState();
        } else {
            ContentConnection2[] pendingItems = this.state.pendingItems;
            if (pendingItems != null) {
                this.appSession.setContentConnections(pendingItems);
            }
            if (this.state.hasPendingSession) {
                DashboardServer server = this.appSession.requireCurrentServer();
                SetFlagCallback listener = new SetFlagCallback(this);
                server.requestStatus(BackendRequest.RequestOrigin.OTHERS, false, listener, 2);
            } else {
                this.applyLoginState(true);
            }
        }
    }

    public final void goOnline() {
        if (this.state.dismissed) {
            this.state.dismissed = false;
            DialogUtils.clearDialogs();
        }
        this.state.suppressed = false;
        this.state.connectionMode = ConnectionMode.ONLINE;
        int mode = Defaults.ZERO;
        this.publishState(true);
        // Both fields are cleared before the dialog is built, so the offer to switch back is made
        // at most once per saved dashboard and page.
        Dashboard dashboard = this.state.pendingDashboard;
        ContentBrowserItem page = this.state.pendingPage;
        this.state.pendingDashboard = null;
        this.state.pendingPage = null;
        if (dashboard != null && page != null) {
            ApplicationActivity applicationActivity = ApplicationState.getCurrentApplicationActivity();
            // The offer needs both a saved dashboard and page and a live ApplicationActivity to
            // show on.
            if (ApplicationState.isActivityAlive(applicationActivity)) {
                AlertBuilder builder = AlertBuilder.createWithIds(applicationActivity, R.string.offline_online_again_title, R.string.offline_online_again_message);
                builder.withPositiveButton(R.string.offline_switch_to_session, new DialogActionListener(this, page, applicationActivity, dashboard));
                builder.withNegativeButton(R.string.general_no_thanks, DismissClickListener.INSTANCE);
                builder.show();
            }
        }
    }

    public final void goOffline() {
        this.state.connectionMode = ConnectionMode.OFFLINE;
        int mode = Defaults.ZERO;
        this.publishState(false);
    }

    /**
     * retry true signs in again with the saved user name; the saved token password is used for
     * basic auth and an empty array otherwise. The sign-in needs the current started activity to
     * be a BaseActivity, and any other activity reports an ApiError through the controller's view.
     * retry false goes online and replays any recorded request.
     */
    public final void applyLoginState(boolean retry) {
        if (retry) {
            ConnectionState current = this.state;
            BaseActivity baseActivity = null;
            current.pendingDashboard = null;
            current.pendingPage = null;
            DashboardServer server = this.appSession.requireCurrentServer();
            LoginManager controller = this.loginController;
            String username = server.getUsernameOrEmpty();
            char[] password = server.isBasicAuth() ? server.getTokenPassword() : new char[0];
            Activity activity = ApplicationState.getCurrentStartedActivity();
            if (activity instanceof BaseActivity) {
                baseActivity = (BaseActivity) activity;
            } else {
                Float densityScale = AppUtils.densityScale;
                controller.view.setListener(new ApiError("Current Activity is not BaseActivity when performing OAuth login."));
            }
            if (baseActivity != null) {
                SessionData session = controller.appState;
                controller.performLogin(new LoginRequest(password, username, session.currentServer, false, true, session.getCurrentProjectInfo(), controller.appState.repositoryId, baseActivity));
            }
        } else {
            this.goOnline();
            this.applyPendingState();
        }
    }

    public void startWorker() {
        // Dismissed means the user left the connection flow; no checks run until goOnline clears
        // it.
        if (this.state.dismissed) {
            return;
        }
        this.stopWorker();
        // The new check supersedes any recorded request.
        this.state.pendingAction = ConnectionMode.NOTHING;
        Thread worker = new Thread(new RunnableTask(this));
        this.worker = worker;
        worker.start();
        int mode = Defaults.ZERO;
    }

    /**
     * The body of the worker thread: asks the server for its status. An answer means the server
     * can be reached again, no answer that the connection is lost. A worker replaced or stopped
     * meanwhile reports nothing.
     */
    public void runWorker() {
        // Captured so the callbacks below can tell whether this thread is still the current
        // worker.
        final Thread thread = Thread.currentThread();
        // While "Reconnect now" waits in its dialog, the answer is acted on at once (flags 3): the
        // session is restored, or the connection-lost dialog comes back.
        final int flags = dialog != null ? 3 : 0;
        DashboardServer server = this.appSession.currentServer;
        if (server == null) {
            return;
        }
        server.requestStatus(BackendRequest.RequestOrigin.OTHERS, false, new TaskCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (OfflineManager.this.worker == thread) {
                    OfflineManager.this.worker = null;
                    OfflineManager.this.handleConnectionRestored(flags);
                }
            }

            @Override
            public void onError(ApiError error) {
                if (OfflineManager.this.worker == thread) {
                    OfflineManager.this.worker = null;
                    OfflineManager.this.handleConnectionLost(flags);
                }
            }

            @Override
            public void onCancelled() {
            }
        }, 2);
    }

    public final void stopWorker() {
        Thread worker = this.worker;
        if (worker != null) {
            // The field is cleared before interrupting, so a late answer from the old thread fails
            // the identity check in runWorker.
            this.worker = null;
            worker.interrupt();
        }
    }

    /**
     * When idle and not dismissed, it runs the connection-lost path, adding bit 4 when the device
     * has network. It returns true only when online and not active; for example, online with
     * active true returns false.
     */
    public boolean refreshConnection() {
        if (!this.state.busy) {
            int mode = Defaults.ZERO;
            if (!this.state.dismissed) {
                this.handleConnectionLost(AppUtils.isNetworkConnected() ? 4 : 0);
            }
        }
        boolean result = this.isOnline() && !this.state.active;
        int mode = Defaults.ZERO;
        return result;
    }

    /**
     * Closes the dialog and marks the flow dismissed, which blocks later dialogs and worker starts
     * until goOnline.
     */
    @Override
    public void start() {
        this.dismissDialog();
        this.onDialogDismissed(null);
    }

    public final void showLogonDialog(boolean retry, ApiError error) {
        String actualMessage;
        Activity activity = ApplicationState.getCurrentStartedActivity();
        // Without a started activity there is nowhere to show a dialog, so the prompt is skipped.
        if (activity == null) {
            return;
        }
        if (retry) {
            String message = AppUtils.getShortSuiteName(R.string.offline_silent_logon_server_unavailable);
            // When the error carries text, it is appended on a new line after the
            // unavailable-server message.
            if (error != null && !TextUtils.isEmpty(error.getMessageText())) {
                StringBuilder builder = PathUtils.startBuilder(message, "\n");
                actualMessage = builder.append(AppUtils.getFormattedString(R.string.general_server_message, error.getMessageText())).toString();
            } else {
                actualMessage = message;
            }
            AlertBuilder alertBuilder = AlertBuilder.createWithTitleMessage(R.string.automatic_sign_in_cannot_sign_in, actualMessage);
            alertBuilder.withCancelableOnTouch(false);
            alertBuilder.withPositiveButton(R.string.offline_silent_logon_stay_offline, new OfflineClickListener(this, 1));
            alertBuilder.withNegativeButton(R.string.offline_silent_logon_sign_out, DialogButtonClickListener.DISMISS_ALT_5);
            alertBuilder.show();
        } else {
            EditText passwordInput = new EditText(activity);
            // 129 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD, so the typed characters
            // are masked.
            passwordInput.setInputType(129);
            passwordInput.setHint(R.string.login_enter_password);
            AlertBuilder alertBuilder = AlertBuilder.createWithTitleMessage(R.string.offline_silent_logon_sign_in, String.format(activity.getString(R.string.offline_silent_logon_credentials_incorrect), this.appSession.requireCurrentServer().getUsernameOrEmpty()));
            alertBuilder.withPositiveButton(R.string.offline_silent_logon_stay_offline, new OfflineClickListener(this, 2));
            alertBuilder.withNegativeButton(R.string.offline_silent_logon_sign_in, new DialogClickHandler(this, passwordInput, alertBuilder));
            alertBuilder.setView(passwordInput);
            alertBuilder.setCancelable(false);
            alertBuilder.show();
            // The key listener is attached after show and submits the same way as the sign-in
            // button.
            passwordInput.setOnKeyListener(new EnterKeyListener(this, passwordInput, alertBuilder));
        }
    }

    /**
     * Stores the typed characters as the server password and marks the server dirty. It then runs
     * handleConnectionRestored with flags 3, which goes ahead even when busy or already online,
     * and finally closes the prompt.
     */
    public final void submitPassword(EditText passwordInput, AlertBuilder dialog) {
        DashboardServer server = this.appSession.requireCurrentServer();
        char[] password = AppUtils.getTextChars(passwordInput);
        server.customValues.getServerDataDependingOnPassword().password = password;
        server.state.dirty = true;
        this.handleConnectionRestored(3);
        dialog.dialog.dismiss();
    }

    @Override
    public void setConfig(SessionInfo configFlags) {
        this.loginController.openDashboard(new LoginRequest(this.appSession, false), true, false);
    }

    @Override
    public void send(String username, char[] password, ApiError error) {
        // A successful sign-in that leaves nothing pending and no running worker still ends with
        // the cannot-sign-in dialog, unless the flow was dismissed.
        if (error != null) {
            this.handleError(error);
        } else if (!this.applyPendingState() && !this.state.dismissed) {
            this.showLogonDialog(true, null);
        }
    }

    @Override
    public void flush() {
        // Setting the mode first makes applyPendingState treat a recorded ONLINE request as
        // already done.
        this.state.connectionMode = ConnectionMode.ONLINE;
        int mode = Defaults.ZERO;
        this.applyPendingState();
    }

    @Override
    public void setListener(ApiError error) {
        this.handleError(error);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setEnabledState(boolean ignored) {
    }

    @Override
    public void reset() {
        this.handleError(null);
    }

    /** The sign-in could not start (no server): handled like a failed one. */
    @Override
    public void stop() {
        this.handleError(null);
    }

    /**
     * With the reconnect dialog up, it closes the dialog and re-runs the lost path with flags 3.
     * Otherwise a recorded request is replayed; Java locks are reentrant, so applyPendingState can
     * take the lock again here. With no recorded request, it shows the sign-in failure dialog when
     * not dismissed and the device has network, and otherwise only clears busy.
     */
    public void handleError(ApiError error) {
        if (this.dialog != null) {
            this.dismissDialog();
            this.handleConnectionLost(3);
            return;
        }
        ConnectionState current;
        synchronized (this) {
            current = this.state;
            if (current.pendingAction != ConnectionMode.NOTHING) {
                this.applyPendingState();
                return;
            }
        }
        if (!current.dismissed && AppUtils.isNetworkConnected()) {
            this.showLogonDialog(true, error);
        } else {
            this.state.busy = false;
        }
    }

    @Override
    public void setCallback(ApiError error) {
        this.showLogonDialog(false, error);
    }

    public final void onDialogDismissed(DialogInterface dismissedDialog) {
        DialogUtils.clearDialogs();
        // Stays true until goOnline resets it, so no further connection dialogs or checks start
        // meanwhile.
        this.state.dismissed = true;
        if (dismissedDialog != null) {
            dismissedDialog.dismiss();
        }
    }

    public final void publishState(boolean online) {
        this.connectionState.postValue(online);
        // java.util.Observable only notifies when the changed flag is set, so setChanged must come
        // first.
        this.setChanged();
        this.notifyObservers(online);
        Activity activity = ApplicationState.getCurrentStartedActivity();
        if (activity instanceof Callback3) {
            Callback3 callback3 = (Callback3)activity;
            if (online) {
                callback3.onEvent();
            } else {
                // Going offline saves the live content connections in pendingItems, which the
                // restored path puts back, and switches to the stored collection for the customer
                // when one exists. This only happens when the current activity is a Callback3.
                this.state.pendingItems = this.appSession.contentConnections;
                String customerName = this.appSession.appPreferences.data.rawJson;
                ConnectionList listOfEndpoints = SettingsStore.getCollection(customerName);
                if (listOfEndpoints != null) {
                    this.appSession.setContentConnections(listOfEndpoints.getConnections());
                }
                callback3.onDismiss();
            }
        }
    }

    /**
     * Returns whether something is still underway or was handled. With nothing recorded, it clears
     * busy and reports whether a worker is running. A request equal to the current mode is dropped
     * and returns true. Otherwise the request is cleared under the lock and replayed after the
     * lock is released, with flag 2 so it goes ahead while busy. Example: mode ONLINE with OFFLINE
     * recorded calls handleConnectionLost(2).
     */
    public final boolean applyPendingState() {
        ConnectionMode pending;
        synchronized (this) {
            pending = this.state.pendingAction;
            if (pending == ConnectionMode.NOTHING) {
                this.state.busy = false;
                this.state.pendingAction = ConnectionMode.NOTHING;
                Thread worker = this.worker;
                int mode = Defaults.ZERO;
                return worker != null;
            }
            ConnectionMode current = this.state.connectionMode;
            if (current == pending) {
                Objects.toString(current);
                Objects.toString(this.state.pendingAction);
                int mode = Defaults.ZERO;
                this.state.busy = false;
                this.state.pendingAction = ConnectionMode.NOTHING;
                return true;
            }
            this.state.pendingAction = ConnectionMode.NOTHING;
            Objects.toString(pending);
            int mode = Defaults.ZERO;
        }
        switch (pending) {
            case ONLINE: {
                this.handleConnectionRestored(2);
                break;
            }
            case OFFLINE: {
                this.handleConnectionLost(2);
            }
        }
        return true;
    }

    public boolean isOnline() {
        Boolean connected = this.connectionState.getValue();
        return connected != null && connected;
    }

    @Override
    public void update(Observable observable, Object ignored) {
        // Registered by checkAndReconnect. A SessionManager notification closes the dialog, which
        // also unregisters this observer, and then replays any recorded request.
        if (observable instanceof SessionManager) {
            int mode = Defaults.ZERO;
            this.dismissDialog();
            this.applyPendingState();
        }
    }

    public final void dismissDialog() {
        int mode = Defaults.ZERO;
        BaseDialogFragment dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            this.dialog = null;
            Observable observable = SessionManager.getInstance();
            if (observable != null) {
                // Observation only ends together with a shown dialog.
                observable.deleteObserver(this);
            }
        }
    }

    /**
     * Non-dismissible dialog that waits for the connection. With network it reconnects at once;
     * without it, it tries again after one second.
     */
    public static class ReconnectFragment
    extends BaseFragment3 {
        public static final int ZERO_FLAGS = 0;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            this.setDismissible(false);
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            this.messageView.setText(R.string.general_waiting_message);
            this.setTitleRes(R.string.offline_reconnecting_title);
            if (AppUtils.isNetworkConnected()) {
                this.checkAndReconnect();
            } else {
                view.postDelayed(new RunnableTask(this), 1000L);
            }
        }

        /**
         * With a worker already running, or with startCheckingServerAvailability false, it closes
         * the dialog. In the first case it then re-runs the lost path with flags 3, plus bit 4
         * when the fragment argument asks for it.
         */
        public final void resumeConnection(boolean startCheckingServerAvailability) {
            if (startCheckingServerAvailability && instance.worker == null) {
                // Nothing is pending and no check runs: the server is asked first (CheckTask 1 starts
                // the worker) while this dialog waits for its answer.
                new CheckTask(1).run();
                return;
            }
            instance.dismissDialog();
            if (startCheckingServerAvailability) {
                int flags = 0;
                Bundle args = this.getArguments();
                if (args != null && args.getBoolean("startCheckingServerAvailability", false)) {
                    flags |= 4;
                }
                instance.handleConnectionLost(3 | flags);
            }
        }

        public final void checkAndReconnect() {
            int mode = Defaults.ZERO;
            SessionManager sessionManager = SessionManager.getInstance();
            // connect is true only when applyPendingState found nothing recorded and no worker
            // running.
            boolean connect = !instance.applyPendingState();
            if (sessionManager != null) {
                sessionManager.addObserver(instance);
                boolean active;
                synchronized (sessionManager.activeRequests) {
                    active = false;
                    // The loop does not stop early, so every active request gets startIfIdle even
                    // after one returns true.
                    for (BackendRequest activeRequest : sessionManager.activeRequests) {
                        if (activeRequest.startIfIdle(false)) {
                            active = true;
                        }
                    }
                }
                // Wait for running requests to report back before reconnecting.
                if (!active) {
                    int level = Defaults.ZERO;
                    this.resumeConnection(connect);
                }
            } else {
                this.resumeConnection(connect);
            }
        }
    }

    /**
     * TimerTask whose parity picks the action: an even value runs the connection-lost path with no
     * flags, and an odd value starts a status check. Example: CheckTask(1) starts the worker.
     */
    public static class CheckTask
    extends TimerTask {
        public final int parity;

        public CheckTask(int n) {
            this.parity = n;
        }

        @Override
        public void run() {
            if (this.parity % 2 == 0) {
                OfflineManager.instance.handleConnectionLost(0);
            } else {
                OfflineManager.instance.startWorker();
            }
        }
    }

    /**
     * Shared transition state, read and written under OfflineManager's lock for the transition
     * steps.
     */
    public static class ConnectionState {
        public boolean busy;
        public boolean suppressed;
        public boolean hasPendingSession;
        public boolean dismissed;
        public Dashboard pendingDashboard;
        public ContentBrowserItem pendingPage;
        public ContentConnection2[] pendingItems;
        public ConnectionMode pendingAction;
        /**
         * The chained assignment starts both pendingAction and connectionMode at NOTHING.
         */
        public ConnectionMode connectionMode = pendingAction = ConnectionMode.NOTHING;
        /**
         * Starts true, so until it is cleared both handlers only record their request.
         */
        public boolean active = true;

        public ConnectionState() {
        }
    }

    public enum ConnectionMode {
        ONLINE,
        OFFLINE,
        /**
         * NOTHING means no mode set yet, or no request recorded in pendingAction.
         */
        NOTHING;

    }
}
