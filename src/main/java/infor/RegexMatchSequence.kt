/*
 * Lazily splits input into the index ranges between matches, like a split that yields ranges
 * instead of substrings. nextMatch returns the index and length of the next match at or after a
 * position, or null when there is none. Each range runs from the end of the previous match to the
 * start of the next one, and the text after the last match forms the final range.
 */
package infor

class RegexMatchSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    /**
     * hasNext and next share calcNext. State -1 means the next range is computed on demand, so
     * repeated hasNext calls do not advance the iterator.
     */
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null
        var count = 0
        var nextSearchIndex = startIndex.coerceIn(0, input.length)
        var nextStartIndex: Int = nextSearchIndex

        private fun calcNext() {
            if (nextStartIndex < 0) {
                nextState = 0
                nextItem = null
                return
            }
            // Once limit pieces are reached, the rest of the input becomes the last range. For
            // example, limit 2 on "a,b,c" yields 0..0, then 2..4.
            if (limit > 0 && ++count >= limit || nextStartIndex > input.length) {
                nextItem = nextSearchIndex..input.lastIndex
                // Set to -1 for 'null'
                nextStartIndex = -1
            } else {
                val match = nextMatch(input, nextStartIndex)
                if (match == null) {
                    nextItem = nextSearchIndex..input.lastIndex
                    // Set to -1 for 'null'
                    nextStartIndex = -1
                } else {
                    val (index, length) = match
                    nextItem = nextSearchIndex until index
                    nextSearchIndex = index + length
                    // Shift the index forward if the length was zero to avoid another match at the same position
                    nextStartIndex = nextSearchIndex + if (length == 0) 1 else 0
                }
            }
            nextState = 1
        }

        override fun next(): IntRange {
            if (nextState == -1) {
                calcNext()
            }
            if (nextState == 0) {
                throw NoSuchElementException()
            }
            val result = nextItem as IntRange
            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1) {
                calcNext()
            }
            return nextState == 1
        }
    }
}
