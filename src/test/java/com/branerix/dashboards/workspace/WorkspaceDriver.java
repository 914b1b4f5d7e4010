package com.branerix.dashboards.workspace;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.login.LoginDriver;
import infor.ApiError;
import infor.DashboardServer;
import infor.LoginManager;
import infor.LoginRequest;
import infor.NamedItem;
import infor.Project2;
import infor.SessionData;
import infor.SessionInfo;
import infor.SessionManager;
import infor.TransferHandler;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

/** Signs in to the stand-in server through the app's LoginManager, as the login screen does, and opens the workspace. */
public final class WorkspaceDriver implements TransferHandler {
    private LoginManager manager;
    private LoginRequest request;
    public boolean signedIn;
    public ApiError error;

    /** The demo user signed in to project Sales of repository Production on the stand-in's basic site. */
    public static SessionData signIn(StandInServer server) throws InterruptedException {
        LoginDriver.addServer(server, "basic");
        SessionData session = SessionManager.getInstance().dashboardState;
        DashboardServer entry = session.serverList.get(session.serverList.size() - 1);
        session.setCurrentServer(entry);
        entry.setCredentials("demo", "demo".toCharArray());
        Project2 project = new Project2("Sales", "Sales", 30, true, true);
        entry.customValues.lastProject = project;
        session.setRepositoryId("Production");
        WorkspaceDriver view = new WorkspaceDriver();
        view.manager = new LoginManager(view);
        view.request = new LoginRequest("demo".toCharArray(), "demo", entry, false, true, project, "Production", null);
        view.manager.performLogin(view.request);
        AppDriver.settle();
        if (!view.signedIn) {
            throw new IllegalStateException("Not signed in: " + (view.error == null ? "no answer" : view.error.getMessageText()));
        }
        return session;
    }

    /** Starts the workspace the way the login screen does once signed in. */
    public static ApplicationActivity open() {
        ActivityController<ApplicationActivity> controller = Robolectric.buildActivity(ApplicationActivity.class);
        controller.get().setTheme(R.style.ApplicationTheme);
        ApplicationActivity activity = controller.setup().get();
        AppDriver.settle();
        return activity;
    }

    @Override
    public void setConfig(SessionInfo info) {
        manager.connectToServer(request, true, false);
    }

    @Override
    public void flush() {
        signedIn = SessionManager.getInstance().dashboardState.isSignedIn();
    }

    @Override
    public void setListener(ApiError listener) {
        error = listener;
    }

    @Override
    public void setCallback(ApiError cb) {
        error = cb;
    }

    @Override
    public void send(String displayName, char[] base64Value, ApiError cb) {
        error = cb;
    }

    @Override
    public void onBatch(NamedItem[] items) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
