/*
 * Minimal kotlinx CoroutineScope that wraps one coroutine context and prints itself as
 * CoroutineScope(coroutineContext=...).
 */
package infor;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineScopeImpl implements CoroutineScope {
    public final CoroutineContext coroutineContext;

    public CoroutineScopeImpl(CoroutineContext coroutineContext) {
        super();
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Returns the context fixed at construction; coroutines launched in this scope take their
        // job and dispatcher from it.
        return this.coroutineContext;
    }

    @Override
    public String toString() {
        return StringBuilders.create("CoroutineScope(coroutineContext=").append(this.coroutineContext).append(')').toString();
    }
}
