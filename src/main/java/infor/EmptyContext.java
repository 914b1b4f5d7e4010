/*
 * A singleton coroutine context element that serves as its own key. fold, get, minusKey and plus
 * all delegate to Kotlin's default Element implementations.
 */
package infor;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class EmptyContext implements CoroutineContext.Element, CoroutineContext.Key<EmptyContext> {
    public static final EmptyContext INSTANCE;

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    static {
        EmptyContext context = new EmptyContext();
        INSTANCE = context;
    }

    /**
     * Returning this makes the element its own key. The default implementations therefore return
     * INSTANCE from get(INSTANCE) and give the empty context from minusKey(INSTANCE).
     */
    @Override
    public CoroutineContext.Key<?> getKey() {
        return this;
    }
}
