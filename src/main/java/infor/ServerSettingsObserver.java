/*
 * Routes each LiveData change to a handler chosen by type, casting target and arg to the objects
 * that handler needs. The loading handler syncs the server list's selection mode, the menu items
 * and the first button. The QR handler checks the code count and launches a job on the view model.
 * The label handler sets either a cancel string or a switch-accounts string, and type 3 passes the
 * list straight to the adapter.
 */
package infor;

import android.app.Application;
import android.view.Menu;
import android.view.MenuItem;

import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.commonui.progressbars.CUIButtonWithProgressBar;
import com.branerix.android.commonui.serversettings.CUIServerSettingsMainFragment;

import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

/**
 * One observer for four uses, fixed by the constructor: type 0 takes a fragment and menu, type 1
 * a view model and servers, type 2 a holder and application, type 3 the server list adapter.
 */
public final class ServerSettingsObserver implements Observer<Object> {

    public final Object target;
    public final Object arg;
    public final int type;

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                onChanged(this, (CUIServerSettingsMainFragment) target, (Menu) arg, (Boolean) obj);
                break;

            case 1:
                onChanged(this, (ServerSettingsMainViewModel) target, (AcIServer[]) arg, (ResultWrapper) obj);
                break;

            case 3:
                ((ServerListAdapter) target).setServers((List<? extends AcIServer>) obj);
                break;

            // Type 2 has no case of its own and is handled by this default branch.
            default:
                onChanged((androidx.lifecycle.MediatorLiveData) target, (Application) arg, (Boolean) obj);
                break;
        }
    }

    private void onChanged(ServerSettingsObserver this$0, CUIServerSettingsMainFragment this$1, Menu $menu, Boolean loading) {
        int flags = CUIServerSettingsMainFragment.staticFlags;
        Intrinsics.checkNotNullParameter(this$1, "this$0");
        Intrinsics.checkNotNullParameter($menu, "$menu");
        ServerListAdapter serverListAdapter = this$1.adapter;
        // An unset adapter throws the uninitialized-property exception.
        if (serverListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Selection mode is the opposite of loading, and items are rebound only when the mode
        // actually changes, which avoids a full refresh on repeated values.
        boolean newSelectionMode = !loading;
        if (serverListAdapter.selectionMode != newSelectionMode) {
            serverListAdapter.selectionMode = newSelectionMode;
            serverListAdapter.notifyItemRangeChanged(0, serverListAdapter.getItemCount());
        }
        // Every menu item is disabled while loading and re-enabled afterwards; a null item stops
        // the loop with IndexOutOfBoundsException.
        for (int i = 0; i < $menu.size(); i++) {
            MenuItem item = $menu.getItem(i);
            if (item == null) {
                throw new IndexOutOfBoundsException();
            }
            item.setEnabled(!loading);
        }
        // The fragment's view must exist, since requireView throws otherwise.
        CUIButtonWithProgressBar firstButton = (CUIButtonWithProgressBar) this$1.requireView().findViewById(NavigationIds.cui_frame_first_button);
        if (loading) {
            firstButton.showLoading();
        } else {
            firstButton.hideLoading();
        }
    }

    private void onChanged(ServerSettingsObserver this$0, ServerSettingsMainViewModel this$1, AcIServer[] $servers, ResultWrapper result) {
        Intrinsics.checkNotNullParameter(this$1, "this$0");
        Intrinsics.checkNotNullParameter($servers, "$servers");
        // Works on a copy, so later changes to the captured array do not reach the launched job.
        final AcIServer[] mServers = Arrays.copyOf($servers, $servers.length);
        // A null result or null data is ignored.
        final String[] qrCodes = result == null ? null : (String[]) result.data;
        if (qrCodes == null) {
            return;
        }

        // Codes must match servers one to one; for example, three servers with two codes throws
        // "Expected 3 QR codes, received 2."
        if (qrCodes.length != mServers.length) {
            StringBuilder append = (new StringBuilder())
                    .append("Expected");

            throw new IllegalStateException(append.append(' ')
                    .append(mServers.length)
                    .append(" QR codes, received ")
                    .append(qrCodes.length)
                    .append('.')
                    .toString());
        } else {
            this$1.qrJob = ServerQrCodesContinuationKt.launchQrCodes(this$1, mServers, qrCodes);
        }
    }

    private void onChanged(androidx.lifecycle.MediatorLiveData this_with, Application $application, Boolean cancelConfirmEnabled) {
        Intrinsics.checkNotNullParameter(this_with, "$this_with");
        Intrinsics.checkNotNullParameter($application, "$application");
        Intrinsics.checkNotNullExpressionValue(cancelConfirmEnabled, "it");
        // True shows the general cancel label and false the switch-accounts label; a null value
        // fails the not-null check first.
        int stringRes = cancelConfirmEnabled.booleanValue() ? StringIds.cui_core_general_cancel : StringIds.cui_servers_switch_accounts;
        this_with.setValue($application.getString(stringRes));
    }

    /**
     * Type 0 reacts to loading changes for this fragment and menu.
     */
    public ServerSettingsObserver(CUIServerSettingsMainFragment fragment, Menu menu) {
        type = 0;
        target = fragment;
        arg = menu;
    }

    /**
     * Type 2 writes the label string into this MediatorLiveData.
     */
    public ServerSettingsObserver(androidx.lifecycle.MediatorLiveData holder, Application application) {
        type = 2;
        target = holder;
        arg = application;
    }

    /** Shows each new server list in the adapter. */
    public ServerSettingsObserver(ServerListAdapter adapter) {
        type = 3;
        target = adapter;
        arg = null;
    }

    /**
     * Type 1 checks QR codes against this server array.
     */
    public ServerSettingsObserver(ServerSettingsMainViewModel viewModel, AcIServer[] servers) {
        type = 1;
        target = viewModel;
        arg = servers;
    }
}
