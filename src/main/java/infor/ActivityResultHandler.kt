package infor

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/**
 * Results the scanner screen asked for; kind 0 is the picked picture, which is scanned, and
 * kind 1 the storage permission, which lets the picture be picked.
 */
class ActivityResultHandler(private val activity: BarcodeScannerActivity, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        if (kind == 1) {
            if (result == true) activity.pickImageFromGallery()
            return
        }
        val uri = result as Uri?
        if (uri == null) {
            // Nothing was picked: the camera goes on.
            activity.viewModel.setPending(false)
            return
        }
        val bitmap = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            activity.viewModel.scanResult.value = Result(BarcodeDecodingResult(emptyList(), ImageSource.BITMAP))
            return
        }
        activity.barcodeScanner.scanBitmap(activity, bitmap) { activity.viewModel.scanResult.value = it }
    }
}
