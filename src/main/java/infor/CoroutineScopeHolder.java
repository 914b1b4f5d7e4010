/*
 * Coroutine scope over a fixed context that can be closed like a resource.
 */
package infor;

import java.io.Closeable;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeHolder implements Closeable, CoroutineScope {
    public final CoroutineContext context;

    public CoroutineScopeHolder(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public void close() {
        // Closing cancels the whole context with no cause.
        CoroutineUtilsKt.cancelContext(context, null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
