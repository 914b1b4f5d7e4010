/*
 * Holds a decoded barcode's text, corner points and format, and lets it cross process or Bundle
 * boundaries as a Parcelable. Equality and hashing compare the point array by content. The parcel
 * is written and read in the same order: text, typed PointF array, then format name.
 */
package infor

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

internal data class CUIBarcode(
    internal val text: String,
    internal val barcodePositions: Array<PointF>,
    internal val format: BarcodeFormatOption
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (CUIBarcode::class.java != other?.javaClass) return false
        other as CUIBarcode
        return if (text != other.text) false
        else if (!barcodePositions.contentEquals(other.barcodePositions)) false
        else format == other.format
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + barcodePositions.contentHashCode()
        result = 31 * result + format.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.let {
            it.writeString(text)
            it.writeTypedArray(barcodePositions, 0)
            it.writeString(format.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CUIBarcode> {
        /**
         * Missing values fall back to an empty string, an empty array and QR_CODE, so a short
         * parcel still yields a barcode.
         */
        override fun createFromParcel(parcel: Parcel): CUIBarcode = CUIBarcode(
            text = parcel.readString() ?: "",
            barcodePositions = parcel.createTypedArray(PointF.CREATOR) ?: emptyArray(),
            format = BarcodeFormatOption.valueOf(parcel.readString() ?: BarcodeFormatOption.QR_CODE.name)
        )

        override fun newArray(size: Int): Array<CUIBarcode?> = arrayOfNulls(size)
    }
}
