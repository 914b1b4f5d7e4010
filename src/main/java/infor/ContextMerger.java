/*
 * Fold step used to add one coroutine context element to an accumulated context. It removes any
 * element with the same key, then appends the new element, and keeps a ContinuationInterceptor, if
 * present, as the outermost entry.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ContextMerger extends Lambda implements Function2 {
    public static final ContextMerger INSTANCE = new ContextMerger();

    public ContextMerger() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        Intrinsics.checkNotNullParameter((CoroutineContext) obj, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // Removing the element's own key first means the new element replaces an old one with the
        // same key instead of duplicating it.
        CoroutineContext minusKey = ((CoroutineContext) obj).minusKey(element.getKey());
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        // If the accumulator held only this key, the element alone is the result.
        if (minusKey == emptyCoroutineContext) {
            return element;
        }
        int i = ContinuationInterceptor.c;
        ContinuationInterceptor.Key key = ContinuationInterceptor.Key.f;
        ContinuationInterceptor interceptor = minusKey.get(key);
        if (interceptor == null) {
            return new CombinedContext(minusKey, element);
        }
        // Keep the interceptor last so it is found quickly
        CoroutineContext minusKey2 = minusKey.minusKey(key);
        if (minusKey2 == emptyCoroutineContext) {
            return new CombinedContext(element, interceptor);
        }
        return new CombinedContext(new CombinedContext(minusKey2, element), interceptor);
    }
}
