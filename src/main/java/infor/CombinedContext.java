/*
 * Holds a chain of contexts linked through left, newest element on the right. Lookups walk right
 * to left and stop at the first match, fold walks left to right, and minusKey rebuilds only the
 * part of the chain that changes. plus adds another context one element at a time through
 * ContextMerger, and equals treats two chains as sets of elements.
 */
package infor;

import kotlin.jvm.functions.Function2;

/**
 * A coroutine context of several elements (this package's copy of the coroutine context): the
 * context on the left plus one element, the element winning over an equal key on the left.
 */
public final class CombinedContext implements CoroutineContext {
    public final CoroutineContext left;
    public final CoroutineContext.Element element;

    public CombinedContext(CoroutineContext left, CoroutineContext.Element element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        // A loop rather than recursion walks the chain; this node's element is tried before left,
        // so the rightmost element with the key wins.
        CombinedContext current = this;
        while (true) {
            E found = current.element.get(key);
            if (found != null) {
                return found;
            }
            CoroutineContext next = current.left;
            if (next instanceof CombinedContext) {
                current = (CombinedContext) next;
            } else {
                // The leftmost context is not combined and answers the key itself.
                return next.get(key);
            }
        }
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // Left to right: the left part first, then this element.
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // This element has the key, so dropping it leaves exactly the left part.
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        // Returning this keeps identity when the key is absent, so callers comparing with == see
        // no change.
        if (newLeft == left) {
            return this;
        }
        // Left is now empty, so the lone element stands as the whole context: removing A's key
        // from [A, B] gives B.
        if (newLeft == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        return new CombinedContext(newLeft, element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // An empty context adds nothing; otherwise each element of context is merged onto this one
        // in turn.
        return context == EmptyCoroutineContext.INSTANCE ? this : context.fold((CoroutineContext) this, ContextMerger.INSTANCE);
    }

    private int size() {
        // Counts the elements: 2 for this element plus the leftmost context, then one more for
        // each extra link; for ((A, B), C) the loop runs once and gives 3.
        int size = 2;
        CoroutineContext current = left;
        while (current instanceof CombinedContext) {
            current = ((CombinedContext) current).left;
            size++;
        }
        return size;
    }

    private boolean contains(CoroutineContext.Element candidate) {
        // True when the element stored here under the candidate's key equals the candidate.
        return candidate.equals(get(candidate.getKey()));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equal sizes plus every element of other being found here means both hold the same
        // elements, in any order.
        if (!(other instanceof CombinedContext) || ((CombinedContext) other).size() != size()) {
            return false;
        }
        CombinedContext current = (CombinedContext) other;
        while (true) {
            if (!contains(current.element)) {
                return false;
            }
            CoroutineContext next = current.left;
            if (next instanceof CombinedContext) {
                current = (CombinedContext) next;
            } else {
                // The end of other's chain must itself be an element that this context also holds.
                return next instanceof CoroutineContext.Element && contains((CoroutineContext.Element) next);
            }
        }
    }

    @Override
    public int hashCode() {
        // The sum is taken over every element, so it does not depend on order and agrees with
        // equals.
        return left.hashCode() + element.hashCode();
    }

    @Override
    public String toString() {
        // fold runs left to right and gives, for example, "[A, B, C]".
        return "[" + fold("", (acc, e) -> acc.isEmpty() ? e.toString() : acc + ", " + e) + "]";
    }
}
