/*
 * Wraps the barcode scanner activity's showMessage as a four-argument Kotlin function. invoke
 * forwards to m, which returns Unit because the target returns nothing.
 */
package infor;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function4;

/**
 * Reference to the four-argument showMessage of the activity; the third argument is not passed on.
 */
public final class ShowMessageReference extends FunctionReferenceImpl implements Function4 {
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return m(obj, obj2, obj3, obj4);
    }

    public Object m(Object obj, Object obj2, Object obj3, Object obj4) {
        CUITooltipConfig.Type type = (CUITooltipConfig.Type) obj;
        String str = (String) obj2;
        Integer timeToLiveMs = (Integer) obj4;
        // The casts throw ClassCastException if a caller passes other types, e.g. a Long for the
        // time to live.
        CUIBarcodeScannerActivity.accessShowMessage((CUIBarcodeScannerActivity) g, type, str, null, timeToLiveMs);
        return Unit.INSTANCE;
    }

    public ShowMessageReference(Object receiver) {
        // The name and JVM descriptor identify the target method, and the arity 4 matches
        // Function4.
        super(4, receiver, CUIBarcodeScannerActivity.class, "showMessage",
                "showMessage(Lcom/branerix/android/commonui/tooltip/CUITooltipConfig$Type;Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/Integer;)V",
                0);
    }
}
