/*
 * Runs a one-off migration of legacy app data when the stored version is older than the installed
 * version code. It returns FALSE if no version is recorded, if the stored version is not older, or
 * if the package lookup fails; otherwise it returns TRUE. A ValueMatcher built from the stored
 * version decides which groups of steps run: server and repository settings, preference migration,
 * and moving directories. The steps edit legacySettings in place and hand appState and extras to
 * the coordinator's migrators. Because create copies every captured input, each invoke runs on a
 * new instance.
 */
package infor;

import android.content.pm.PackageManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.collections.EmptyList;

@DebugMetadata(c = "com.branerix.dashboards.preferences.collections.usecase.LegacyDataMigrationUseCase$invoke$2", f = "LegacyDataMigrationUseCase.kt", l = {}, m = "invokeSuspend")
/* compiled from: LegacyDataMigrationUseCase.kt */
public final class LegacyDataMigrationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Version from the previous install; -1 means none is recorded, so invokeSuspend returns FALSE
    // without migrating.
    public final int fromVersion;
    public final LegacyDataMigrationUseCase coordinator;
    public final JSONObject legacySettings;
    public final JSONObject appState;
    public final JSONObject extras;

    public LegacyDataMigrationCoroutine(int fromVersion, LegacyDataMigrationUseCase coordinator, JSONObject legacySettings, JSONObject appState, JSONObject extras, Continuation<? super LegacyDataMigrationCoroutine> continuation) {
        // Arity 2 matches the Function2 contract of invoke(scope, continuation).
        super(2, (Continuation) continuation);
        this.fromVersion = fromVersion;
        this.coordinator = coordinator;
        this.legacySettings = legacySettings;
        this.appState = appState;
        this.extras = extras;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Copies all captured inputs into a new instance, so invoke never reuses the state of an
        // earlier run.
        return (Continuation<Unit>) (Continuation) new LegacyDataMigrationCoroutine(this.fromVersion, this.coordinator, this.legacySettings, this.appState, this.extras, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // There are no suspension points, so invokeSuspend returns its Boolean result straight
        // through to the caller.
        return ((LegacyDataMigrationCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Set only after migrateSettings finishes in the first group, so the later group does not
        // run it a second time.
        boolean settingsMigrated = false;
        try {
            if (this.fromVersion == -1) {
                return Boolean.FALSE;
            }
            ApplicationCollection preferenceStore = ApplicationCollection.INSTANCE;
            PackageManager packageManager = this.coordinator.context.getPackageManager();
            String packageName = this.coordinator.context.getPackageName();
            // Nothing to migrate when the stored version is not older than the installed one
            if (this.fromVersion >= packageManager.getPackageInfo(packageName, 0).versionCode % 10000000) {
                return Boolean.FALSE;
            }
            // Each group below is tested in its own if, not an else-if chain, so the version alone
            // decides which groups run.
            ValueMatcher valueMatcher = new ValueMatcher(this.fromVersion, null, 2);
            LegacyDataMigrationUseCase coordinator = this.coordinator;
            JSONObject legacySettings = this.legacySettings;
            JSONObject appState = this.appState;
            JSONObject extras = this.extras;
            if (valueMatcher.matches(3, 4)) {
                List<DashboardServer> list = null;
                HashMap<String, DashboardServer> hashMap = null;
                try {
                    // A missing server array or a null parse result becomes an empty list, so the
                    // loops below never see null.
                    JSONArray serverArray = coordinator.legacyServerReader.readServerArray(legacySettings);
                    if (serverArray == null) {
                        list = null;
                    } else {
                        list = coordinator.serverParser.parseServers(serverArray, coordinator.serverOptionsReader.readOptions(legacySettings));
                    }
                    if (list == null) {
                        list = (List) EmptyList.INSTANCE;
                    }
                    // Maps server id text to its server; if two servers share an id, the later one
                    // replaces the earlier.
                    hashMap = new HashMap<>(list.size());
                    for (DashboardServer dashboardServer : list) {
                        String serverId = dashboardServer.getServerIdText();
                        hashMap.put(serverId, dashboardServer);
                    }
                    // A JSONException here or earlier leaves settingsMigrated false, which skips
                    // the passcode and repository steps.
                    coordinator.settingsMigrator.migrateSettings(legacySettings, appState, extras);
                    settingsMigrated = true;
                } catch (JSONException e) {
                    // The remaining steps of this migration are skipped
                }
                // list and hashMap are always assigned before settingsMigrated becomes true, so
                // they are non-null here.
                if (settingsMigrated) {
                    try {
                        // The key is removed only when it holds true; a stored false stays in
                        // legacySettings.
                        if (legacySettings.has("passcodeSavePass")) {
                            if (legacySettings.getBoolean("passcodeSavePass")) {
                                for (Object next : ApplicationCollection.INSTANCE.findApplicationPreferences(null, null, null, null)) {
                                    // Looks up each preference's server by its stored serverId; an
                                    // id with no entry in hashMap passes null.
                                    ObservableSession orCreateRepositoryPreference = ApplicationCollection.INSTANCE.getOrCreateRepositoryPreference(hashMap.get(((RecentFavoritesStore) next).data.serverId), ((RecentFavoritesStore) next).data.repositoryId);
                                    if (orCreateRepositoryPreference != null) {
                                        orCreateRepositoryPreference.applySaveLastPassword(true, false);
                                        orCreateRepositoryPreference.deleteObservers();
                                    }
                                    ((RecentFavoritesStore) next).deleteObservers();
                                }
                                legacySettings.remove("passcodeSavePass");
                            }
                        }
                        // getString throws JSONException if repositoryName or projectId is
                        // missing, which skips this whole step and leaves all three keys in place.
                        if (legacySettings.has("repositoryId")) {
                            String string = legacySettings.getString("repositoryId");
                            String string2 = legacySettings.getString("repositoryName");
                            String string3 = legacySettings.getString("projectId");
                            for (DashboardServer dashboardServer2 : list) {
                                // Every server gets the same last repository and project, and is
                                // marked dirty after each change.
                                dashboardServer2.customValues.lastRepositoryId = string;
                                dashboardServer2.state.dirty = true;
                                dashboardServer2.customValues.lastRepositoryName = string2;
                                dashboardServer2.state.dirty = true;
                                dashboardServer2.customValues.lastProject = new Project2(string3, string3, 0, true, true);
                                dashboardServer2.state.dirty = true;
                            }
                            // The three keys are removed only after saveServers returns, so a
                            // failed save leaves them for another attempt.
                            coordinator.serverStore.saveServers(legacySettings, list);
                            legacySettings.remove("repositoryId");
                            legacySettings.remove("repositoryName");
                            legacySettings.remove("projectId");
                        }
                    } catch (JSONException e2) {
                        // The remaining steps of this migration are skipped
                    }
                }
            }
            if (valueMatcher.matches(5, 7, 8)) {
                legacySettings.remove("lastVersion");
                if (!settingsMigrated) {
                    // Runs only when the first group did not already complete settings migration.
                    coordinator.settingsMigrator.migrateSettings(legacySettings, appState, extras);
                }
                // Preference migration sees legacySettings after lastVersion has been removed.
                coordinator.preferencesMigrator.migratePreferences(legacySettings, appState, extras);
            }
            if (valueMatcher.matches(20, 22, 23, 24)) {
                // Moves both the data folder and its temp folder under the app's files directory
                // to their new names.
                coordinator.fileMigrator.moveDirectory(new File(coordinator.context.getFilesDir(), "InforBI"), "InfordEPM");
                coordinator.fileMigrator.moveDirectory(new File(coordinator.context.getFilesDir(), "InforBItemp"), "InfordEPMtemp");
            }
            if (valueMatcher.matches(31, 32, 33, 41, 42, 43, 44, 45, 46, 54, 55, 56)) {
                coordinator.preferencesMigrator.migratePreferences(legacySettings, appState, extras);
            }
            if (valueMatcher.matches(58, 61, 62)) {
                int unused = Defaults.ZERO;
            }
            // Reached once the version checks pass, even if a caught JSONException skipped some
            // steps.
            return Boolean.TRUE;
        } catch (PackageManager.NameNotFoundException e4) {
            // A missing package record is reported as "not migrated" rather than thrown.
            return Boolean.FALSE;
        }
    }
}
