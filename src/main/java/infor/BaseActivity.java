/*
 * Base activity for the app's screens. The constructor applies the UI language from the dashboard
 * settings. onCreate builds and injects the activity component before super.onCreate runs. A
 * touch-down renews the session when it is close to timing out, and while dispatchingTouch is set,
 * touch events go to a dashboard's root layout instead. Work handed to runWhenStarted while the
 * activity is stopped is queued and run in onStart. onStart and onStop attach and detach the
 * device-state listener and the tracker, and phones switch to fullscreen in landscape.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Window;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.SessionTimeoutManager;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.security.MinPINLengthChangedActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import dagger.internal.DoubleCheck;
import dagger.Lazy;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

@SuppressLint(value={"Registered"})
public class BaseActivity
extends HostActivity
implements AppRepository {
    // Receives the redirected touch stream while dispatchingTouch is true; dispatchTouchEvent
    // clears both when the gesture ends.
    public DashboardFragment dashboard;
    public boolean dispatchingTouch;
    public Lazy<CryptoHelper> hostProvider;
    // queuedActions and pendingActions are created together on the first queued action and stay
    // null until then; onStart runs pendingActions entries before the rest of queuedActions.
    public LinkedList<Runnable> queuedActions;
    public Map<String, Runnable> pendingActions;
    // dispatchTouchEvent casts this to PasscodeManager; while its locked flag is set, the session
    // is not renewed.
    public StateHolder2 navigator;
    // When false, onStart and onStop skip subscribing and unsubscribing the tracker.
    public boolean trackingEnabled = true;
    public Lazy<MobileDeviceManagementProcessor> trackerProvider;
    // Built in onCreate unless already assigned; injectDependencies casts it to AppComponentImpl.
    public ActivityComponent component;
    public WeakReference<ScreenActivity> activityRef;
    public SessionTimeoutManager communicator;
    public MdmState deviceManager;
    // Set in onStop and cleared in onStart; while true, runWhenStarted queues its action instead
    // of running it.
    public boolean stopped = false;
    // Added to the device manager's listeners in onStart and removed in onStop, so it only
    // receives events while the activity is started.
    public final MdmState.Listener deviceStateListener = new MdmLogoutListener(this);
    public SessionData appSession;
    // Both launchers are registered in field initializers, during construction, because the
    // Activity Result API requires registration before the activity reaches STARTED.
    public ActivityResultLauncher<Intent> intentLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultAdapter(this, 0)::accept);
    public ActivityResultLauncher<String> permissionLauncher = this.registerForActivityResult(new OpenableContentContract(), new ResultAdapter(this, 1)::accept);

    // The locale must be overridden here, before the base context's resources are first used,
    // because applyOverrideConfiguration has no effect after that. If there are no settings, no UI
    // language, or no map entry for its code, the system locale stays.
    public BaseActivity() {
        Locale targetLocale;
        DashboardSettings settings = SessionManager.getInstance().dashboardState.settings;
        Float densityScale = AppUtils.densityScale;
        if (settings != null && settings.uiLanguage != null && (targetLocale = AppUtils.getLocaleMap().get(settings.uiLanguage.code)) != null) {
            Configuration configuration = new Configuration();
            configuration.setLocale(targetLocale);
            this.applyOverrideConfiguration(configuration);
        }
    }

    /** Hook for activities that set up navigation of their own; nothing to do by default. */
    public void initNavigation() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN, so the session check runs once per gesture rather than for
        // every move event.
        if (event.getActionMasked() == 0) {
            if (this.communicator == null) {
                this.communicator = SessionTimeoutManager.getInstance();
            }
            SessionTimeoutManager communicator = this.communicator;
            // Renew the session when it is about to time out.
            if (SessionManager.getInstance().dashboardState.isSignedIn() && !((PasscodeManager) this.navigator).locked && OfflineManager.getInstance().isOnline()) {
                SessionTimeoutManager.TimeoutState timeout = communicator.timeoutState;
                // The check is skipped while a refresh is already in flight or while expiresAt is
                // 0 (no expiry known).
                if (!timeout.refreshing) {
                    long expiresAt = timeout.expiresAt;
                    if (expiresAt != 0L) {
                        // Example: expiresAt 100000 ms and elapsedRealtime 95000 ms give remaining
                        // 5000; with a threshold of 10000 the session is extended.
                        long remaining = expiresAt - SystemClock.elapsedRealtime();
                        SessionTimeoutManager.TimeoutState current = communicator.timeoutState;
                        if (remaining < current.refreshThreshold) {
                            // Setting refreshing before the call keeps later touches from starting
                            // a second extension.
                            current.refreshing = true;
                            communicator.extendSession();
                        }
                    }
                }
            }
        }
        // While redirecting, the event is shifted up by the content top offset so its coordinates
        // match the dashboard's root layout. For example, an offset of 80 moves y 300 to 220.
        // Returning true keeps the activity's own views from seeing the event.
        if (this.dispatchingTouch) {
            float offset = AppUtils.getContentTopOffset();
            event.offsetLocation(0.0f, -offset);
            this.dashboard.rootLayout.dispatchTouchEvent(event);
            switch (event.getActionMasked()) {
                // Actions 1 (ACTION_UP) and 3 (ACTION_CANCEL) end the gesture, so redirection
                // stops after the event has been delivered.
                case 1:
                case 3: {
                    this.dispatchingTouch = false;
                    this.dashboard = null;
                }
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    // DoubleCheck.lazy creates the CryptoHelper on the first call; later calls return the same
    // instance.
    public CryptoHelper getHost() {
        return this.hostProvider.get();
    }

    // Requires component to be set, which onCreate does first. Each requireNonNull throws
    // NullPointerException with the given message when the component returns null. AppHelper and
    // AppPresenter are only checked, not kept.
    public void injectDependencies() {
        AppComponentImpl component = (AppComponentImpl)this.component;
        this.trackerProvider = DoubleCheck.lazy(component.activityTrackerProvider);
        StateHolder2 stateHolder = component.appComponent.getStateHolder();
        Objects.requireNonNull(stateHolder, "Cannot return null from a non-@Nullable component method");
        this.navigator = stateHolder;
        MdmState featureFlagStore = component.appComponent.getFeatureFlagStore();
        Objects.requireNonNull(featureFlagStore, "Cannot return null from a non-@Nullable component method");
        this.deviceManager = featureFlagStore;
        SessionData sessionData = component.appComponent.getSessionData();
        Objects.requireNonNull(sessionData, "Cannot return null from a non-@Nullable component method");
        this.appSession = sessionData;
        Objects.requireNonNull(component.appComponent.getAppHelper(), "Cannot return null from a non-@Nullable component method");
        this.hostProvider = DoubleCheck.lazy(component.cryptoHelperProvider);
        Objects.requireNonNull(component.appComponent.getAppPresenter(), "Cannot return null from a non-@Nullable component method");
    }

    // While stopped, the action is queued for onStart. Otherwise runOnUiThread runs it at once
    // when called on the UI thread, and posts it to the UI thread when called from any other
    // thread.
    public void runWhenStarted(Runnable action) {
        if (this.stopped) {
            if (this.pendingActions == null || this.queuedActions == null) {
                this.pendingActions = new HashMap<String, Runnable>();
                this.queuedActions = new LinkedList<Runnable>();
            }
            this.queuedActions.add(action);
        } else {
            this.runOnUiThread(action);
        }
    }

    public final void updateFullscreenFlags(Configuration configuration) {
        // Tablets keep their window flags in every orientation.
        if (AppUtils.isTabletScreen()) {
            return;
        }
        // Orientation 2 is ORIENTATION_LANDSCAPE. In landscape the window gets FLAG_FULLSCREEN
        // (1024) and loses FLAG_FORCE_NOT_FULLSCREEN (2048); portrait does the reverse, so the
        // status bar shows again.
        boolean landscape = configuration.orientation == 2;
        Window window = this.getWindow();
        ApplicationState.appFlag = landscape;
        if (landscape) {
            window.addFlags(1024);
            window.clearFlags(2048);
        } else {
            window.addFlags(2048);
            window.clearFlags(1024);
        }
    }

    // Walks the back stack from the top entry down and looks up each fragment by a tag equal to
    // the entry's name. If any of them is a Validator whose isValid returns true, back is consumed
    // and nothing is popped. Otherwise the top entry is popped at once. With an empty stack, the
    // event goes to the back-pressed dispatcher.
    @Override
    public void onBackPressed() {
        int count = this.getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            int i = count - 1;
            while (i >= 0) {
                androidx.fragment.app.Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(this.getSupportFragmentManager().getBackStackEntryAt(i).getName());
                if (fragment instanceof Validator && ((Validator)fragment).isValid()) {
                    return;
                }
                --i;
            }
            this.getSupportFragmentManager().popBackStackImmediate();
        } else {
            this.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int mode = Defaults.ZERO;
        // Flags are updated before super so the window reflects the new orientation when the base
        // class handles the change.
        this.updateFullscreenFlags(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (this.component == null) {
            this.component = ((ApplicationState)this.getApplication()).buildActivityComponent(this, this);
        }
        this.injectDependencies();
        int mode = Defaults.ZERO;
        super.onCreate(savedInstanceState);
        // The initial orientation is taken from the application's resources, since no
        // configuration change has been delivered yet.
        this.updateFullscreenFlags(this.getApplication().getResources().getConfiguration());
        AppUtils.applySecureFlag(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 is the OAuth sign-in page; its answer goes to the pending sign-in.
        if (requestCode == AppAuthLoginProvider.REQUEST_CODE && ApplicationState.oauthState.redirectHandler != null) {
            ApplicationState.oauthState.redirectHandler.handle(data);
        }
    }

    // Returning true tells the framework the thumbnail was drawn. The logo is drawn when the
    // drawable resolves; otherwise the canvas is left untouched.
    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        Drawable drawable = AppUtils.getDrawableRes(R.drawable.company_logo__infor_logo_splash);
        if (drawable != null) {
            drawable.draw(canvas);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        int mode = Defaults.ZERO;
        super.onDestroy();
        // Actions still queued at destroy are dropped without running.
        if (this.pendingActions != null) {
            this.queuedActions.clear();
            this.pendingActions.clear();
        }
    }

    @Override
    public void onPause() {
        int mode = Defaults.ZERO;
        super.onPause();
    }

    @Override
    public void onResume() {
        int mode = Defaults.ZERO;
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered before queued actions run, so they already see device-state
        // updates.
        this.deviceManager.listeners.add(this.deviceStateListener);
        if (this.trackingEnabled) {
            this.trackerProvider.get().subscribe();
        }
        int mode = Defaults.ZERO;
        // Cleared before replaying, so any runWhenStarted call made by a replayed action runs
        // directly instead of being queued again.
        this.stopped = false;
        if (this.pendingActions != null) {
            Runnable action;
            Iterator<Map.Entry<String, Runnable>> entryIterator = this.pendingActions.entrySet().iterator();
            while (entryIterator.hasNext()) {
                // Each pendingActions entry is also removed from queuedActions so it does not run
                // a second time in the loop below; the remaining queued actions then run in
                // insertion order.
                action = entryIterator.next().getValue();
                action.run();
                this.queuedActions.remove(action);
                entryIterator.remove();
            }
            Iterator<Runnable> iterator = this.queuedActions.iterator();
            while (iterator.hasNext()) {
                action = iterator.next();
                action.run();
                iterator.remove();
            }
        }
    }

    @Override
    public void onStop() {
        if (this.trackingEnabled) {
            this.trackerProvider.get().unsubscribe();
        }
        int mode = Defaults.ZERO;
        // Set before super.onStop, so any action requested from here on is queued until the next
        // onStart.
        this.stopped = true;
        this.deviceManager.listeners.remove(this.deviceStateListener);
        super.onStop();
    }

    public void showMessage(String message) {
        DialogHelper.INSTANCE.showMessage(this, message);
    }

    public void openMinPinLengthScreen() {
        Intent intent = new Intent(this, MinPINLengthChangedActivity.class);
        this.startActivity(intent);
    }
}
