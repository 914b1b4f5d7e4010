/*
 * Handles a dialog button on the security settings screen, with behaviour chosen by mode. Mode 0
 * dismisses the dialog and turns off saving the last password, refreshing the rows only when the
 * preference call returns true. Any other mode dismisses the dialog and opens a nested PIN prompt
 * set up for entering a new PIN, with a cancel button.
 */
package infor;

import android.content.DialogInterface;

import com.branerix.Dashboards.R;

import java.util.Objects;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final SecuritySettingsFragment fragment;
    public final int mode;

    public FragmentDialogClickListener(SecuritySettingsFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                SecuritySettingsFragment settings = this.fragment;
                int type = SecuritySettingsFragment.DEFAULT_TYPE;
                Objects.requireNonNull(settings);
                dialog.dismiss();
                if (settings.session.getRepositoryPreferences().setSaveLastPassword(false)) {
                    settings.refreshRows();
                    return;
                }
                return;
            default:
                SecuritySettingsFragment owner = this.fragment;
                int defaultType = SecuritySettingsFragment.DEFAULT_TYPE;
                Objects.requireNonNull(owner);
                dialog.dismiss();
                BaseDialogFragment host = owner.host;
                Objects.requireNonNull(host);
                SecuritySettingsFragment.PinPromptFragment pinPromptFragment = new SecuritySettingsFragment.PinPromptFragment();
                PinScreenArgs screenArgs = new PinScreenArgs(null);
                // The PIN state is copied from the fragment; if it is null, nothing is shown and
                // an IllegalStateException is thrown after the dialog has already been dismissed.
                screenArgs.pinState = owner.pinState.getState();
                screenArgs.iconResId = R.drawable.app_logo;
                screenArgs.requirePin = true;
                screenArgs.screenMode = PinScreenArgs.PinScreenMode.SETTING_NEW;
                screenArgs.showCancelButton = true;
                if (screenArgs.pinState != null) {
                    PinScreenFragment.Builder.newInstance(pinPromptFragment, screenArgs);
                    host.showNestedFragment(pinPromptFragment, "CUIPINScreenFragment", true);
                    return;
                }
                throw new IllegalStateException("CUIPINState must be set.");
        }
    }
}
