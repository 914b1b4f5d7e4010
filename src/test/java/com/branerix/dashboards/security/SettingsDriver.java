package com.branerix.dashboards.security;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;

import infor.ApplicationCollection;
import infor.NodeBrowserFragment;

import standin.StandInServer;

/** Signs in to the stand-in server, opens the workspace and taps a row of the drawer's Settings connection. */
final class SettingsDriver {
    private SettingsDriver() {
    }

    /** The workspace of the demo user, signed in past the first-run pages. */
    static ApplicationActivity workspace(StandInServer server) throws InterruptedException {
        ApplicationCollection.INSTANCE.load(true);
        ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0);
        WorkspaceDriver.signIn(server);
        return WorkspaceDriver.open();
    }

    /** Opens the drawer's Settings connection and taps the item with the given title. */
    static void open(ApplicationActivity activity, String item) {
        WorkspaceDriver.openConnection(activity, "Settings");
        WorkspaceDriver.layout(activity);
        NodeBrowserFragment<?, ?, ?, ?> page = (NodeBrowserFragment<?, ?, ?, ?>) WorkspaceDriver.browser(activity).currentFragment;
        for (int i = 0; i < page.nodes.size(); i++) {
            if (item.equals(page.nodes.get(i).getName())) {
                page.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                AppDriver.settle();
                return;
            }
        }
        throw new AssertionError("No settings item " + item);
    }
}
