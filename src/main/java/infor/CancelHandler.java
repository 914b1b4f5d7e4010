/*
 * Reacts to a dialog being cancelled in one of two ways, chosen by which constructor built the
 * instance. Type 0 ends a download tracked under a string key, and type 1 reopens the add-server
 * prompt of a ServerSettingsActivity. The three untyped arguments are cast back in onCancel
 * according to type, so each constructor's argument order must match the casts there.
 */
package infor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.DialogInterface;

import com.branerix.dashboards.serversettings.ServerSettingsActivity;

import java.util.HashMap;

/**
 * Cancel listener shared by two dialogs; {@link #type} selects which one is handled.
 */
public final class CancelHandler implements DialogInterface.OnCancelListener {
    public final int type;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.type;
        // Any type other than 0 takes the server-settings branch.
        if (i == 0) {
            String str = (String) this.firstArg;
            FileCallback fileCallback = (FileCallback) this.secondArg;
            Cancellable cancellableJob = (Cancellable) this.thirdArg;
            // Dismisses first, then cancels the job and drops the key from
            // DownloadTracker.activeDownloads so it is no longer tracked, and only then notifies
            // the callback; a null job or callback is skipped.
            dialogInterface.dismiss();
            if (cancellableJob != null) {
                cancellableJob.cancel();
            }
            ((HashMap) DownloadTracker.activeDownloads).remove(str);
            if (fileCallback != null) {
                fileCallback.onCancelled();
            }
        } else {
            ServerSettingsActivity serverSettingsActivity = (ServerSettingsActivity) this.firstArg;
            DashboardLink dashboardLink = (DashboardLink) this.secondArg;
            Function0<Unit> action4 = (Function0<Unit>) this.thirdArg;
            // Clears the stored dialog reference before showAddServerPrompt shows the prompt again
            // with the same link and action.
            serverSettingsActivity.alertDialog = null;
            serverSettingsActivity.showAddServerPrompt(dashboardLink, action4);
        }
    }

    public CancelHandler(ServerSettingsActivity serverSettingsActivity, DashboardLink dashboardLink, Function0<Unit> action4) {
        this.type = 1;
        this.firstArg = serverSettingsActivity;
        this.secondArg = dashboardLink;
        this.thirdArg = action4;
    }

    public CancelHandler(String str, FileCallback fileCallback, Cancellable cancellableJob) {
        this.type = 0;
        this.firstArg = str;
        this.secondArg = fileCallback;
        this.thirdArg = cancellableJob;
    }
}
