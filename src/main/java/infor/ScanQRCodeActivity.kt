package infor

import android.app.Activity
import android.content.Intent

/**
 * A scanner screen for QR codes: a found code is handed to [onScanResult], and when that accepts
 * it the screen closes with the result (extra "Results") and whatever [onScanResult] added.
 */
abstract class ScanQRCodeActivity : BarcodeScannerActivity() {

    abstract fun onScanResult(
        decodingResult: BarcodeDecodingResult,
        resultIntent: Intent,
        showMessage: (Tooltip.Style?, String?, Int?, Int?) -> Unit
    ): Boolean

    override fun processScanResult(
        barcodeScanResult: BarcodeDecodingResult,
        showTooltip: (Tooltip.Style, String?, Int?, Int?) -> Unit
    ): Boolean {
        val resultIntent = Intent()
        val accepted = onScanResult(barcodeScanResult, resultIntent) { style, text, delay, duration ->
            showTooltip(style ?: Tooltip.Style.DEFAULT, text, delay, duration)
        }
        if (accepted) {
            resultIntent.putExtra("Results", barcodeScanResult)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else {
            // The code was refused: scanning goes on.
            viewModel.setScanning(false)
        }
        return accepted
    }

    override fun createBarcodeScanner(configuration: BarcodeScannerConfiguration): FilterState =
        QrCodeScannerStandIn(configuration)
}
