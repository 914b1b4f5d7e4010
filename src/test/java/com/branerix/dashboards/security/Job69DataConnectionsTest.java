package com.branerix.dashboards.security;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.ConnectionsEditorDialog;
import infor.ConnectionsEditorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 69: Settings, Content connections: in edit mode a connection is deleted; the server drops it. */
@RunWith(RobolectricTestRunner.class)
public class Job69DataConnectionsTest {
    @Test
    public void job69_deletedConnectionIsGoneFromTheServer() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        SettingsDriver.open(workspace, "Content connections");
        ConnectionsEditorDialog dialog = SettingsDriver.fragment(workspace, ConnectionsEditorDialog.class);
        // The dialog is accepted before the list fragment is looked up, because the lookup throws
        // an AssertionError when no ConnectionsEditorFragment is shown.
        dialog.acceptButton.performClick();
        AppDriver.settle();

        ConnectionsEditorFragment list = SettingsDriver.fragment(workspace, ConnectionsEditorFragment.class);
        // The whole window is measured and laid out at a fixed 1080 x 1920 so the RecyclerView has
        // a size and binds its rows. Without a layout, findViewHolderForAdapterPosition(0) would
        // have no holder to return.
        View root = list.requireView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ((ConnectionsEditorFragment.ConnectionViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0)).deleteButton.performClick();
        AppDriver.settle();
        // The row's delete button only brings up a confirmation, and its Delete button must also
        // be tapped before the server data is expected to change.
        AppDriver.tap(workspace, "Delete");
        AppDriver.await(() -> !server.data().getAsJsonObject("admin").toString().contains("Sales data"));

        // This repeats the awaited check, so the test fails here if the wait ended without the
        // name going away.
        assertFalse(server.data().getAsJsonObject("admin").toString().contains("Sales data"));
    }
}
