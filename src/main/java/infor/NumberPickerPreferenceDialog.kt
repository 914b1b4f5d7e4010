/*
 * Shows a dialog with a centred NumberPicker for a NumberPickerPreference and saves the chosen
 * number when the user confirms. The fragment looks up the preference in onCreate. It builds the
 * picker in onCreateDialogView, then sets the 0 to 100 range and the current value in
 * onBindDialogView. onDialogClosed reads the picker only on a positive result and persists the
 * value if the change listener accepts it.
 */
package infor

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import com.branerix.dashboards.preferences.NumberPickerPreference

class NumberPickerPreferenceDialog : androidx.preference.PreferenceDialogFragmentCompat() {

    private lateinit var picker: NumberPicker
    private lateinit var numberPickerPreference: NumberPickerPreference

    override fun onBindDialogView(view: View?) {
        super.onBindDialogView(view)
        picker.minValue = 0
        picker.maxValue = 100
        picker.wrapSelectorWheel = true
        picker.value = numberPickerPreference.value
    }

    override fun onCreateDialogView(context: Context): View {
        val dialogViewParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogViewParams.gravity = Gravity.CENTER
        picker = NumberPicker(getContext())
        picker.layoutParams = dialogViewParams
        val dialogView = FrameLayout(context)
        dialogView.addView(picker)
        return dialogView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast throws ClassCastException if the dialog is opened for any other preference
        // type.
        numberPickerPreference = getPreference() as NumberPickerPreference
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            // Clearing focus commits any number typed into the picker's text field, so the value
            // read next includes it.
            picker.clearFocus()
            val newValue = picker.value
            // A change listener may refuse the value, which then stays unchanged.
            if (numberPickerPreference.callChangeListener(newValue)) {
                numberPickerPreference.persistValue(newValue)
            }
        }
    }
}
