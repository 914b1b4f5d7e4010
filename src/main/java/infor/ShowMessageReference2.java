/*
 * Wraps the showMessage method of a BarcodeScannerActivity as a four-argument Kotlin function
 * value. invoke casts the arguments, forwards the first, second and fourth to updateTooltip with
 * null for the third, and always returns Unit.
 */
package infor;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReference;

public final class ShowMessageReference2 extends FunctionReference implements Function4 {

    public ShowMessageReference2(Object obj) {
        super(4, obj, BarcodeScannerActivity.class, "showMessage", "showMessage(Lcom/branerix/android/commonui/tooltip/CUITooltipConfig$Type;Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/Integer;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Tooltip.Style type = (Tooltip.Style) obj;
        String message = (String) obj2;
        Integer num2 = (Integer) obj4;
        BarcodeScannerActivity.updateTooltip((BarcodeScannerActivity) this.receiver, type, message, null, num2);
        return Unit.INSTANCE;
    }
}
