package infor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Observer that drops one value while the flag is set and forwards the other values to the
 * callback.
 *
 * @param <T> The data type of the observed values.
 */
public final class ConditionalObserver<T> implements ResultCallback2 {
    public final Ref.BooleanRef flag;
    public final Function1 callback;

    @Override
    public final void accept(Object t) {
        // Drops exactly one value. The flag is cleared on that call, and every later value reaches
        // the callback.
        if (flag.element) {
            flag.element = false;
        } else {
            callback.invoke(t);
        }
    }

    public ConditionalObserver(Ref.BooleanRef flag, Function1 callback) {
        this.flag = flag;
        this.callback = callback;
    }
}
