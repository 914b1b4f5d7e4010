package infor

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the barcode scanner screen: whether the camera should run, what it and the picked
 * pictures found, and the messages to show.
 */
class ScannerViewModel : ViewModel() {
    /** True while the screen is started. */
    val activeState = MutableLiveData<Boolean>()

    /** True while a picture is being picked, so the camera pauses; null when nothing is pending. */
    val pendingScan = MutableLiveData<Boolean?>()

    /** The camera runs while the screen is started and no picture is being picked. */
    val cameraAvailable = MediatorLiveData<Boolean>().apply {
        val update = { _: Any? -> value = activeState.value == true && pendingScan.value != true }
        addSource(activeState, update)
        addSource(pendingScan, update)
    }

    /** True once a barcode was found and is handled; frames are not scanned meanwhile. */
    val cameraReady = MutableLiveData<Boolean>(false)

    /** Result of scanning a picked picture. */
    val scanResult = MutableLiveData<Result<BarcodeDecodingResult>>()

    /** Result of scanning a camera frame (or a code typed in). */
    val detectedResult = MutableLiveData<Result<BarcodeDecodingResult>>()

    /** A hint to show over the preview. */
    val messageState = MutableLiveData<String?>()

    /** Whether the device's camera supports what the scanner needs. */
    val supportState = MutableLiveData<Boolean>()

    fun setPending(pending: Boolean) {
        pendingScan.value = if (pending) true else null
    }

    /** Scanning goes on (false) or stops while a found code is handled (true). */
    fun setScanning(scanning: Boolean) {
        cameraReady.value = scanning
    }

    fun onCodeScanned() {
        cameraReady.value = true
    }

    /** A code the user typed in is handled like one the camera found. */
    fun submitPin(text: String) {
        detectedResult.value = Result(
            BarcodeDecodingResult(listOf(BarcodeDecodingResult.DetectedBarcode(text, BarcodeFormatOption.QR_CODE)), ImageSource.CAMERA)
        )
    }
}
