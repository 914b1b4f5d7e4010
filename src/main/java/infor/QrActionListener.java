package infor;

import android.view.View;

/** Buttons of the onboarding's server step: 0 scan a QR code, 1 skip the step. */
public final class QrActionListener implements View.OnClickListener {
    public final ServerSettingsQrFragment fragment;
    public final int action;

    public QrActionListener(ServerSettingsQrFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            fragment.setScannerEnabled(true);
        } else {
            ((ConnectionController) fragment.requireActivity()).connect();
        }
    }
}
