/*
 * Acts as the identity element of coroutine-context operations: lookups find no element, removing
 * a key or folding changes nothing, and adding a context yields that context. Each operation still
 * rejects a null argument through Kotlin's parameter check.
 */
package infor;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

/**
 * An empty coroutine context.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

    /**
     * EMPTY and INSTANCE refer to this one object.
     */
    public static final EmptyCoroutineContext EMPTY = new EmptyCoroutineContext();

    /** The name the coroutine-context copies read it by. */
    public static final EmptyCoroutineContext INSTANCE = EMPTY;

    /**
     * Equals is not overridden, so equality is identity, and every instance hashes to 0.
     */
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public <E extends CoroutineContext.Element> E get(final CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public CoroutineContext minusKey(final CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public <R> R fold(final R r, final Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        Intrinsics.checkNotNullParameter(function2, "operation");
        return r;
    }

    @Override
    public CoroutineContext plus(final CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

}
