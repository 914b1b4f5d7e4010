package infor

/**
 * Copies through the iterator and tolerates a reported size that differs from the number of
 * elements it yields.
 */
object CollectionArrays {
    @JvmField
    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // Every empty result shares this single zero-length array.
            return EMPTY_ARRAY
        }

        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY
        }

        var index = 0
        // Starts at the reported size, grows if more elements arrive, and is trimmed if fewer do.
        var os: Array<Any?> = arrayOfNulls(size)
        os[index] = iterator.next()
        index++

        while (iterator.hasNext()) {
            if (index >= os.size) {
                val newStorageSize = calculateGrowthSize(index)
                os = os.copyOf(newStorageSize)
            }

            os[index] = iterator.next()
            index++
        }

        // Trim array if we have fewer elements than allocated
        return if (index < os.size) os.copyOf(index) else os
    }

    @Suppress("UNCHECKED_CAST")
    fun toArrayWithType(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (os.isNotEmpty()) {
                // As with Collection.toArray(T[]), a null after the last element marks the end
                // inside a caller's array.
                os[0] = null
            }
            return os
        } else {
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (os.isNotEmpty()) {
                    os[0] = null
                }
                return os
            } else {
                var i = 0
                var os1: Array<Any?>

                if (size <= os.size) {
                    os1 = os
                } else {
                    // Get the component type of the provided array
                    val componentType = os.javaClass.componentType
                    // The new array keeps the runtime element type of os, so a String array
                    // argument gives a String array back.
                    os1 = java.lang.reflect.Array.newInstance(componentType, size) as Array<Any?>
                }

                os1[i] = iterator.next()
                ++i

                while (iterator.hasNext()) {
                    if (i >= os1.size) {
                        val newStorageSize = calculateGrowthSize(i)
                        os1 = os1.copyOf(newStorageSize)
                    }

                    os1[i] = iterator.next()
                    ++i
                }

                // A full array is returned as is; otherwise the provided array gets a null terminator
                return if (i >= os1.size) {
                    // A full array is returned untrimmed, whether or not it is the caller's array.
                    os1
                } else if (os1 === os) {
                    os[i] = null
                    os
                } else {
                    os1.copyOf(i)
                }
            }
        }
    }

    /**
     * Calculates the growth size for the storage array
     *
     * @param currentSize Current size of the array
     * @return New size for the array
     */
    private fun calculateGrowthSize(currentSize: Int): Int {
        // 1.5x growth factor
        var newSize = (currentSize * 3 + 1) ushr 1

        // On overflow, fall back to the largest supported array size
        if (newSize <= currentSize) {
            // Throw exception if we can't grow the array anymore
            if (currentSize >= Int.MAX_VALUE - 2) {
                throw OutOfMemoryError()
            }
            // Capped at Int.MAX_VALUE - 2; a growth request at that size throws OutOfMemoryError.
            newSize = Int.MAX_VALUE - 2
        }

        // Example: 10 grows to (30 + 1) ushr 1 = 15, and 1 grows to 2.
        return newSize
    }
}
