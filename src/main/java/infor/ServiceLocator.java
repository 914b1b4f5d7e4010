/*
 * Declares five getters, each returning a service or the Android Context, supplied by
 * implementers.
 */
package infor;

import android.content.Context;

public interface ServiceLocator {
	AnalyticsLog getAnalytics();
	Clock2 getRepository();
	PreferencesStore getPreferences();
	FormatterFactory getCrashReporter();
	Context getContext();
}
