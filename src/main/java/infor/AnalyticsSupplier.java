/*
 * Supplies the process-wide FirebaseAnalytics instance on demand, for use as a lazy initializer.
 * The instance lives in a static AnalyticsHolder field that is created at most once, under
 * AnalyticsHolder.lock. FirebaseApp must already be initialized before invoke runs, because the
 * default app is fetched here.
 */
package infor;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class AnalyticsSupplier extends FunctionBase implements Function0 {
    public static final AnalyticsSupplier INSTANCE = new AnalyticsSupplier();

    public AnalyticsSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        FirebaseAnalytics current = AnalyticsHolder.firebaseAnalytics;
        // Lazily create the shared instance, double-checked under the holder's lock
        if (AnalyticsHolder.firebaseAnalytics == null) {
            synchronized (AnalyticsHolder.lock) {
                if (AnalyticsHolder.firebaseAnalytics == null) {
                    // getInstance looks up the default app, so FirebaseApp.initializeApp has to
                    // have run earlier in the process.
                    FirebaseApp firebaseApp = FirebaseApp.getInstance();
                    // The application context is passed rather than any caller context, so the
                    // shared instance does not hold a shorter-lived one.
                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                }
            }

        }
        // The field is re-read after the lock so that a value set by another thread is returned.
        FirebaseAnalytics firebaseAnalytics2 = AnalyticsHolder.firebaseAnalytics;
        // Throws NullPointerException if creation left the field null, so callers never receive
        // null.
        Intrinsics.checkNotNull(firebaseAnalytics2);
        return firebaseAnalytics2;
    }
}
