/*
 * Tracks the app's PIN lock and pushes each change to observers as a Boolean: pause stamps the
 * monotonic clock, isActive locks once the configured delay has passed, start locks at once and
 * resume unlocks. The class also builds a SecurityState from stored settings. refresh wipes all
 * local data and reseeds the database. attach turns off passcode wipeout and clears stored
 * credentials and most server access tokens, unless device management forces the PIN. Every lock
 * path depends on ApplicationCollection holding a non-empty passcode.
 */
package infor;

import android.app.Application;
import android.os.SystemClock;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.storage.AppDatabase;
import com.branerix.dashboards.storage.SeedAppDatabaseWorker;

import java.util.Collections;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.impl.WorkManagerImpl;

public class PasscodeManager implements StateHolder2 {
    /**
     * Reported as maxAttempts only while passcode wipeout is enabled; otherwise maxAttempts is
     * null.
     */
    public static final Integer DEFAULT_WRONG_PIN_LIMIT = 10;
    public final Application application;
    public final CredentialStore credentialStore;
    public final GlobalSharedPreferences globalPreferences;
    public final MdmState featureFlags;
    public final ApplicationState.MyObservable stateObservable = new ApplicationState.MyObservable();
    public final AppDatabase database;
    public final DashboardDatabase onlineCache;
    /**
     * elapsedRealtime at the last pause, or null when not paused or when no passcode is set; this
     * clock keeps counting in deep sleep and ignores wall-clock changes.
     */
    public Long lockTimestamp = null;
    public boolean locked = false;

    public PasscodeManager(GlobalSharedPreferences globalSharedPreferences, DashboardDatabase onlineCache2, AppDatabase appDatabase, Application application2, CredentialStore credentialStore, MdmState featureFlagStore) {
        this.globalPreferences = globalSharedPreferences;
        this.onlineCache = onlineCache2;
        this.database = appDatabase;
        this.application = application2;
        this.credentialStore = credentialStore;
        this.featureFlags = featureFlagStore;
    }

    @Override
    public boolean isReady() {
        char[] passcode = ApplicationCollection.INSTANCE.getPasscode();
        return passcode != null && passcode.length != 0;
    }

    @Override
    public void addObserver(Observer observer) {
        this.stateObservable.addObserver(observer);
    }

    // Locks once the app stayed paused for at least the configured passcode delay (in minutes).
    @Override
    public boolean isActive() {
        if (this.locked) {
            return true;
        }
        // Example: a delay of 5 gives 5*60*1000 = 300000 ms, so a pause at 10000 locks from
        // elapsed 310000 onward; a delay of 0 locks on the first check after any pause.
        if (this.lockTimestamp != null && isReady() && SystemClock.elapsedRealtime() - this.lockTimestamp.longValue() >= ApplicationCollection.INSTANCE.getPasscodeDelay() * 60 * 1000L) {
            this.locked = true;
            // As with java.util.Observable, observers are notified only after setChanged has
            // marked a change.
            this.stateObservable.setChanged();
            this.stateObservable.notifyObservers(Boolean.valueOf(this.locked));
        }
        return this.locked;
    }

    @Override
    public void pause() {
        // Without a passcode no timestamp is stored, so isActive cannot lock later.
        if (isReady()) {
            this.lockTimestamp = Long.valueOf(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void resume() {
        // Unlocks and notifies even when the state was already unlocked.
        this.lockTimestamp = null;
        this.locked = false;
        this.stateObservable.setChanged();
        this.stateObservable.notifyObservers(Boolean.valueOf(this.locked));
    }

    // Clears all locally stored data and schedules the database to be seeded again.
    @Override
    public void refresh() {
        WidgetTransition.apply(null, true);
        ApplicationCollection settings = ApplicationCollection.INSTANCE;
        // The stored string and both static flags are reset inside one block synchronized on the
        // same instance, so other code that locks it sees them change together.
        synchronized (settings) {
            PreferenceCollection.putString(ApplicationCollection.APPLICATION_COLLECTION_KEY, "");
            ApplicationCollection.hasChanges = false;
            ApplicationCollection.initialized = false;
        }
        synchronized (SettingsStore.class) {
            PreferenceCollection.putString(SettingsStore.cacheKey, "");
            SettingsStore.sDirty = false;
            SettingsStore.sSettings = null;
        }
        // commit writes these files synchronously before the next step runs; the global
        // preferences use apply, which writes in the background.
        PreferenceCollection.getPreferences().edit().clear().commit();
        this.globalPreferences.getPreferences().edit().clear().apply();
        Application app = this.application;
        // The default preferences file is named after the package with "_preferences" and opened
        // in private mode 0.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().clear().commit();
        this.database.clearAllTables();
        // The seed job is enqueued only after clearAllTables returns, so it starts from empty
        // tables.
        WorkManagerImpl.getInstance(this.application).enqueue(Collections.singletonList(new androidx.work.OneTimeWorkRequest.Builder(SeedAppDatabaseWorker.class).build()));
        this.onlineCache.attachDatabase(null);
        AppUtils.deleteContents(ScreenshotStore.thumbnailsDir);
        this.credentialStore.clear();
    }

    @Override
    public void removeObserver(Observer observer) {
        this.stateObservable.deleteObserver(observer);
    }

    @Override
    public SecurityState getState() {
        SecurityState state = new SecurityState(null);
        ApplicationCollection settings = ApplicationCollection.INSTANCE;
        int wrongPinCount;
        synchronized (settings) {
            try {
                JSONObject collection = ApplicationCollection.applicationCollection;
                if (collection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationCollection");
                    throw null;
                }
                // A missing key and a JSONException both count as zero wrong PINs.
                if (collection.has("wrongPinsCount")) {
                    wrongPinCount = collection.getInt("wrongPinsCount");
                } else {
                    wrongPinCount = 0;
                }
            } catch (JSONException e) {
                wrongPinCount = 0;
            }
        }
        state.unsuccessfulAttempts = wrongPinCount;
        state.maxAttempts = settings.isPasscodeWipeout() ? DEFAULT_WRONG_PIN_LIMIT : null;
        state.visible = settings.getPasscode() != null;
        state.biometricEnabled = settings.isFingerprintEnabled();
        Integer version = this.featureFlags.getVersion();
        // Example: version 6 sets minPinLength to 6, while version 3 or null leaves the field as
        // SecurityState set it.
        if (version != null && version.intValue() >= 4) {
            state.minPinLength = version;
        }
        return state;
    }

    @Override
    public void start() {
        // Unlike isActive, start ignores the delay and locks immediately whenever a passcode is
        // set.
        if (isReady()) {
            this.locked = true;
            this.stateObservable.setChanged();
            this.stateObservable.notifyObservers(Boolean.valueOf(this.locked));
        }
    }

    @Override
    public void attach(ApplicationState state) {
        // The check runs before anything is changed, so a forced PIN leaves all settings and
        // tokens untouched.
        if (state.appModule.getManagedConfig().isPinForced()) {
            throw new IllegalStateException("PIN mustn't be disabled, it is forced via Mobile Device Management.");
        }
        ApplicationCollection settings = ApplicationCollection.INSTANCE;
        settings.putBoolean("passcodeWipeout", false);
        for (ObservableSession repositoryPreferences : settings.getRepositoryPreferences(null, null)) {
            repositoryPreferences.applySaveLastPassword(false, false);
            repositoryPreferences.deleteObservers();
        }
        // The credentials handed to challenge sign-ins are forgotten with the PIN.
        SessionAuthenticator.getInstance().credentials.clear();
        SessionData sessionData = SessionManager.getInstance().dashboardState;
        ObservableSession currentPreferences = sessionData.repositoryPreferences;
        if (currentPreferences != null) {
            currentPreferences.applySaveLastPassword(false, false);
        }
        sessionData.saveServerList();
        // Iteration holds SessionData.listLock so that the server list isn't modified during the
        // loop.
        synchronized (SessionData.listLock) {
            for (DashboardServer server : sessionData.serverList) {
                // Keeps the token of the current server while a refresh is pending.
                if (sessionData.isRefreshPending() && Intrinsics.areEqual(server, sessionData.currentServer)) {
                    continue;
                }
                server.clearAccessToken();
            }
        }
        WidgetTransition.apply(null, false);
    }

    @Override
    public void detach() {
        // Only the pause timestamp is dropped; a lock that already took effect remains until
        // resume.
        this.lockTimestamp = null;
    }
}
