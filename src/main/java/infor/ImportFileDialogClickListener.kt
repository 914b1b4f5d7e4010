package infor

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.branerix.android.commonui.serversettings.CUIServerSettingsImportFileFragment

/**
 * Buttons and cancel of the import screen's dialogs; kind 0 asks for the storage permission,
 * kind 2 opens the app's system settings, and every other kind leaves the screen.
 */
class ImportFileDialogClickListener(
    private val fragment: CUIServerSettingsImportFileFragment,
    private val kind: Int
) : DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    override fun onClick(dialog: DialogInterface?, which: Int) = onCancel(dialog)

    override fun onCancel(dialog: DialogInterface?) {
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> {
                viewModel.state = ServerSettingsImportFileViewModel.ImportStep.SYSTEM_PERMISSION_DIALOG_SHOWN
                fragment.permissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            2 -> {
                // Back from the settings, onStart asks again.
                viewModel.state = ServerSettingsImportFileViewModel.ImportStep.SYSTEM_SETTINGS_DIALOG_SHOWN
                fragment.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
                )
            }
            else -> fragment.navigateBack()
        }
    }
}
