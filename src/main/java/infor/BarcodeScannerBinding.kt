package infor

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView

/** The views of the layout cui_barcode_scanner. */
class BarcodeScannerBinding(
    val root: ConstraintLayout,
    val container: ConstraintLayout,
    val bottomShadow: View,
    val cameraView: CameraView,
    val chooseFromImage: ImageView,
    val closeButton: ImageView,
    val cuiEnterBarcodeCodeManually: ImageView,
    val endBottomHorizontalLine: View,
    val endBottomVerticalLine: View,
    val endShadow: View,
    val endTopHorizontalLine: View,
    val endTopVerticalLine: View,
    val focusView: FocusView,
    val innerSquare: Space,
    val lightIcon: ImageView,
    val outerSquare: Space,
    val progressBar: ProgressBarBinding,
    val startBottomHorizontalLine: View,
    val startBottomVerticalLine: View,
    val startShadow: View,
    val startTopHorizontalLine: View,
    val startTopVerticalLine: View,
    val topShadow: View
)

/** The views of the scanner's progress overlay. */
class ProgressBarBinding(val root: FrameLayout, val progressBar: FrameLayout)
