package com.branerix.dashboards.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.OfflineStore;
import infor.SessionManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import standin.StandInServer;

/**
 * Job 27: the connection is gone while signing in; the user's data saved on the device offers its projects.
 * The saved data is seeded: no code of the app writes offline views' meta rows (see notes/session.md). The test
 * Continue then restores the saved session offline: the workspace opens without the server.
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
        LoginActivity login = LoginDriver.openLogin(server, "basic");
        login.binding.urlInput.setText("demo");
        login.binding.passwordInput.setText("demo");
        login.binding.submitButton.getButton().performClick();
        AppDriver.settle();
        saveOfflineView(SessionManager.getInstance().dashboardState.currentServer.getServerId());

        // The device loses its connection; the user signs in anyway.
        server.stop();
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        login.binding.submitButton.getButton().performClick();
        AppDriver.settle();

        LoginActivityViewModel model = login.getViewModel();
        assertEquals(1, model.projectsLive.getValue().length);
        assertEquals("Sales", model.projectsLive.getValue()[0].name);
        assertTrue(SessionManager.getInstance().dashboardState.offline);

        // Continue opens the saved project offline: the workspace.
        login.binding.submitButton.getButton().performClick();
        AppDriver.settle();
        assertEquals(LoginActivityViewModel.LoginState.LOGGED_IN, model.loginStateLive.getValue());
        assertTrue(AppDriver.follow(login) instanceof ApplicationActivity);
    }

    /** What saving a dashboard offline leaves on the device: a view of project Sales for user demo. */
    private static void saveOfflineView(String serverId) {
        OfflineStore store = OfflineStore.getInstance();
        store.open();
        ContentValues server = new ContentValues();
        server.put("ServerId", serverId);
        store.database.insert("OfflineServerInfoTable", null, server);
        ContentValues repository = new ContentValues();
        repository.put("serverId", serverId);
        repository.put("repositoryID", "Production");
        store.database.insert("OfflineServerRepositories", null, repository);
        ContentValues meta = new ContentValues();
        meta.put("offlineCollectionID", "c1");
        meta.put("userName", "demo");
        meta.put("serverId", serverId);
        meta.put("repositoryID", "Production");
        meta.put("projectID", "Sales");
        meta.put("projectName", "Sales");
        meta.put("mobileAccessAllowed", 1);
        meta.put("dataValidityInDays", 30);
        meta.put("allowSavingOfflineViews", 1);
        meta.put("reportingUserWidgetMarginSize", 10);
        store.database.insert("OfflineMetaInfo", null, meta);
        ContentValues item = new ContentValues();
        item.put("name", "Sales overview");
        item.put("configuration", "c1");
        item.put("timestamp", System.currentTimeMillis());
        item.put("offlineCoCoType", 0);
        store.database.insert("OfflineItem", null, item);
    }
}
