package com.branerix.dashboards.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.SessionManager;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 22: sign in with user name and password, pick repository and project, and reach the workspace in them. */
@RunWith(RobolectricTestRunner.class)
public class Job22LoginTest {
    /**
     * A new server is started before each test and stopped after it, so no sessions or requests
     * carry over between tests.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void job22SignInPickRepositoryAndProject() throws Exception {
        LoginActivity login = LoginDriver.openLogin(server, "basic");
        // The user name goes into urlInput, which is the field shown as the user name.
        login.binding.urlInput.setText("demo");
        login.binding.passwordInput.setText("demo");
        // The first tap signs in and lists repositories, so the default repository Production
        // appears.
        login.binding.submitButton.getButton().performClick();
        AppDriver.settle();
        AppDriver.await(() -> AppDriver.texts(login).contains("Production"));
        assertTrue(AppDriver.texts(login).contains("Production"));
        // The second tap lists the projects of the selected repository, and Sales appears as the
        // default.
        login.binding.submitButton.getButton().performClick();
        AppDriver.settle();
        AppDriver.await(() -> AppDriver.texts(login).contains("Sales"));
        assertTrue(AppDriver.texts(login).contains("Sales"));
        // The user opens the repository list and picks the second repository, then the second project.
        login.binding.projectSpinner.showDropDown();
        AppDriver.settle();
        // The open list names each repository.
        List<View> windows = AppDriver.windows();
        // The newest window is the drop-down's popup, so its texts are the repository names.
        assertTrue(AppDriver.texts(windows.get(windows.size() - 1)).contains("Test"));
        // Index 1 selects the second entry, and performCompletion applies it as if the user had
        // tapped it.
        login.binding.projectSpinner.setListSelection(1);
        login.binding.projectSpinner.performCompletion();
        AppDriver.settle();
        AppDriver.await(() -> AppDriver.texts(login).contains("Test"));
        assertTrue(AppDriver.texts(login).contains("Test"));
        // serverSpinner holds the projects of the chosen repository. Picking index 1 there gives
        // Finance.
        login.binding.serverSpinner.showDropDown();
        AppDriver.settle();
        login.binding.serverSpinner.setListSelection(1);
        login.binding.serverSpinner.performCompletion();
        AppDriver.settle();
        AppDriver.await(() -> AppDriver.texts(login).contains("Finance"));
        assertTrue(AppDriver.texts(login).contains("Finance"));
        // The third tap opens the chosen project, and follow returns the activity it started.
        login.binding.submitButton.getButton().performClick();
        AppDriver.settle();
        Activity next = AppDriver.follow(login);
        assertTrue(next instanceof ApplicationActivity);
        // The repository's sign-in made a session of its own: the one that opened the project.
        StandInServer.Session session = server.sessions().values().stream().filter(s -> s.project != null).findFirst().get();
        assertEquals("demo", session.user);
        assertEquals("Finance", session.project);
        assertEquals("Test", SessionManager.getInstance().dashboardState.repositoryId);
    }
}
