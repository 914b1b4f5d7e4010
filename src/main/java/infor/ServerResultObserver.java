package infor;

import androidx.lifecycle.Observer;

import com.branerix.android.appcore.model.serversettings.AcIServer;

/**
 * The server made from a scanned QR code: handed to the add-server screen as a one-time event.
 */
public final class ServerResultObserver implements Observer<AcIServer> {
    public final ServerViewModel viewModel;

    public ServerResultObserver(ServerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(AcIServer server) {
        if (server != null) {
            viewModel.result.setValue(new Event<>(server));
        }
    }
}
