/*
 * Singleton one-argument function that casts its argument to WrappedException, throws if it is
 * null, and otherwise does nothing but return Unit.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ChangeHandler extends FunctionBase implements Transformer3 {
    public static final ChangeHandler INSTANCE = new ChangeHandler();

    public ChangeHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkParameterIsNotNull((WrappedException) o, "it");
        return Unit.INSTANCE;
    }
}
