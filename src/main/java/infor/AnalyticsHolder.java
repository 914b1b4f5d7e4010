/*
 * Holds a static, volatile analytics instance alongside a shared lock object.
 */
package infor;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHolder {

	public static volatile FirebaseAnalytics firebaseAnalytics;

	public static final Object lock = new Object();

}
