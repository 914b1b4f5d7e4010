package com.branerix.dashboards.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.test.platform.app.InstrumentationRegistry;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.DashboardDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import infor.SessionManager;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import standin.StandInServer;

/**
 * Job 27: signed in online, the user saves a dashboard as an offline view; later the connection is gone while signing
 * in again: the data saved on the device offers its project, Continue opens the workspace without the server, and the
 * saved dashboard opens from the offline views.
 */
@RunWith(RobolectricTestRunner.class)
public class Job27OfflineLoginTest {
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
    public void job27OfflineSignInOpensSavedProject() throws Exception {
        ApplicationActivity workspace = (ApplicationActivity) LoginDriver.signIn(LoginDriver.openLogin(server, "basic"), "demo", "demo");
        WorkspaceDriver.openPublicFolder(workspace);
        WorkspaceDriver.tapRow(workspace, "Sales overview");
        DashboardDriver.tapToolbarItem(workspace, R.id.action_share_save_offline_view);

        // The user leaves the app (its workspace stops); the device loses its connection; the user starts the app and
        // signs in anyway.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(workspace);
        server.stop();
        ConnectivityManager cm = (ConnectivityManager) workspace.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        LoginActivity login = LoginDriver.openLogin();
        login.binding.urlInput.setText("demo");
        login.binding.passwordInput.setText("demo");
        login.binding.submitButton.getButton().performClick();
        AppDriver.settle();
        AppDriver.await(() -> login.getViewModel().projectsLive.getValue().length == 1);

        LoginActivityViewModel model = login.getViewModel();
        assertEquals(1, model.projectsLive.getValue().length);
        assertEquals("Sales", model.projectsLive.getValue()[0].name);
        assertTrue(SessionManager.getInstance().dashboardState.offline);

        // Continue opens the saved project offline: the workspace, where the saved dashboard opens.
        login.binding.submitButton.getButton().performClick();
        AppDriver.settle();
        AppDriver.await(() -> model.loginStateLive.getValue() == LoginActivityViewModel.LoginState.LOGGED_IN);
        assertEquals(LoginActivityViewModel.LoginState.LOGGED_IN, model.loginStateLive.getValue());
        ApplicationActivity offline = (ApplicationActivity) AppDriver.follow(login);
        WorkspaceDriver.openConnection(offline, "Offline views");
        WorkspaceDriver.tapRow(offline, "Offline views");
        assertEquals(Arrays.asList("Sales overview"), WorkspaceDriver.rows(offline));
        WorkspaceDriver.tapRow(offline, "Sales overview");
        assertTrue(DashboardDriver.dashboard(offline).offlineView);
    }
}
