/*
 * A labeled, described list item that also carries a PIN delay; equality and hashing include that
 * delay.
 */
package infor

class PinDelayItem(val delay: Int, label: String, description: String) : DescriptiveArrayItem(label, description) {

    override fun hashCode(): Int {

        return 31 * super.hashCode() + delay
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires the exact class, so an instance of a subclass never equals a PinDelayItem.
        if (PinDelayItem::class.java != other?.javaClass) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        val item = other as PinDelayItem
        return delay == item.delay
    }
}
