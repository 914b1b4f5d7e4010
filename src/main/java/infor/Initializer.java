/*
 * Constructor-only class. It initializes Initializers with the context, then queues two tasks on
 * the shared TaskRunner: one built from the proxy string and one from settingsSource.
 */
package infor;

import android.content.Context;

import java.util.HashMap;
import java.util.Objects;

public final class Initializer {

	public Initializer(Context context, SettingsSource settingsSource, OverlayMarker overlayMarker, String proxy) {
		new HashMap<>();
		new HashMap<>();

		context.getPackageName();

		Initializers.init(context);
		TaskRunner.getInstance().submit(new StringLookupTask(proxy, 0));

		TaskRunner taskRunner = TaskRunner.getInstance();
		// A null settingsSource fails here, after the first task is already queued.
		Objects.requireNonNull(settingsSource);
		taskRunner.submit(new SettingsTask(settingsSource, 0));
	}
}
