/*
 * Handles callbacks for the server-settings import-file fragment, with kind choosing one of two
 * paths. Kind 0 takes the result of reading a file. Its text goes to the host activity's
 * observeServers, and the returned LiveData becomes the view model's single source for
 * resultEvents. An error shows an error dialog, and an empty result navigates back. Any other kind
 * takes an Event holding the parsed server result. It acts on that event only once, and either
 * navigates to the server detail screen or shows a warning dialog with the error or a no-data
 * message.
 */
package infor;

import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.commonui.serversettings.CUIServerSettingsImportFileFragment;
import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ImportFileObserver implements ResultCallback2 {
   /**
    * 0 selects the file-result branch of accept. Every other value selects the server-event
    * branch.
    */
   public final int kind;
   public final CUIServerSettingsImportFileFragment fragment;

   public ImportFileObserver(CUIServerSettingsImportFileFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
    }

   public final void accept(Object value) {
      switch(this.kind) {
         case 0:
            CUIServerSettingsImportFileFragment fileFragment = this.fragment;
            ResultWrapper fileResult = (ResultWrapper)value;
            // A null fragment fails here with a NullPointerException before the result is looked
            // at.
            Objects.requireNonNull(fileFragment);
            // A null result is ignored, with no dialog and no navigation.
            if(fileResult != null) {
               if(fileResult.data != null) {
                  ServerSettingsImportFileViewModel viewModel = fileFragment.getViewModel();
                  ServerSettingsProvider provider = fileFragment.getHostActivity();
                  Object fileContent = fileResult.data;
                  Intrinsics.checkNotNull(fileContent);
                  // The file content must be a String; it is cast before being passed on.
                  LiveData result = provider.observeServers((String)fileContent);
                  viewModel.getClass();
                  Intrinsics.checkNotNullParameter(result, "result");
                  // The earlier source is removed before the new one is added, so resultEvents
                  // follows only the latest file's LiveData. Otherwise, results from an earlier
                  // import could still reach the view model.
                  LiveData<ResultWrapper<AcIServer>> previous = viewModel.serverSettingsLiveData;
                  if(previous != null) {
                     viewModel.resultEvents.removeSource(previous);
                  }

                  viewModel.serverSettingsLiveData = result;
                  viewModel.resultEvents.addSource(result, new ObserverDispatcher(viewModel));
               } else if(fileResult.error != null) {
                  androidx.appcompat.app.AlertDialog.Builder errorDialog = new androidx.appcompat.app.AlertDialog.Builder(fileFragment.requireContext());
                  errorDialog.setTitle(CommonUiStrings.cui_core_general_error_title);
                  String error = fileResult.error;
                  errorDialog.setMessage(error);
                  // The OK button and cancelling both route to an ImportFileDialogClickListener of
                  // kind 4, so either way of closing the dialog leads to the same handling.
                  errorDialog.setPositiveButton(android.R.string.ok, new ImportFileDialogClickListener(fileFragment, 4));
                  ImportFileDialogClickListener dialogListener = new ImportFileDialogClickListener(fileFragment, 4);
                  errorDialog.setOnCancelListener(dialogListener);
                  errorDialog.show();
               } else {
                  // Reached when the result has neither data nor an error.
                  fileFragment.navigateBack();
               }
            }
            break;
         default:
            CUIServerSettingsImportFileFragment importFragment = this.fragment;
            Event event = (Event)value;
            Objects.requireNonNull(importFragment);
            boolean pending = true;
            // Null events and events already marked handled are skipped, so a redelivered event
            // does not navigate or show a dialog a second time.
            if(event == null || event.hasBeenHandled.get()) {
               pending = false;
            }

            if(pending) {
               ResultWrapper serverResult = (ResultWrapper)event.getContentIfNotHandled();
               AcIServer server;
               // A missing result and a result with null data both leave server null and lead to
               // the warning dialog.
               if(serverResult == null) {
                  server = null;
               } else {
                  server = (AcIServer)serverResult.data;
               }

               CUIServerSettingsConfiguration configuration = importFragment.getHostActivity().getConfiguration();
               if(server != null) {
                  NavController navController = NavHostFragment.findNavController(importFragment);
                  Object importedServer = serverResult.data;
                  Intrinsics.checkNotNullParameter(configuration, "serverSettingsConfiguration");
                  // The imported server, the flag true and the host's configuration are bundled
                  // into one navigation action for the detail screen.
                  navController.navigate(new ServerImportToDetailAction((AcIServer)importedServer, true, configuration));
               } else {
                  String resultError;
                  if(serverResult == null) {
                     resultError = null;
                  } else {
                     resultError = serverResult.error;
                  }

                  String message = resultError;
                  // Falls back to the no-data string when there is no error text. For example, a
                  // result with null data and a null error shows the no-data message.
                  if(resultError == null) {
                     message = importFragment.getString(CommonUiStrings.cui_servers_import_file_no_data);
                  }

                  Intrinsics.checkNotNullExpressionValue(message, "serverResult?.error ?: g…vers_import_file_no_data)");
                  // This dialog uses the activity as its context and adds the warning icon
                  // attribute, unlike the kind 0 error dialog.
                  androidx.appcompat.app.AlertDialog.Builder warningDialog = new androidx.appcompat.app.AlertDialog.Builder(importFragment.requireActivity());
                  warningDialog.setIconAttribute(CommonUiAttrs.statusWarningIcon);
                  warningDialog.setTitle(CommonUiStrings.cui_core_general_error_title);
                  warningDialog.setMessage(message);
                  warningDialog.setPositiveButton(android.R.string.ok, new ImportFileDialogClickListener(importFragment, 5));
                  ImportFileDialogClickListener warningListener = new ImportFileDialogClickListener(importFragment, 5);
                  warningDialog.setOnCancelListener(warningListener);
                  warningDialog.show();
               }
            }
         }

   }
}
