package infor

import android.content.DialogInterface

/**
 * OK or cancel of a dialog: both run [onClose].
 */
class DismissListener(private val onClose: () -> Unit) : DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = onClose()

    override fun onCancel(dialog: DialogInterface?) = onClose()
}
