package infor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The coroutine dispatchers the app's use cases and processors run on.
 */
public final class CoroutineDispatcherProvider {
    public CoroutineDispatcher main() {
        return Dispatchers.getMain();
    }

    public CoroutineDispatcher io() {
        return Dispatchers.getIO();
    }

    public CoroutineDispatcher computation() {
        return Dispatchers.getDefault();
    }
}
