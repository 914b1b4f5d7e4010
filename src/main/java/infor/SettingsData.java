package infor;

/**
 * Crash-reporting settings read from a settings response (SettingsJsonParser.parseSettings): when
 * they expire, the "app", "session" and "features" parts, the settings version and how long (in
 * seconds) they may be cached.
 */
public final class SettingsData {
    public final long expiresAtMillis;
    public final AppSettingsData appData;
    public final FlagPair sessionData;
    public final BooleanHolder featuresData;
    public final int settingsVersion;
    public final int cacheDuration;

    public SettingsData(long expiresAtMillis, AppSettingsData appData, FlagPair sessionData, BooleanHolder featuresData, int settingsVersion, int cacheDuration) {
        this.expiresAtMillis = expiresAtMillis;
        this.appData = appData;
        this.sessionData = sessionData;
        this.featuresData = featuresData;
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
    }
}
