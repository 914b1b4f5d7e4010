package infor;

import android.view.View;

/** Debug button: acts as if the network connection had been lost, to try the offline flow. */
public final class ConnectivityMockListener implements View.OnClickListener {
    public static final ConnectivityMockListener INSTANCE = new ConnectivityMockListener();

    @Override
    public void onClick(View v) {
        OfflineManager.getInstance().handleConnectionLost(0);
    }
}
