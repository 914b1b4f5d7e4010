/*
 * Holds the app's settings as one JSON object in memory and stores it encrypted under one
 * preferences key; all of this state lives in static fields shared through the INSTANCE singleton.
 * load must run first: it decrypts and parses the stored string, falls back to an empty object,
 * fills in defaults, and caches the nested repository and application preference objects. The put
 * methods change the object and set hasChanges, and save, saveAsync and saveIfChanged write it
 * back. Passcode and analytics values are mirrored into LiveData for observers. The lookup methods
 * turn matching keys in the nested objects into observable preference entries.
 */
package infor;

import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.security.EncryptionUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Observer;
import java.util.Scanner;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApplicationCollection extends PreferenceCollection {
    public static final ApplicationCollection INSTANCE = new ApplicationCollection();

    /**
     * Passed through createKey again when reading and saving, so the stored preference key is that
     * helper applied twice.
     */
    public static final String APPLICATION_COLLECTION_KEY = PreferenceCollection.createKey("appCollection");
    private static final String PREFERENCES_KEY_DELIMITER = "__";
    private static final String PASSCODE_KEY = "passcode";
    private static final String PASSCODE_DELAY_KEY = "passcodeDelay";
    private static final String PASSCODE_WIPEOUT_KEY = "passcodeWipeout";
    private static final String SERVER_KEY = "server";
    private static final String SERVERLIST_KEY = "serverlist";
    private static final String REPOSITORY_PREFERENCES_KEY = "repositoryPreferences";
    private static final String APPLICATION_PREFERENCES_KEY = "applicationPreferences";
    /**
     * Splits composed keys back into their parts; for example "s1__r2" yields "s1" and then "r2".
     */
    public static final Pattern KEY_DELIMITER_PATTERN = Pattern.compile(PREFERENCES_KEY_DELIMITER);
    private static final String USE_FINGERPRINT_KEY = "useFingerprint";
    private static final String ANALYTICS_KEY = "analyticsEnabled";

    /**
     * Both flags start false and, in this class, change only through setAnalyticsEnabled and
     * setPasscodeSet.
     */
    public static final androidx.lifecycle.MutableLiveData<Boolean> analyticsEnabledState = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
    public static final androidx.lifecycle.MutableLiveData<Boolean> passcodeSetState = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
    public static final androidx.lifecycle.MutableLiveData<Integer> passcodeDelayState = new androidx.lifecycle.MutableLiveData<>();
    public static final LiveData<Integer> passcodeDelayLiveData = passcodeDelayState;

    public static final Observer preferenceObserver = PreferenceObserver.INSTANCE;

    public static final LiveData<Boolean> analyticsEnabledLiveData = analyticsEnabledState;
    public static final LiveData<Boolean> passcodeSetLiveData = passcodeSetState;

    /**
     * Set by load before the stored data is read, so a failed read is not retried unless load is
     * forced; getPasscode returns null while it is false.
     */
    public static boolean initialized = false;
    public static JSONObject applicationCollection;
    /**
     * These nested objects are the same instances held inside applicationCollection, so edits made
     * through them are saved with the collection.
     */
    public static JSONObject repositoryPreferences;
    public static JSONObject applicationPreferences;
    /**
     * Set by every put and by removePreferences, and cleared when a save starts rather than when
     * it finishes.
     */
    public static boolean hasChanges;

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized void clearFirstLaunch() {
        if (isFirstLaunch()) {
            putBoolean("firstLaunchKey", false);
        }
    }

    /**
     * Counts as a first launch when the key is missing or can't be read as a boolean.
     */
    public synchronized boolean isFirstLaunch() {
        try {
            return !applicationCollection.has("firstLaunchKey") || applicationCollection.getBoolean("firstLaunchKey");
        } catch (JSONException je) {
            return true;
        }
    }

    /**
     * The body runs only on the first call or when force is true; a forced reload replaces the
     * in-memory object and drops unsaved changes.
     */
    public synchronized void load(boolean force) {
        if (force || !initialized) {
            initialized = true;
            try {
                final String data;
                // A missing entry reads as the empty string, which skips decryption and leaves a
                // new empty object.
                data = ApplicationCollection.getPreferences().getString(ApplicationCollection.createKey(APPLICATION_COLLECTION_KEY), "");

                JSONObject appCollection = null;
                if (data != null && data.length() > 0) {
                    final String decrypted = EncryptionUtils.decryptToString(data);
                    if (decrypted != null) {
                        try {
                            appCollection = new JSONObject(decrypted);
                        } catch (JSONException e) {
                            appCollection = null;
                        }
                    }
                    // Reached when the first decryption returns null or its text isn't valid JSON.
                    if (appCollection == null) {
                        // Fall back to the cipher-based decryption
                        final String obfuscationCipherData =
                            EncryptionUtils.decryptWithCipher(data, EncryptionUtils.getPreferenceCipher(
                                Cipher.DECRYPT_MODE, EncryptionUtils.ExportType.APP_COLLECTION, APPLICATION_COLLECTION_KEY));
                        if (obfuscationCipherData != null) {
                            // A parse failure here isn't caught locally: the outer catch replaces
                            // the collection with an empty object and skips refreshPasscodeState.
                            appCollection = new JSONObject(obfuscationCipherData);
                        }
                    }
                }
                ApplicationCollection.applicationCollection = (appCollection != null) ? appCollection : new JSONObject();
                // Posts the stored analytics and passcode flags so that observers match the loaded
                // data.
                refreshPasscodeState();
            } catch (Exception e) {
                ApplicationCollection.applicationCollection = new JSONObject();
            }

            // Defaults are written through the put methods, so a first load leaves hasChanges set
            // and the next saveIfChanged persists them.
            if (!applicationCollection.has(SERVER_KEY)) {
                putObject(SERVER_KEY, "https://playground.example/");
            }
            if (!applicationCollection.has(SERVERLIST_KEY)) {
                putObject(SERVERLIST_KEY, "[]");
            }
            if (!applicationCollection.has("firstLaunchKey")) {
                putBoolean("firstLaunchKey", true);
            }

            // If the nested value exists but isn't a JSON object, the exception is swallowed and
            // the cached field keeps its earlier value, which is null on a first load.
            try {
                if (!applicationCollection.has(REPOSITORY_PREFERENCES_KEY)) {
                    // The new object is both cached and stored inside the collection, so later
                    // edits made through the field reach the saved data.
                    putObject(REPOSITORY_PREFERENCES_KEY, repositoryPreferences = new JSONObject());
                } else {
                    repositoryPreferences = applicationCollection.getJSONObject(REPOSITORY_PREFERENCES_KEY);
                }
            } catch (JSONException ignore) { }
            try {
                if (!applicationCollection.has(APPLICATION_PREFERENCES_KEY)) {
                    putObject(APPLICATION_PREFERENCES_KEY, applicationPreferences = new JSONObject());
                } else {
                    applicationPreferences = applicationCollection.getJSONObject(APPLICATION_PREFERENCES_KEY);
                }
            } catch (JSONException ignore) { }
        }
    }

    /**
     * Returns null before load and when the stored value is missing or empty; setPasscode stores
     * the empty string to mean that no passcode is set.
     */
    @Nullable
    public synchronized char[] getPasscode() {
        if (initialized) {
            final String passcode = JsonUtils.getJsonString(applicationCollection, PASSCODE_KEY);
            return (passcode != null && !TextUtils.isEmpty(passcode)) ? passcode.toCharArray() : null;
        }
        return null;
    }

    /**
     * A null passcode disables the PIN. It throws IllegalStateException when device management
     * forces a PIN; otherwise it stores an empty string, attaches the shared ApplicationState's
     * security controller to the given state and posts false. A non-null passcode is stored as a
     * string and posts true.
     */
    public void setPasscode(@Nullable char[] passcode, ApplicationState applicationState) {
        final String passcodeStr = (passcode == null) ? null : new String(passcode);
        if (passcodeStr == null && applicationState.appModule.getMdmPolicy().isPinForced()) {
            throw new IllegalStateException("PIN mustn't be disabled, it is forced via Mobile Device Management.");
        }

        putObject(PASSCODE_KEY, (passcodeStr != null) ? passcodeStr : "");
        if (passcodeStr == null) {
            ApplicationState.instance.appModule.securityController().attach(applicationState);
        }
        setPasscodeSet(passcodeStr != null);
    }

    public void refreshPasscodeState() {
        setAnalyticsEnabled(isAnalyticsEnabled());
        setPasscodeSet(getPasscode() != null);
    }

    public void setAnalyticsEnabled(final boolean enabled) {
        // Posts only when there is no value yet or the new flag differs from the current one;
        // postValue delivers on the main thread later, so getValue can still return the old value
        // right after this call.
        if (analyticsEnabledState.getValue() == null || !enabled == analyticsEnabledState.getValue()) {
            analyticsEnabledState.postValue(enabled);
        }
    }

    public void setPasscodeSet(final boolean set) {
        if (passcodeSetState.getValue() == null || !set == passcodeSetState.getValue()) {
            passcodeSetState.postValue(set);
        }
    }

    public synchronized boolean isAnalyticsEnabled() {
        // A missing or unreadable value counts as disabled.
        return applicationCollection.optBoolean(ANALYTICS_KEY, false);
    }

    public synchronized boolean isPasscodeWipeout() {
        try {
            return applicationCollection.has(PASSCODE_WIPEOUT_KEY) && applicationCollection.getBoolean(PASSCODE_WIPEOUT_KEY);
        } catch (JSONException ignore) { }
        return false;
    }

    public synchronized boolean isFingerprintEnabled() {
        try {
            // Unlike the other flags, this one defaults to on: a missing key returns true, and
            // only an unreadable value returns false.
            return !applicationCollection.has(USE_FINGERPRINT_KEY) || applicationCollection.getBoolean(USE_FINGERPRINT_KEY);
        } catch (JSONException ignore) { }
        return false;
    }

    /**
     * Returns 1 when the key is unset and 0 when the stored value can't be read as an int.
     */
    public synchronized int getPasscodeDelay() {
        try {
            // Defaults to the delay of PinDelayOption.ONE
            return applicationCollection.has(PASSCODE_DELAY_KEY) ?
                applicationCollection.getInt(PASSCODE_DELAY_KEY) : 1;
        } catch (JSONException ignore) {
            return 0;
        }
    }

    /**
     * The three put methods differ only in value type; each one sets hasChanges but doesn't save.
     */
    public synchronized void putInt(final String key, final int value) {
        try {
            applicationCollection.put(key, value);
            hasChanges = true;
        } catch (JSONException ignore) { }
    }

    public synchronized void putObject(final String key, final Object value) {
        try {
            applicationCollection.put(key, value);
            hasChanges = true;
        } catch (JSONException ignore) { }
    }

    public synchronized void putBoolean(final String key, final boolean value) {
        try {
            applicationCollection.put(key, value);
            hasChanges = true;
        } catch (JSONException ignore) { }
    }


    /**
     * Joins two ids with the delimiter, so "s1" and "r2" give "s1__r2"; repositoryPreferences keys
     * use this format.
     */
    public String concatKeys(final String serverId, final String applicationId) {
        return serverId + PREFERENCES_KEY_DELIMITER + applicationId;
    }

    /**
     * Four-part key using the same delimiter, for example "s1__a1__p1__u1".
     */
    public String buildPreferenceKey(final String serverId, final String applicationId,
        final String project, final String userName) {
        return String.format("%s__%s__%s__%s", serverId, applicationId, project, userName);
    }

    /**
     * Each null part becomes the lazy wildcard ".*?", and each given part is quoted so regex
     * characters match literally; the user name is first lowercased with the default locale. The
     * pattern must match the whole key, and wildcards can span delimiters, so an all-null call
     * matches any key containing at least three delimiters.
     */
    public Pattern buildMatchPattern(@Nullable String serverId, @Nullable String applicationId,
        @Nullable String project, @Nullable String userName) {
        serverId = (serverId == null) ? ".*?" : Pattern.quote(serverId);
        applicationId = (applicationId == null) ? ".*?" : Pattern.quote(applicationId);
        project = (project == null) ? ".*?" : Pattern.quote(project);
        userName = (userName == null) ? ".*?" : Pattern.quote(userName.toLowerCase(Locale.getDefault()));
        return Pattern.compile(buildPreferenceKey(serverId, applicationId, project, userName));
    }

    /**
     * Two-part form: serverId "s1" with a null repository matches every key starting with "s1__",
     * including keys whose repository part itself contains the delimiter.
     */
    public Pattern buildRepositoryPattern(@Nullable String serverId,
            @Nullable String repositoryID) {
        serverId = (serverId == null) ? ".*?" : Pattern.quote(serverId);
        repositoryID = (repositoryID == null) ? ".*?" : Pattern.quote(repositoryID);
        return Pattern.compile(concatKeys(serverId, repositoryID));
    }

    /**
     * Builds a fresh list of wrappers for every repositoryPreferences key matching the server and
     * repository, each flagged by whether its server part equals the demo server's id.
     */
    public synchronized List<ObservableSession> getRepositoryPreferences(final String serverID,
            final String repositoryID) {

        final Pattern pattern = buildRepositoryPattern(serverID, repositoryID);
        final Iterator<String> preferenceIterator = repositoryPreferences.keys();
        List<ObservableSession> repoPrefs = new LinkedList<>();

        // Takes the first server flagged as the demo server, holding the list lock while scanning
        // the shared list.
        final SessionData dashboardState = SessionManager.getInstance().dashboardState;
        DashboardServer serverSession = null;
        synchronized (SessionData.listLock) {
            for (DashboardServer session : dashboardState.serverList) {
                if (session.customValues.demoServer) {
                    serverSession = session;
                    break;
                }
            }
        }
        // With no such server the id is null, so no entry is marked as belonging to it.
        final String applicationServerID = serverSession == null ? null : serverSession.getServerId();
        while (preferenceIterator.hasNext()) {
            final String key = preferenceIterator.next();
            try {
                if (!pattern.matcher(key).matches()) {
                    continue;
                }
                // Does this pref book belong to the application server
                final Scanner preferenceScanner = new Scanner(key).useDelimiter(KEY_DELIMITER_PATTERN);
                final boolean belongsToApplicationServer = preferenceScanner.hasNext() &&
                    preferenceScanner.next().equals(applicationServerID);

                // Each call creates new wrapper objects and registers the shared observer on each
                // one.
                final ObservableSession value = new ObservableSession(key, belongsToApplicationServer,
                    repositoryPreferences.getJSONObject(key));
                value.addObserver(preferenceObserver);
                repoPrefs.add(value);
            } catch (final JSONException innerException) {
                // Entries that can't be read are skipped
            }
        }

        return repoPrefs;

    }

    /**
     * Returns null for a null server, a null repository id or a JSON failure. An existing entry is
     * wrapped; a missing one is created, stored in repositoryPreferences as JSON right away
     * without setting hasChanges, and then returned.
     */
    public synchronized ObservableSession getOrCreateRepositoryPreference(
        final DashboardServer applicationServer, final String repositoryID) {
        if (applicationServer == null || repositoryID == null) {
            return null;
        }
        String serverID = applicationServer.getServerId();
        String key = concatKeys(serverID, repositoryID);
        try {
            ObservableSession value;
            if (repositoryPreferences.has(key)) {
                value = new ObservableSession(
                    key, applicationServer.customValues.demoServer,
                    repositoryPreferences.getJSONObject(key)
                );
            } else {
                value = new ObservableSession(key, applicationServer.customValues.demoServer);
                repositoryPreferences.put(key, value.toJson());
            }
            value.addObserver(preferenceObserver);
            return value;
        } catch (final JSONException je) {
            return null;
        }
    }

    /**
     * Walks every key of applicationPreferences, restores an AppPreferences from each matching
     * string value and attaches the shared observer; unreadable entries are left out.
     */
    public synchronized List<AppPreferences> findApplicationPreferences(
        @Nullable final String serverId, @Nullable final String applicationId,
        @Nullable final String project, @Nullable final String userName) {

        final Pattern pattern = buildMatchPattern(serverId, null, null, null);

        final Iterator<String> preferenceIterator = applicationPreferences.keys();
        final List<AppPreferences> appPrefs = new LinkedList<>();
        while (preferenceIterator.hasNext()) {
            final String key = preferenceIterator.next();
            try {
                if (pattern.matcher(key).matches()) {
                    AppPreferences value = AppPreferences.restoreState(key,
                        applicationPreferences.getString(key), null);
                    value.addObserver(preferenceObserver);
                    appPrefs.add(value);
                }
            } catch (final JSONException innerException) {
                // Entries that can't be read are skipped
            }
        }
        return appPrefs;
    }

    /**
     * Clears hasChanges before writing, lowers the calling thread's priority to background,
     * encrypts the JSON text to hex and commits it synchronously. A null or empty encryption
     * result leaves the stored data unchanged.
     */
    public synchronized void save() {
        hasChanges = false;

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        String data = EncryptionUtils.encryptToHex(applicationCollection.toString());
        if ((data != null) && (data.length() > 0)) {
            ApplicationCollection.getPreferences().edit().putString(ApplicationCollection.createKey(APPLICATION_COLLECTION_KEY), data).commit();
        }
    }

    /**
     * Clears the flag and starts a new thread running DatabaseUpgradeNotifier.REFRESH_ACTION;
     * nothing here waits for that thread.
     */
    public synchronized void saveAsync() {
        hasChanges = false;
        new Thread(DatabaseUpgradeNotifier.REFRESH_ACTION).start();
    }

    /**
     * Saves only when a put or a removal has marked changes since the last save started.
     */
    public synchronized void saveIfChanged() {
        if (hasChanges) {
            saveAsync();
        }
    }

    /**
     * Deletes what is stored for one server in two locked passes: first its application
     * preferences along with their screenshots and settings entries, then its repository
     * preference keys. Each pass saves only if it changed anything.
     */
    public void removePreferences(final DashboardServer applicationServer) {
        final String serverID = applicationServer.getServerId();
        synchronized (this) {
            // Calls the synchronized finder while already holding the same monitor, which works
            // because Java locks are reentrant.
            List<AppPreferences> appPrefs = findApplicationPreferences(serverID, null, null, null);
            if (!appPrefs.isEmpty()) {
                for (AppPreferences applicationPreferences : appPrefs) {
                    final String thumbnailCollectionId = applicationPreferences.data.thumbnailCollectionId;
                    // Each entry gets its own thread for screenshot deletion, and the loop doesn't
                    // wait for any of them.
                    new Thread(new DeleteScreenshotsTask(thumbnailCollectionId)).start();
                    final String settingsKey = applicationPreferences.data.sessionId;
                    // The settings entry keyed by the session id is removed and saved under the
                    // SettingsStore class lock.
                    synchronized (SettingsStore.class) {
                        SettingsStore.sSettings.remove(settingsKey);
                        SettingsStore.sDirty = true;
                        SettingsStore.save();
                    }

                    ApplicationCollection.applicationPreferences.remove(applicationPreferences.data.rawJson);
                    // Detaches all observers so the removed entry stops reporting changes.
                    applicationPreferences.deleteObservers();
                }
                hasChanges = true;
                saveIfChanged();
            }
        }
        synchronized (this) {
            final Pattern pattern = buildRepositoryPattern(serverID, null);
            final Iterator<String> preferenceIterator = repositoryPreferences.keys();

            while (preferenceIterator.hasNext()) {
                final String key = preferenceIterator.next();
                if (pattern.matcher(key).matches()) {
                    // Removing through the iterator deletes the key from the nested object, which
                    // is part of the saved collection.
                    preferenceIterator.remove();
                    hasChanges = true;
                }
            }
            saveIfChanged();
        }

        passcodeDelayState.postValue(applicationServer.serverConfig.serverId);
    }
}
