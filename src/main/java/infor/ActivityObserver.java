/*
 * Handles two kinds of update for an ApplicationActivity, chosen by the kind value fixed in the
 * constructor. Kind 0 sets the activity title and action-bar subtitle from a Dashboard, or clears
 * both for any other value. Every other kind treats the update as a SilentLogonManager.LogonEvent.
 * While holding the activity's lock, it ends the sign-in progress and runs the pending action. For
 * a forced logon it also refreshes the menu and browser, and opens a dashboard if none is
 * selected.
 */
package infor;

import android.text.TextUtils;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

public final class ActivityObserver implements Observer {
  public final ApplicationActivity activity;
  public final int kind;

  @Override
  public final void update(Observable observable, Object obj) {
    String str = null;
    switch (this.kind) {
      case 0:
        final ApplicationActivity mainActivity = this.activity;
        androidx.appcompat.app.ActionBar actionBar = mainActivity.getSupportActionBar();
        // Any value that is not a Dashboard, including null, takes the else branch, which blanks
        // both the title and the subtitle.
        if (obj instanceof Dashboard) {
          Identifier identifier = (Dashboard) obj;
          Objects.requireNonNull(identifier);
          mainActivity.setTitle(identifier.getName());
          String descriptionForToolbar = identifier.getDescriptionForToolbar();
          if (actionBar != null) {
            // str is always null here, so a null or empty toolbar description clears the subtitle
            // instead of showing an empty string.
            actionBar.setSubtitle(!TextUtils.isEmpty(descriptionForToolbar) ? descriptionForToolbar : str);
          }
        } else {
          mainActivity.setTitle(null);
          if (actionBar != null) {
            actionBar.setSubtitle(null);
          }
        }
        return;
      default:
        // Observers of any kind other than 0 must only receive LogonEvent objects; anything else
        // fails this cast with a ClassCastException.
        final SilentLogonManager.LogonEvent logonEvent =
            (SilentLogonManager.LogonEvent) obj;
        ApplicationActivity applicationActivity = this.activity;
        // Synchronizing on the activity makes this work wait for, and block, other code that locks
        // the same activity object.
        synchronized (applicationActivity) {
          applicationActivity.hideSignInProgress();
          applicationActivity.runPendingAction(logonEvent.forced);
          if (logonEvent.forced) {
            applicationActivity.invalidateOptionsMenu();
            applicationActivity.refreshBrowser();
            // Only when no dashboard model is currently selected does it consider the last-opened
            // or startup dashboard.
            if (ApplicationState.dashboardSelection.dashboardModel == null) {
              ContentBrowserItem item = applicationActivity.session.appPreferences.data.lastOpenedDashboard;
              // Falls back to the startup dashboard when there is no last-opened item or its
              // content no longer resolves.
              if (item == null || item.resolveContent() == null) {
                applicationActivity.loadStartupDashboard(null);
              } else {
                // Without a true "Reconnecting" intent extra, a resolvable last-opened dashboard
                // leads to no load at all in this method.
                boolean booleanExtra = applicationActivity.getIntent().getBooleanExtra("Reconnecting", false);
                if (booleanExtra) {
                  applicationActivity.showBusyMessage(item.data.name);
                  // The item's GUID and connection name pick what to reconnect, and
                  // ReconnectCallback is given both the activity and the item.
                  BackendCommunicator.reconnect(item.getGuid(), item.data.identifier.connectionUniqueName, new ReconnectCallback(applicationActivity, item));
                }
              }
            }
          }
          return;
        }
    }
  }

  public ActivityObserver(ApplicationActivity activity, int i) {
    this.kind = i;
    this.activity = activity;
  }
}
