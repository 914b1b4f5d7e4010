/*
 * Defines a keyed set of context elements that can be folded, looked up, reduced and combined,
 * where each Element is itself a context holding only itself. ElementDefaults supplies the
 * single-element behaviour that implementations can delegate to.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2);

    <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key);

    CoroutineContext minusKey(CoroutineContext.Key<?> key);

    CoroutineContext plus(CoroutineContext context);

    public interface Element extends CoroutineContext {

        @Override
        <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2);

        @Override
        <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key);

        Key<?> getKey();

        @Override
        CoroutineContext minusKey(CoroutineContext.Key<?> key);

        final class ElementDefaults {
            public static <R> R foldDefault(Element element, R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
                return function2.invoke(r, element);
            }

            public static <E extends CoroutineContext.Element> E getDefault(CoroutineContext.Element element, CoroutineContext.Key<E> key) {
                // Returns this element only when its key equals the requested key; otherwise
                // returns null.
                if (!Intrinsics.areEqual(element.getKey(), key)) {
                    return null;
                }
                return (E) element;
            }

            public static CoroutineContext minusKeyDefault(CoroutineContext.Element element, CoroutineContext.Key<?> key) {
                // Removing the element's own key leaves the empty context; any other key leaves
                // the element unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
            }

            public static CoroutineContext plusDefault(CoroutineContext.Element element, CoroutineContext coroutineContext) {
                // Adding the empty context returns the element. Otherwise the other context is
                // folded starting from this element, with ContextMerger combining each of its
                // elements in.
                return coroutineContext != EmptyCoroutineContext.INSTANCE ? coroutineContext.fold(element, ContextMerger.INSTANCE) : element;
            }
        }
    }

    public interface Key<E extends CoroutineContext.Element> {
    }
}
