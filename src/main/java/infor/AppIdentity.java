/*
 * Records the app's package name and the signature string from SignatureHelper at construction,
 * and in the same constructor submits two lookup tasks to the shared TaskRunner, keeping their
 * pending results in idFuture and keyFuture. The token feeds the first task and the clock feeds
 * the second. lastTimestamps starts empty.
 */
package infor;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppIdentity {
  public final String packageName;
  public final String appSignature;
  public final Map<EventKey, Long> lastTimestamps = new HashMap<>();
  public static SharedSupplier<String> instanceFuture;
  public final Outcome<String> idFuture;
  public final Outcome<String> keyFuture;
  public final TimeSource clock;
  public final SettingsStore settings;
  public final String token;

  public AppIdentity(Context context, TimeSource clock, SettingsStore settings, String token) {
    packageName = context.getPackageName();
    appSignature = SignatureHelper.getSignature(context);
    this.clock = clock;
    this.settings = settings;
    this.token = token;
    idFuture = TaskRunner.getInstance().submit(new StringLookupTask(token, 2));
    keyFuture = TaskRunner.getInstance().submit(new CallableTask2(clock, 2));
  }
}
