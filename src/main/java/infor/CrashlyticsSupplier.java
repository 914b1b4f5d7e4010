/*
 * Hands out the shared CrashlyticsClient singleton for a lazy field, with collection switched off.
 * Reporting stays disabled until a later setCollectionEnabled(true) call.
 */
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
        CrashlyticsClient crashlyticsClient = CrashlyticsClient.INSTANCE;
        crashlyticsClient.setCollectionEnabled(false);
        return crashlyticsClient;
    }
}
