package infor;

import kotlin.jvm.functions.Function1;

/**
 * Observer that drops one value while the flag is set and forwards the other values to the
 * callback.
 *
 * @param <T> The data type of the observed values.
 */
public final class ConditionalObserver<T> implements ResultCallback2 {
    public final ho1 flag;
    public final Function1 callback;

    @Override
    public final void accept(Object t) {
        // Drops exactly one value. The flag is cleared on that call, and every later value reaches
        // the callback.
        if (flag.f) {
            flag.f = false;
        } else {
            callback.invoke(t);
        }
    }

    public ConditionalObserver(ho1 flag, Function1 callback) {
        this.flag = flag;
        this.callback = callback;
    }
}
