package infor

import android.content.Context
import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * Stand-in for ML Kit barcode scanning, whose detector needs Google Play services and native code
 * that Robolectric and the JVM lack: it decodes QR codes with zxing instead.
 */
class QrCodeScannerStandIn(private val configuration: BarcodeScannerConfiguration) : FilterState {

    private fun decode(source: LuminanceSource, imageSource: ImageSource): Result<BarcodeDecodingResult> {
        val hints = mapOf(
            DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
            DecodeHintType.TRY_HARDER to configuration.tryHarder
        )
        val barcodes = try {
            val decoded = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints)
            listOf(BarcodeDecodingResult.DetectedBarcode(decoded.text, BarcodeFormatOption.QR_CODE))
        } catch (e: NotFoundException) {
            emptyList()
        }
        return Result(BarcodeDecodingResult(barcodes, imageSource))
    }

    override fun scanFrame(context: Context, frame: NV21Frame, callback: (Result<BarcodeDecodingResult>) -> Unit) {
        val width = frame.size.width
        val height = frame.size.height
        callback(decode(PlanarYUVLuminanceSource(frame.image, width, height, 0, 0, width, height, false), ImageSource.CAMERA))
    }

    override fun scanBitmap(context: Context, bitmap: Bitmap, callback: (Result<BarcodeDecodingResult>) -> Unit) {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        callback(decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels), ImageSource.BITMAP))
    }
}
