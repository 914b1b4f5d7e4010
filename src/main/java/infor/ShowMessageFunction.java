/*
 * Four-argument function reference bound to a receiver. Invoking it casts the receiver to
 * BarcodeScannerActivity and forwards the style, text and fourth argument to updateTooltip,
 * passing null for the third.
 */
package infor;

import kotlin.Unit;

public final class ShowMessageFunction extends ReflectiveField implements FourArgFunction {
    public ShowMessageFunction(final Object obj) {
        super(4, obj, BarcodeScannerActivity.class, "showMessage", "showMessage(Lcom/branerix/android/commonui/tooltip/CUITooltipConfig$Type;Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/Integer;)V", 0);
    }

    @Override
    public Object invoke(final Object obj, final Object obj2, final Object obj3, final Object obj4) {
        BarcodeScannerActivity.updateTooltip((BarcodeScannerActivity) this.receiver, (Tooltip.Style) obj, (String) obj2, null, (Integer) obj4);
        return Unit.INSTANCE;
    }
}
