/*
 * Handles results from the import screen's two activity-result launchers, chosen by kind: 0 for
 * the picked document Uri, any other value for the storage permission answer. A picked Uri moves
 * the view model to PROCESSING_RESULT and hands the Uri to processDataUri, while no Uri navigates
 * back. A refused permission either navigates back or, when no rationale may be shown, records
 * ALERT_DIALOG_SHOWN and opens a dialog whose buttons use ImportFileDialogClickListener.
 */
package infor;

import android.net.Uri;

import com.branerix.android.commonui.serversettings.CUIServerSettingsImportFileFragment;

import java.util.Objects;
import androidx.activity.result.ActivityResultCallback;

public final class ImportFileResultCallback implements ActivityResultCallback {
    /**
     * Selects the branch in onActivityResult, so each launcher must be built with its own value,
     * for example 0 for the file picker.
     */
    public final int kind;
    public final CUIServerSettingsImportFileFragment fragment;

    public ImportFileResultCallback(CUIServerSettingsImportFileFragment cUIServerSettingsImportFileFragment, int i) {
        kind = i;
        this.fragment = cUIServerSettingsImportFileFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (kind) {
            case 0:
                {
                    // Result of picking the file to import
                    CUIServerSettingsImportFileFragment fragment = this.fragment;
                    Uri uri = (Uri) obj;
                    // A null Uri means no file came back, so the screen closes instead of
                    // processing anything.
                    if (uri != null) {
                        ServerSettingsImportFileViewModel viewModel = fragment.getViewModel();
                        Objects.requireNonNull(viewModel);
                        // The state is set before processing starts, so the view model already
                        // reports PROCESSING_RESULT while processDataUri runs.
                        viewModel.state = ServerSettingsImportFileViewModel.ImportStep.PROCESSING_RESULT;
                        ServerSettingsImportFileViewModelKt.processDataUri(viewModel, uri);
                    } else {
                        fragment.navigateBack();
                    }
                    return;
                }
            default:
                {
                    // Result of the storage permission request
                    CUIServerSettingsImportFileFragment fragment = this.fragment;
                    Boolean granted = (Boolean) obj;
                    if (granted) {
                        // A grant hands control back to the fragment's requestStoragePermission.
                        fragment.requestStoragePermission();
                    } else {
                        // When the system will not ask again (do not ask), the go-to-settings
                        // dialog is shown. Otherwise the screen just goes back.
                        if (!fragment.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                            ServerSettingsImportFileViewModel viewModel = fragment.getViewModel();
                            ServerSettingsImportFileViewModel.ImportStep step = ServerSettingsImportFileViewModel.ImportStep.ALERT_DIALOG_SHOWN;
                            Objects.requireNonNull(viewModel);
                            viewModel.state = step;
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext());
                            builder.setTitle(StringIds.cui_core_general_permissions_storage_title);
                            builder.setMessage(StringIds.cui_servers_import_file_refused_permission_message_after_do_not_ask);
                            // Kind 2 serves the settings button, and kind 3 serves both the
                            // negative button and dialog cancellation, so cancelling and pressing
                            // cancel take the same path.
                            builder.setPositiveButton(StringIds.cui_core_general_permissions_go_to_settings, new ImportFileDialogClickListener(fragment, 2));
                            builder.setNegativeButton(android.R.string.cancel, new ImportFileDialogClickListener(fragment, 3));
                            ImportFileDialogClickListener dismissListener = new ImportFileDialogClickListener(fragment, 3);
                            builder.setOnCancelListener(dismissListener);
                            // The shown dialog is kept on the fragment as rationaleDialog.
                            fragment.rationaleDialog = builder.show();
                        } else {
                            fragment.navigateBack();
                        }
                    }
                    return;
                }
        }
    }
}
