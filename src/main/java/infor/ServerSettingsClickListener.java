/*
 * Handles clicks on the server settings detail screen, choosing its behavior from the action code
 * fixed at construction. For the connection test, it sends the server and the entered data through
 * the main activity's updateServer. It then feeds the returned LiveData into the view model's
 * result: the old source is detached, the state is set to TESTING, and the new source is attached
 * through a ViewModelObserver. For clearing data, it shows an alert whose confirm button passes
 * the fragment and server to ClearDataConfirmListener.
 */
package infor;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.commonui.serversettings.CUIServerSettingsDetailFragment;

/**
 * One listener serves two buttons. Action 0 tests the connection with the entered data; any other
 * value asks to confirm clearing the server's data.
 */
public final class ServerSettingsClickListener implements View.OnClickListener {
    public final CUIServerSettingsDetailFragment fragment;
    public final int action;

    public ServerSettingsClickListener(CUIServerSettingsDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.action) {
            case 0: {
                // Swaps the observed result source for the new request's result
                CUIServerSettingsDetailFragment fragment = this.fragment;
                ServerSettingsViewModel viewModel = fragment.getDetailViewModel();
                LiveData data = fragment.getMainActivity().updateServer(fragment.getServerViewModel().server, viewModel.serverData);
                LiveData<ResultHolder<Boolean>> previous = viewModel.resultSource;
                // Detaching the previous source means only the newest request reports into result,
                // so a slower earlier request cannot overwrite it.
                if (previous != null) {
                    viewModel.result.removeSource(previous);
                }
                viewModel.resultSource = data;
                // TESTING is set before the new source is attached, so it comes before any value
                // from that source.
                viewModel.result.setValue(ConnectionTestState.TESTING);
                viewModel.result.addSource(data, new ViewModelObserver(viewModel, 4));
                return;
            }
            default: {
                // Asks for confirmation before clearing the server's data
                CUIServerSettingsDetailFragment fragment = this.fragment;
                AcIServer server = fragment.getServerViewModel().server;
                // With no server selected, the click does nothing.
                if (server != null) {
                    Context context = fragment.requireContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(StringIds.cui_servers_clear_data_confirmation_title);
                    String message = server.getClearDataConfirmationMessage(context);
                    builder.setMessage(message);
                    // The dialog can be dismissed with back or an outside tap, which goes to
                    // CancelDismissListener; the cancel button has no listener and only closes the
                    // dialog.
                    builder.setCancelable(true);
                    builder.setOnCancelListener(CancelDismissListener.instance);
                    builder.setPositiveButton(StringIds.cui_servers_clear_data_confirmation_button, new ClearDataConfirmListener(fragment, server));
                    builder.setNegativeButton(StringIds.cui_core_general_cancel, null);
                    builder.show();
                }
                return;
            }
        }
    }
}
