/*
 * Runs queued dispatched tasks one at a time from a lazily created circular buffer, and counts the
 * users holding the loop. enqueue writes at tail and runNextTask takes from head, both wrapping by
 * masking with elements.size - 1. Once some confined use has happened, decrements reaching zero or
 * below call shutdown.
 */
package infor

import kotlinx.coroutines.CoroutineDispatcher

internal abstract class EventLoop : CoroutineDispatcher() {

    companion object {
        private const val ZERO = 0
    }

    private var useCount = 0L
    private var isCompleted = false
    private var queue: ArrayQueue<DispatchedTask<*>>? = null

    fun incrementUseCount(unconfined: Boolean = false) {
        useCount += unitsFor(unconfined)
        if (!unconfined) isCompleted = true
    }

    fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= unitsFor(unconfined)
        if (useCount > 0) return
        if (isCompleted) shutdown()
    }

    val isUnconfinedLoopActive: Boolean
        get() = useCount >= unitsFor(unconfined = true)

    /**
     * An unconfined user weighs 1 shl 32 = 4294967296, so one unconfined and two other users give
     * 4294967298, and isUnconfinedLoopActive stays true until the unconfined unit is removed.
     */
    private fun unitsFor(unconfined: Boolean) =
        if (unconfined) 1L shl 32 else 1L

    open fun processNextEvent(): Long {
        // Returns 0 after running a task and Long.MAX_VALUE when nothing was queued.
        if (!runNextTask()) return Long.MAX_VALUE
        return ZERO.toLong()
    }

    fun runNextTask(): Boolean {
        val taskQueue = queue ?: return false
        // take the first task out of the circular buffer
        val head = taskQueue.head
        var task: DispatchedTask<*>? = null
        if (head != taskQueue.tail) {
            val elements = taskQueue.elements
            val element = elements[head]
            elements[head] = null
            // With 16 slots, head 15 wraps to (15 + 1) and 15 = 0.
            taskQueue.head = (head + 1) and (elements.size - 1)
            task = element as DispatchedTask<*>
        }
        task ?: return false
        task.run()
        return true
    }

    open fun shutdown() {}

    fun enqueue(task: DispatchedTask<*>) {
        val taskQueue = queue
                ?: ArrayQueue<DispatchedTask<*>>()
                        .also { queue = it }
        // append to the circular buffer and grow it once it is full
        val elements = taskQueue.elements
        val tail = taskQueue.tail
        elements[tail] = task
        taskQueue.tail = (tail + 1) and (elements.size - 1)
        if (taskQueue.tail == taskQueue.head) taskQueue.ensureCapacity()
    }
}
