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
    public final Lazy analyticsLazy = LazyKt.lazy(AnalyticsSupplier.INSTANCE);
    public final Lazy crashlyticsLazy = LazyKt.lazy(CrashlyticsSupplier.INSTANCE);

    @Override
    public void logEvent(TrackableEvent trackableEvent) {
        Intrinsics.checkNotNullParameter(trackableEvent, "event");
        FirebaseAnalytics analytics = getAnalytics();
        String name = trackableEvent.getName();
        DispatchTask2 dispatchTask2 = new DispatchTask2(15);
        Map<String, String> params = trackableEvent.getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(value, "value");
                ((Bundle) dispatchTask2.delegate).putString(key, value);
            }
        }
        Bundle bundle = (Bundle) dispatchTask2.delegate;
        analytics.a.logEventInternal(null, name, bundle, false, true, null);
    }

    @Override
    public void initialize(Context context, boolean z) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Runs before the first getAnalytics call, because the lazy supplier uses
        // FirebaseApp.getInstance().
        FirebaseApp.e(context);
        AppMeasurementHost appMeasurementHost = getAnalytics().a;
        Boolean enabled = z;
        Objects.requireNonNull(appMeasurementHost);
        // Posted to the executor, so the flag is applied asynchronously, after this method
        // returns.
        appMeasurementHost.executor.execute(new CollectionEnabledTask(appMeasurementHost, enabled));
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
        AppMeasurementHost measurementHost = getAnalytics().a;
        Boolean enabled = z;
        Objects.requireNonNull(measurementHost);
        measurementHost.executor.execute(new CollectionEnabledTask(measurementHost, enabled));
        if (!z) {
            AppMeasurementHost appMeasurementHost = getAnalytics().a;
            Objects.requireNonNull(appMeasurementHost);
            appMeasurementHost.executor.execute(new AnalyticsResetTask(appMeasurementHost));
        }
        getCrashlytics().setCollectionEnabled(z);
        if (!z) {
            CrashlyticsInternals crashlyticsInternals = getCrashlytics().core.controller;
            crashlyticsInternals.sendReportsDecision.setResult(Boolean.FALSE);
            Task<Void> task = crashlyticsInternals.reportActionSource.task;
        }
    }
}
