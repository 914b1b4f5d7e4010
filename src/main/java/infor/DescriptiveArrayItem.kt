package infor

/**
 * An option with a short label (shown in the closed spinner) and a longer description (shown
 * under the label in the open list); see [DescriptiveArrayAdapter].
 */
open class DescriptiveArrayItem(@JvmField val label: String, @JvmField val description: String) {

    override fun toString(): String = label

    override fun hashCode(): Int = 31 * label.hashCode() + description.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        other as DescriptiveArrayItem
        return label == other.label && description == other.description
    }
}
