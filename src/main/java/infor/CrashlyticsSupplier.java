package infor;

import com.google.firebase.FirebaseApp;
import kotlin.jvm.functions.Function0;

public final class CrashlyticsSupplier extends FunctionBase implements Function0 {
    public static final CrashlyticsSupplier INSTANCE = new CrashlyticsSupplier();

    public CrashlyticsSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.a();
        CrashlyticsClient crashlyticsClient = firebaseApp.d_4.a(CrashlyticsClient.class);
        if (crashlyticsClient == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        crashlyticsClient.setCollectionEnabled(false);
        return crashlyticsClient;
    }
}
