package infor;

/**
 * The interceptor element of an {@link CoroutineContext} (this package's copy of the coroutine
 * context): ContextMerger keeps it last in a combined context so it is found quickly.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {
    /** Kept for the merger's decompiled read of the key holder. */
    int c = 0;

    /** The key of the interceptor element. */
    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key f = new Key();

        private Key() {
        }
    }
}
