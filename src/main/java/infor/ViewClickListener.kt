package infor

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.selector.off
import io.fotoapparat.selector.torch

/**
 * Buttons of the scanner screen; kind 0 picks a picture, 1 lets the user type the code, 2 closes
 * the screen, 3 (the preview) focuses the camera, 4 switches the camera's torch on and off.
 */
class ViewClickListener(private val activity: BarcodeScannerActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.pickImageFromGallery()
            1 -> {
                val input = TextInputEditText(activity)
                input.imeOptions = EditorInfo.IME_ACTION_DONE
                input.isSingleLine = true
                val frame = FrameLayout(activity)
                frame.addView(input)
                // The keyboard's done action submits the code as the OK button does.
                input.setOnEditorActionListener(EditorActionListener(activity, input))
                activity.alertDialog = AlertDialog.Builder(activity)
                    .setTitle(activity.scannerConfiguration.getScanHint(activity))
                    .setView(frame)
                    .setPositiveButton(android.R.string.ok) { _, _ -> activity.viewModel.submitPin(input.text.toString()) }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            2 -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            4 -> {
                activity.torchOn = !activity.torchOn
                activity.fotoapparat.updateConfiguration(UpdateConfiguration(flashMode = if (activity.torchOn) torch() else off()))
            }
            // The stand-in camera has a fixed focus.
            else -> Unit
        }
    }
}
