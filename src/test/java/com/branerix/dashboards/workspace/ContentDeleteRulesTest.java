/*
 * Tests the delete confirmation on a tablet in landscape, where the browser offers edit tools.
 * Each test starts its own StandInServer, signs in, opens the public folder and turns editing on.
 * It selects rows and reads the confirmation through question(). The question should name a lone
 * selected folder and count several selected items, and "No" should leave both the server's data
 * and the listed rows unchanged.
 */
package com.branerix.dashboards.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.branerix.dashboards.AppDriver;
import infor.ContentBrowserFragment;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Rules of job 41's confirmation: the question follows what is selected, and "No" deletes nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the browser's edit tools are offered on tablets
public class ContentDeleteRulesTest {
    /**
     * Each test gets a new server: start creates it and stop shuts it down.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void questionNamesAFolderOrCountsTheItems_andNoKeepsThem() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        ContentBrowserFragment page = WorkspaceDriver.openPublicFolder(workspace);
        WorkspaceDriver.toggleEditing(workspace);

        // With only the folder "Reports" selected, the question names that folder.
        WorkspaceDriver.tapRow(workspace, "Reports");
        assertEquals(Arrays.asList("Delete folder", "Do you want to delete this folder and everything in it?\nReports\nThis cannot be undone."),
                question(page));
        assertTrue(AppDriver.tap(workspace, "No"));

        // "Reports" stays selected after "No", so this tap makes two selected items; the count of
        // 2 in the message depends on that order.
        WorkspaceDriver.tapRow(workspace, "Sales overview");
        assertEquals(Arrays.asList("Delete items", "Do you want to delete the 2 selected items?\nThis cannot be undone."), question(page));
        assertTrue(AppDriver.tap(workspace, "No"));

        // Both items remain under "pd" on the server and in the browser's rows.
        assertEquals(Arrays.asList("Sales overview", "Reports"), WorkspaceDriver.serverChildren(server, "pd"));
        assertEquals(Arrays.asList("Sales overview", "Reports"), WorkspaceDriver.rows(workspace));
    }

    /** Taps the delete icon: the confirmation's title and message. */
    private static List<String> question(ContentBrowserFragment page) {
        // Clicking the icon directly skips the need to find it by text.
        page.deleteIcon.performClick();
        AppDriver.settle();
        List<View> windows = AppDriver.windows();
        // The newest window is taken to be the confirmation; its first two texts are read as title
        // and message, and fewer than two would throw in subList.
        List<String> texts = AppDriver.texts(windows.get(windows.size() - 1));
        return texts.subList(0, 2);
    }
}
