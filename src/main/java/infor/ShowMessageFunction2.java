/*
 * Function reference to BarcodeScannerConfig's four-argument showMessage. invoke passes the style,
 * the text and the fourth argument to updateTooltip on the receiver, sends null in place of the
 * third argument, and returns Unit.
 */
package infor;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ShowMessageFunction2 extends FunctionReferenceImpl implements FourArgFunction {
    public ShowMessageFunction2(Object receiver) {
        super(4, receiver, BarcodeScannerConfig.class, "showMessage", "showMessage(Lcom/branerix/android/commonui/tooltip/CUITooltipConfig$Type;Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/Integer;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Tooltip.Style style = (Tooltip.Style) obj;
        String text = (String) obj2;
        Integer num = (Integer) obj4;
        BarcodeScannerConfig.updateTooltip((BarcodeScannerConfig) this.receiver, style, text, null, num);
        return Unit.INSTANCE;
    }
}
