/*
 * No-argument function that, when invoked, passes the stored WrappedException to the owner's
 * delegate and then returns Unit.
 */
package infor;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FlushAction extends Lambda implements Function0 {
    public final MainThreadErrorCallback owner;
    public final WrappedException action;

    @Override
    public Object invoke() {
        owner.delegate.invoke(action);
        return Unit.INSTANCE;
    }

    public FlushAction(MainThreadErrorCallback owner, WrappedException action) {
        super(0);
        this.owner = owner;
        this.action = action;
    }
}
