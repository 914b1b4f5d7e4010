package infor

/**
 * A growable circular buffer of tasks (the event loop's queue): head and tail index into elements,
 * whose size stays a power of two.
 */
class ArrayQueue<T : Any> {
    @JvmField var elements = arrayOfNulls<Any>(16)
    @JvmField var head = 0
    @JvmField var tail = 0

    /** Doubles the buffer once it is full, keeping the queued tasks in order from index 0. */
    fun ensureCapacity() {
        val size = elements.size
        val grown = arrayOfNulls<Any>(size shl 1)
        elements.copyInto(grown, 0, head)
        elements.copyInto(grown, size - head, 0, head)
        elements = grown
        head = 0
        tail = size
    }
}
