package infor

/**
 * Coroutine context element that carries a throwable.
 */
public class ThrowableContextElement(@JvmField public val throwable: Throwable?) : CoContext.Element {

    /**
     * Every context operation delegates to the Element defaults.
     */
    override fun <R> fold(initial: R, operation: CoFunction2<in R, in CoContext.Element, out R>): R {
        return CoContext.Element.Defaults.fold(this, initial, operation)
    }

    override fun <E : CoContext.Element> get(key: CoContext.Key<E>): E? {
        return CoContext.Element.Defaults.get(this, key)
    }

    /**
     * All instances share the companion Key, so get(Key) finds whichever instance the context
     * holds.
     */
    override fun getKey(): CoContext.Key<*> {
        return Key
    }

    override fun minusKey(key: CoContext.Key<*>): CoContext {
        return CoContext.Element.Defaults.minusKey(this, key)
    }

    override fun plus(context: CoContext): CoContext {
        return CoContext.Element.Defaults.plus(this, context)
    }

    /**
     * A key for the [ThrowableContextElement] in a context.
     */
    public companion object Key : CoContext.Key<ThrowableContextElement>
}
