package infor;

import androidx.fragment.app.Fragment;

/**
 * A side panel holding a plugin's widget dialog: its close button asks the widget (closer)
 * whether it may close (DispatchingClickListener case 24), and the panel is removed when allowed.
 */
public class ClosablePanelHost extends Fragment implements PluginDialogWidget.CloseCallback {
    public PluginDialogWidget closer;

    @Override
    public void onResult(boolean allowed) {
        if (allowed && isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
