/*
 * Carries a possibly null throwable in a coroutine context under the companion Key, so
 * context[ThrowableContextElement] finds it and adding another element with the same key replaces
 * it. Each override only delegates to the default Element behaviour.
 */
package infor

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that carries a throwable.
 */
public class ThrowableContextElement(@JvmField public val throwable: Throwable?) : CoroutineContext.Element {

    override fun <R> fold(initial: R, operation: Function2<in R, in CoroutineContext.Element, out R>): R {
        return super.fold(initial, operation)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return super.get(key)
    }

    override val key: CoroutineContext.Key<*> get() {
        return Key
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return super.minusKey(key)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }

    /**
     * A key for the [ThrowableContextElement] in a context.
     */
    public companion object Key : CoroutineContext.Key<ThrowableContextElement>
}
