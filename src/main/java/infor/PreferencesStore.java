package infor;

/**
 * What ServiceLocator.getPreferences hands out (the measurement library's stored preferences); no caller reads a member.
 */
public final class PreferencesStore {
}
