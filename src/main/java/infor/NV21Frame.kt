/*
 * Holds one NV21 camera frame: its size, raw byte buffer and rotation. equals and hashCode compare
 * the bytes by content rather than by array reference, so two frames with equal bytes are equal.
 */
package infor

import android.util.Size

class NV21Frame(
    val size: Size,
    val image: ByteArray,
    val rotation: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as NV21Frame
        if (size != other.size) {
            return false
        }
        if (!image.contentEquals(other.image)) {
            return false
        }
        return rotation == other.rotation
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        // contentHashCode matches the contentEquals check in equals, so equal frames hash alike.
        result = 31 * result + image.contentHashCode()
        result = 31 * result + rotation
        return result
    }

    override fun toString(): String {
        // Renders every byte of the buffer, so the string grows with the frame size.
        return "CUINV21Frame(size=$size, image=${image.contentToString()}, rotation=$rotation)"
    }
}
