/*
 * Signs the user out when MDM state gains flag 8 while a session is signed in, restarting at
 * ServerSettingsActivity with an extra that marks an MDM logout.
 */
package infor;

import android.content.Intent;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;

public final class MdmLogoutListener implements MdmState.Listener {
    public final BaseActivity activity;

    public MdmLogoutListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onFlagAdded(int i) {
        BaseActivity baseActivity = this.activity;
        // Both checks are needed: a flag change with no signed-in session does nothing.
        if (AppUtils.hasFlags(i, 8) && baseActivity.appSession.isSignedIn()) {
            Intent intent = new Intent(baseActivity, ServerSettingsActivity.class);
            intent.putExtra("Log out due to MDM", true);
            ApplicationState.logOutAndRestart(intent, null);
        }
    }
}
