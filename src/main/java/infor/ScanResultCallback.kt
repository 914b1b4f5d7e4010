package infor

/**
 * Receives what the scanner found in a camera frame: the next frame may be scanned, and a found
 * barcode is handed to the screen.
 */
class ScanResultCallback(private val activity: BarcodeScannerActivity) : (Result<BarcodeDecodingResult>) -> Unit {
    override fun invoke(result: Result<BarcodeDecodingResult>) {
        activity.frameProcessing = false
        if (!result.value?.detectedBarcodes.isNullOrEmpty()) {
            activity.viewModel.onCodeScanned()
            activity.viewModel.detectedResult.value = result
        }
    }
}
