/*
 * Relays measurement events to the listener inside the holder given at construction, repacking
 * each accepted event's name, timestamp and parameters into a new bundle sent with code 3.
 */
package infor;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import android.os.Bundle;

import java.util.HashSet;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {

	public final ListenerHolder holder;

	@Override
	public final void onEvent(String origin, String v, Bundle b, long t) {

		// Events with a null origin, the origin "crash", or a name in the blocked set are dropped.
		if (origin != null && !origin.equals("crash") && !((HashSet) EventFilter.blockedEvents).contains(v)) {

			// Forward the event name, its timestamp and its parameters to the listener
			final Bundle payload = new Bundle();
			payload.putString("name", v);
			payload.putLong("timestampInMillis", t);
			payload.putBundle("params", b);
			((AnalyticsConnector.AnalyticsConnectorListener) holder.listener).onMessageTriggered(3, payload);

		}

	}

	public AnalyticsEventForwarder(ListenerHolder h) {
		holder = h;
	}
}
