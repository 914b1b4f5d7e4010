/*
 * Forwards app events to Firebase Analytics and controls collection for both Analytics and
 * Crashlytics. Both clients come from lazy fields, built by AnalyticsSupplier and
 * CrashlyticsSupplier the first time a getter runs. initialize has to run before logEvent or
 * setEnabled, because the analytics supplier fetches the default FirebaseApp that initialize
 * creates.
 */
package infor;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class AnalyticsTracker2 implements CryptoHelper {
    /**
     * Kotlin's lazy evaluates the supplier once, on the first getValue, and returns the same
     * object afterwards.
     */
    public final Lazy analyticsLazy = LazyKt.lazy(AnalyticsSupplier.INSTANCE);
    public final Lazy crashlyticsLazy = LazyKt.lazy(CrashlyticsSupplier.INSTANCE);

    @Override
    public void logEvent(TrackableEvent trackableEvent) {
        Intrinsics.checkNotNullParameter(trackableEvent, "event");
        Bundle bundle = new Bundle();
        Map<String, String> params = trackableEvent.getParameters();
        // A null parameter map is allowed and sends the event with an empty bundle.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Every value goes in as a string, so numeric parameters arrive in Firebase as
                // text.
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        getAnalytics().logEvent(trackableEvent.getEventName(), bundle);
    }

    @Override
    public void initialize(Context context, boolean z) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Must come before the getters, since the first getAnalytics call resolves the default
        // FirebaseApp.
        FirebaseApp.initializeApp(context);
        getAnalytics().setAnalyticsCollectionEnabled(z);
        // Crashlytics starts disabled by its supplier, so this call is what switches collection on
        // when z is true.
        getCrashlytics().setCollectionEnabled(z);
    }

    public final FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) this.analyticsLazy.getValue();
    }

    public final CrashlyticsClient getCrashlytics() {
        return (CrashlyticsClient) this.crashlyticsLazy.getValue();
    }

    @Override
    public void setEnabled(boolean z) {
        getAnalytics().setAnalyticsCollectionEnabled(z);
        if (!z) {
            // Withdrawn consent also drops what was collected so far.
            getAnalytics().resetAnalyticsData();
        }
        getCrashlytics().setCollectionEnabled(z);
        if (!z) {
            getCrashlytics().deleteUnsentReports();
        }
    }
}
