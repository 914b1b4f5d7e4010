/*
 * Builds one AnalyticsBridge from the FirebaseApp, Context and EventSubscriber held by the
 * registry on the first call, and returns that same bridge on later calls. The bridge is created
 * under a lock on AnalyticsBridge.class, with the null check repeated inside it, so a caller that
 * loses the race reuses the bridge another caller built.
 */
package infor;

import android.content.Context;
import android.os.Bundle;

import java.util.Objects;

public final class AnalyticsRegistrar implements Transformer {
  public static final Transformer instance = new AnalyticsRegistrar();

  @Override
  public final Object transform(ProviderRegistry registry) {
    com.google.firebase.FirebaseApp app = registry.get(com.google.firebase.FirebaseApp.class);
    Context context = registry.get(Context.class);
    EventSubscriber subscriber = registry.get(EventSubscriber.class);
    // A missing dependency, or a context without an application context, fails with a
    // NullPointerException carrying "null reference" before any bridge is built.
    Objects.requireNonNull(app, "null reference");
    Objects.requireNonNull(context, "null reference");
    Objects.requireNonNull(subscriber, "null reference");
    Objects.requireNonNull(context.getApplicationContext(), "null reference");
    if (AnalyticsBridge.instance == null) {
      synchronized (AnalyticsBridge.class) {
        if (AnalyticsBridge.instance == null) {
          Bundle bundle = new Bundle(1);
          // Only when app.isDefaultApp() is true is app.isDataCollectionDefaultEnabled() passed as dataCollectionDefaultEnabled; otherwise
          // the bundle stays empty.
          if (app.isDefaultApp()) {
            subscriber.subscribe(EmptyHolder.class, Runnable::run, CollectionChangeHandler.INSTANCE);
            bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
          }
          AnalyticsBridge.instance = new AnalyticsBridge(AppMeasurementHost.getInstance(context, null, null, null, bundle).delegate);
        }
      }
    }
    return AnalyticsBridge.instance;
  }

}
