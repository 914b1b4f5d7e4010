/*
 * Holds Crashlytics settings in an atomic reference that the constructor seeds with defaults and
 * getCachedSettings reads back. readCachedSettings parses settings JSON from the overrides
 * provider and returns null when it is absent, unparsable or expired, or when any step throws. The
 * collaborators passed to the constructor are only stored here.
 */
package infor;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class CrashlyticsSettingsManager implements SettingsProvider {
    public final AtomicReference<CrashlyticsSettings> cachedSettings = new AtomicReference<>();
    /**
     * Starts out holding a new ResultSource instance rather than null.
     */
    public final AtomicReference<ResultSource<SettingsSnapshot>> settingsTask = new AtomicReference<>(new ResultSource<>());
    public final Context context;
    public final SettingsSource settingsFileProvider;
    public final Intrinsics clock;
    public final DispatchTask2 settingsParser;
    public final ConfigOverridesProvider configOverridesProvider;
    public final TaggedWorker taggedWorker;
    public final TaskScheduler scheduler;

    public CrashlyticsSettingsManager(Context context2, SettingsSource settingsSource, Intrinsics clock, DispatchTask2 parser, ConfigOverridesProvider overridesProvider, TaggedWorker worker, TaskScheduler taskScheduler) {
        this.context = context2;
        this.settingsFileProvider = settingsSource;
        this.clock = clock;
        this.settingsParser = parser;
        this.configOverridesProvider = overridesProvider;
        this.taggedWorker = worker;
        this.scheduler = taskScheduler;
        // Default settings, used until cached or fetched settings are available.
        JSONObject defaults = new JSONObject();
        // The JSONObject is empty, so each opt lookup returns its fallback: 8 custom exception
        // events and collect_reports true.
        int maxCustomExceptionEvents = defaults.optInt("max_custom_exception_events", 8);
        FlagPair sessionSettings = new FlagPair(maxCustomExceptionEvents, 4);
        boolean collectReports = defaults.optBoolean("collect_reports", true);
        BooleanHolder featureSettings = new BooleanHolder(collectReports, 0);
        long expiresAtMillis = SettingsUtils.getExpiresAtMillis(clock, 3600L, defaults);
        this.cachedSettings.set(new SettingsData(expiresAtMillis, null, sessionSettings, featureSettings, 0, 3600));
    }

    // Behavior 2 skips the cache; behavior 3 also accepts expired settings.
    public final SettingsData readCachedSettings(int behavior) {
        // Declared outside the first try so that the second try can still return it.
        SettingsData settings;
        try {
            if (SaveModeResolver.matches(2, behavior)) {
                return null;
            }
            JSONObject loadSettingsJson = this.configOverridesProvider.loadSettingsJson();
            // A missing settings JSON means nothing is cached, and the caller gets null, as on
            // every failure path below.
            if (loadSettingsJson == null) {
                Log.isLoggable("FirebaseCrashlytics", 3);
                return null;
            }
            settings = this.settingsParser.parseSettings(loadSettingsJson);
            if (settings == null) {
                return null;
            }
            loadSettingsJson.toString();
            Log.isLoggable("FirebaseCrashlytics", 3);
            long currentTimeMillis = System.currentTimeMillis();
            // Expiry is strict: settings with expiresAtMillis 1000 read at time 1000 are still
            // returned, while at 1001 they are dropped unless behavior matches 3.
            if (!SaveModeResolver.matches(3, behavior) && settings.expiresAtMillis < currentTimeMillis) {
                Log.isLoggable("FirebaseCrashlytics", 3);
                return null;
            }
        } catch (Exception e) {
            // Any exception from loading or parsing is swallowed and reported as null, so callers
            // see a failure the same way as an empty cache.
            return null;
        }
        try {
            Log.isLoggable("FirebaseCrashlytics", 3);
            return settings;
        } catch (Exception e) {
            return settings;
        }
    }

    public CrashlyticsSettings getCachedSettings() {
        return this.cachedSettings.get();
    }
}
