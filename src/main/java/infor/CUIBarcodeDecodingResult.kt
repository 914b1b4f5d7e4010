/*
 * Holds the barcodes found in an image together with the image's source, and carries both through
 * a Parcel. writeToParcel writes the typed barcode array and then the source's enum name, and
 * CREATOR reads them back in that same order. equals and hashCode compare the array by its
 * contents.
 */
package infor

import android.os.Parcel
import android.os.Parcelable

internal data class CUIBarcodeDecodingResult(val detectedBarcodes: Array<CUIBarcode>?, val source: ImageSource) : Parcelable {

    /**
     * Arrays are compared with contentEquals because the default data-class equality compares
     * array references. Two results with null arrays count as equal if their sources match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as CUIBarcodeDecodingResult

        if (detectedBarcodes != null) {
            if (other.detectedBarcodes == null) return false
            if (!detectedBarcodes.contentEquals(other.detectedBarcodes)) return false
        } else if (other.detectedBarcodes != null) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        // A null array contributes 0, which keeps the hash consistent with equals treating two
        // null arrays as equal.
        var result = (detectedBarcodes?.contentHashCode() ?: 0)
        result = 31 * result + source.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (parcel != null) {
            parcel.writeTypedArray(detectedBarcodes, 0)
            parcel.writeString(source.name)
        }
    }

    override fun describeContents() = 0
    
    companion object CREATOR : Parcelable.Creator<CUIBarcodeDecodingResult> {
        override fun createFromParcel(parcel: Parcel): CUIBarcodeDecodingResult {
            val detectedBarcodes = parcel.createTypedArray(CUIBarcode.CREATOR)
            // A missing string falls back to CAMERA. A name that matches no ImageSource constant
            // makes valueOf throw.
            val source = ImageSource.valueOf(parcel.readString() ?: ImageSource.CAMERA.name)
            return CUIBarcodeDecodingResult(detectedBarcodes, source)
        }

        override fun newArray(size: Int): Array<CUIBarcodeDecodingResult?> {
            return arrayOfNulls(size)
        }
    }
}
