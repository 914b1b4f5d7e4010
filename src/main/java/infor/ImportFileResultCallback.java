package infor;

import android.net.Uri;

import com.branerix.android.commonui.serversettings.CUIServerSettingsImportFileFragment;

import java.util.Objects;
import kotlinx.coroutines.BuildersKt;

/**
 * One class handles two results. Kind 0 takes the picked file URI, and any other kind takes the
 * storage permission result.
 */
public final class ImportFileResultCallback implements Callback2 {
    public final int kind;
    public final CUIServerSettingsImportFileFragment fragment;

    public ImportFileResultCallback(CUIServerSettingsImportFileFragment cUIServerSettingsImportFileFragment, int i) {
        kind = i;
        this.fragment = cUIServerSettingsImportFileFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    // Result of picking the file to import
                    CUIServerSettingsImportFileFragment fragment = this.fragment;
                    Uri uri = (Uri) obj;
                    // A null URI means nothing was picked, so the screen goes back.
                    if (uri != null) {
                        ServerSettingsImportFileViewModel viewModel = fragment.getViewModel();
                        ImportFinishedCallback callback = new ImportFinishedCallback(fragment);
                        Objects.requireNonNull(viewModel);
                        // The state is set before the coroutine starts, so it already reads
                        // PROCESSING_RESULT while the URI is processed in the view model's scope.
                        viewModel.state = ServerSettingsImportFileViewModel.ImportStep.PROCESSING_RESULT;
                        BuildersKt.launch$default(ViewModelScopes.scopeOf(viewModel), null, null, new ProcessDataUriContinuation(viewModel, uri, callback, null), 3, null);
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
                        fragment.onStoragePermissionGranted();
                    } else {
                        FragmentHost host = fragment.activity;
                        // With no host, or when the host does not report the storage permission
                        // feature, the go-to-settings dialog is shown. Otherwise the screen just
                        // goes back.
                        if (host != null ? !host.supportsFeature("android.permission.READ_EXTERNAL_STORAGE") : true) {
                            ServerSettingsImportFileViewModel viewModel = fragment.getViewModel();
                            ServerSettingsImportFileViewModel.ImportStep step = ServerSettingsImportFileViewModel.ImportStep.ALERT_DIALOG_SHOWN;
                            Objects.requireNonNull(viewModel);
                            // The state reads ALERT_DIALOG_SHOWN before the dialog is built and
                            // shown.
                            viewModel.state = step;
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext());
                            builder.k(StringIds.cui_core_general_permissions_storage_title);
                            builder.d(StringIds.cui_servers_import_file_refused_permission_message_after_do_not_ask);
                            builder.i(StringIds.cui_core_general_permissions_go_to_settings, new ImportFileDialogClickListener(fragment, 2));
                            builder.e(android.R.string.cancel, new ImportFileDialogClickListener(fragment, 3));
                            ImportFileResultCallback2 dismissListener = new ImportFileResultCallback2(fragment, 1);
                            builder.a.o = dismissListener;
                            builder.l();
                        } else {
                            fragment.navigateBack();
                        }
                    }
                    return;
                }
        }
    }
}
