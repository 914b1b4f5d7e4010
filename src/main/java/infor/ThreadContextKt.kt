/*
 * Sets up and tears down a coroutine's thread context elements around the code that runs on a
 * thread. threadContextElements counts the elements once, updateThreadContext installs them and
 * returns what restoreThreadContext needs to undo them, so each restore must get the value its
 * matching update returned.
 */
package infor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val NO_THREAD_ELEMENTS: NamedException = NamedException("NO_THREAD_ELEMENTS")

// Yields the number of thread context elements, or the element itself when there is only one
fun threadContextElements(coroutineContext: CoroutineContext): Any = coroutineContext.fold<Any?>(0)
{ a: Any?, b: CoroutineContext.Element ->
    when {
        b !is ThreadContextElement<*> -> a
        else -> {
            // A non-Int accumulator means one element was already met, so it counts as 1; with two
            // elements the fold goes 0, then the first element, then 2.
            val count = (a as? Int) ?: 1
            when (count) {
                0 -> b
                else -> count + 1
            }
        }
    }
}!!

@Suppress("UNCHECKED_CAST")
fun updateThreadContext(coroutineContext: CoroutineContext, countOrElement: Any?): Any? {
    val count = countOrElement ?: threadContextElements(coroutineContext)
    return when {
        // With no elements the sentinel is returned, which restoreThreadContext treats as nothing
        // to undo.
        count === 0 -> NO_THREAD_ELEMENTS
        // Several elements are installed in fold order, saving each old value at the same index as
        // its element.
        count is Int -> coroutineContext.fold(ThreadState(coroutineContext, count)) { state, element ->
            if (element is ThreadContextElement<*>) {
                val threadElement = element as ThreadContextElement<Any?>
                val oldValue = threadElement.updateThreadContext(state.context)
                state.values[state.index] = oldValue
                state.elements[state.index++] = threadElement
            }
            state
        }
        else -> (count as ThreadContextElement<Any?>).updateThreadContext(coroutineContext)
    }
}

@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(coroutineContext: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return
        oldState is ThreadState -> {
            // Restore in reverse order of the update
            for (i in oldState.elements.size - 1 downTo 0) {
                oldState.elements[i]!!.restoreThreadContext(coroutineContext, oldState.values[i])
            }
        }
        else -> {
            (coroutineContext.fold<ThreadContextElement<*>?>(null) { a, b ->
                when {
                    // A lone element is found again as the first ThreadContextElement, and its
                    // saved old value is oldState itself.
                    a == null -> b as? ThreadContextElement<*>
                    else -> a
                }
            } as ThreadContextElement<Any?>).restoreThreadContext(coroutineContext, oldState)
        }
    }
}

/** The old values of a coroutine's thread context elements, to restore in reverse order. */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    /**
     * values and elements are parallel arrays sized by the element count, filled in step by index.
     */
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var index = 0
}
