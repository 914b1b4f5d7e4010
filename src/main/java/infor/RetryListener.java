package infor;

import android.content.DialogInterface;

/**
 * A dialog button that carries on after the dialog: for a sign-in (LoginManager) the session saved
 * on the device is restored; for the PIN settings' delay list the chosen delay is stored; for a waiting thread
 * (a lock object) the wait ends.
 */
public final class RetryListener implements DialogInterface.OnClickListener {
    public final Object target;

    public RetryListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (target instanceof LoginManager) {
            ((LoginManager) target).restoreSession();
        } else if (target instanceof PinSettingsBaseFragment) {
            // The PIN settings' delay list: the chosen row is PinDelayOption.values()[which].
            PinSettingsBaseFragment container = (PinSettingsBaseFragment) target;
            ScanOptions oldCfg = new ScanOptions(container.pinConfiguration);
            container.pinConfiguration.level = PinDelayOption.values()[which];
            container.pinManager.onPairChanged(container.pinConfiguration, oldCfg);
            container.refreshUi();
        } else {
            synchronized (target) {
                target.notifyAll();
            }
        }
    }
}
