/*
 * Forwards a switch toggle into the host fragment's shared pin configuration. Type 0 sets its
 * enabled field and any other type sets compressed. The pin manager is then told of the change and
 * the fragment redraws.
 */
package infor;

import android.widget.CompoundButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    public final PinSettingsBaseFragment container;

    public CheckChangeListener(PinSettingsBaseFragment host, int type) {
        this.type = type;
        this.container = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (type) {
            case 0:
                // Nothing happens while the fragment's updatingUi flag is set, so the
                // configuration and pin manager stay untouched.
                if (!container.updatingUi) {
                    // Built from the configuration before the field changes, then handed to
                    // onPairChanged alongside the mutated original, which the fragment keeps.
                    ScanOptions oldCfg = new ScanOptions(container.pinConfiguration);
                    ScanOptions cfg = container.pinConfiguration;
                    cfg.enabled = isChecked;
                    container.pinManager.onPairChanged(cfg, oldCfg);
                    container.refreshUi();
                }
                break;
            default:
                if (!container.updatingUi) {
                    ScanOptions oldCfg = new ScanOptions(container.pinConfiguration);
                    ScanOptions cfg = container.pinConfiguration;
                    cfg.compressed = isChecked;
                    container.pinManager.onPairChanged(cfg, oldCfg);
                    container.refreshUi();
                }
                break;
        }
    }
}
