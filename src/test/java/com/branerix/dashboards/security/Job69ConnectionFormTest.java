/*
 * Appends a control of type Section labelled Server to the first control list of the first dialog
 * definition in the server's admin data. It then opens Content connections, clicks the first
 * connection, and checks that its editor opens with the name Sales data.
 */
package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import com.google.gson.JsonObject;

import infor.ConnectionEditorFragment;
import infor.ConnectionsEditorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 69: Settings, Content connections: a connection whose form has a section opens in its editor. */
@RunWith(RobolectricTestRunner.class)
public class Job69ConnectionFormTest {
    @Test
    public void job69_formWithASectionOpensInTheEditor() throws Exception {
        StandInServer server = new StandInServer(0).start();
        JsonObject section = new JsonObject();
        section.addProperty("type", "Section");
        section.addProperty("label", "Server");
        // The section is appended to the end of the list at
        // admin.dialogs[0].dialogDefinition.placeholderContents[0].controls, so the existing
        // controls keep their places.
        server.data().getAsJsonObject("admin").getAsJsonArray("dialogs").get(0).getAsJsonObject().getAsJsonObject("dialogDefinition")
                .getAsJsonArray("placeholderContents").get(0).getAsJsonObject().getAsJsonArray("controls").add(section);
        // The workspace is built after the edit, so the app fetches the form with the section in
        // it.
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        SettingsDriver.open(workspace, "Content connections");
        ConnectionsEditorFragment list = SettingsDriver.fragment(workspace, ConnectionsEditorFragment.class);
        // Laying out the root view creates the list's view holders, so position 0 can be clicked.
        WorkspaceDriver.layout(list.requireView().getRootView());
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.settle();

        // The editor is found by its fragment class, and its name field must hold the first
        // connection's name.
        assertEquals("Sales data", SettingsDriver.fragment(workspace, ConnectionEditorFragment.class).nameEdit.getText().toString());
    }
}
