package infor;

import android.content.Context;

/**
 * Accessors for shared services and a Context.
 */
public interface ServiceLocator {
	com.google.android.gms.measurement.internal.b getAnalytics();
	Clock2 getRepository();
	PreferencesStore getPreferences();
	FormatterFactory getCrashReporter();
	Context getContext();
}
