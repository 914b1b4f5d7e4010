package infor

import android.content.Context
import android.graphics.Bitmap

/**
 * A barcode scanner: finds the barcodes in a camera frame or in a picture and reports them, or the
 * error that stopped it, to the callback.
 */
interface FilterState {
    fun scanFrame(context: Context, frame: NV21Frame, callback: (Result<BarcodeDecodingResult>) -> Unit)

    fun scanBitmap(context: Context, bitmap: Bitmap, callback: (Result<BarcodeDecodingResult>) -> Unit)
}
