package infor;

import android.view.View;

/**
 * The rows of the start screen screen: 0 (the chosen start screen) opens the choice of start
 * screen, 1 (the start dashboard) the dashboard picker, each as the next screen of the host.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final StartScreenFragment2 fragment;
    public final int kind;

    public DashboardClickListener(StartScreenFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        BaseDialogFragment host = fragment.host;
        if (host == null) {
            return;
        }
        if (kind == 0) {
            host.showNestedFragment(new StartScreenSettingsFragment(), "Start screen settings fragment", true);
        } else {
            host.showNestedFragment(new DashboardPickerFragment(), "Dashboard picker fragment", true);
        }
    }
}
