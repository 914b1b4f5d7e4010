/*
 * On a click, the stored server is passed to selectServer on the fragment's main activity.
 */
package infor;

import android.content.DialogInterface;

import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.commonui.serversettings.CUIServerSettingsDetailFragment;

/**
 * Confirmation of clearing a server's local data: the host screen clears it.
 */
public final class ClearDataConfirmListener implements DialogInterface.OnClickListener {
    public final CUIServerSettingsDetailFragment fragment;
    public final AcIServer server;

    public ClearDataConfirmListener(CUIServerSettingsDetailFragment fragment, AcIServer server) {
        this.fragment = fragment;
        this.server = server;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index which is not consulted, so every button wired to this listener gets the
        // same action.
        fragment.getMainActivity().selectServer(server);
    }
}
