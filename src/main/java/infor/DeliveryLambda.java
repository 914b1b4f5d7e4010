/*
 * Kotlin one-argument function that releases lock for owner each time it is invoked and returns
 * Unit. The argument is cast to Throwable first, so any other argument type fails before the
 * unlock.
 */
package infor;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DeliveryLambda extends Lambda implements Transformer3 {
    public final kotlinx.coroutines.sync.Mutex lock;
    public final Object owner;

    public DeliveryLambda(kotlinx.coroutines.sync.Mutex lock, Object owner) {
        super(1);
        this.lock = lock;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        Throwable cause = (Throwable) value;
        this.lock.unlock(this.owner);
        return Unit.INSTANCE;
    }
}
