package com.branerix.dashboards.login;

import android.app.Activity;
import android.content.Intent;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import com.branerix.dashboards.splash_screen.SplashActivity;
import infor.DashboardServer;
import infor.ServerSettings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import standin.StandInServer;

/** Brings the app to its login screen for a server entry that points at the stand-in server, and signs in. */
public final class LoginDriver {
    private LoginDriver() {
    }

    /** Stores a selected server entry for the stand-in's site, as the server list saves one. */
    public static void addServer(StandInServer server, String site) throws InterruptedException {
        ServerSettings settings = new ServerSettings("Stand-in " + site, server.url(site), null, 0, false, true, true, 0, false);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ApplicationState.instance.appModule.getLoginService().addServer(new DashboardServer(settings), true, continuation));
        AppDriver.settle();
    }

    /** Launches the app (past the first-run pages) to the server list, adds the entry and continues to the login screen. */
    public static Activity openLogin(StandInServer server, String site) throws InterruptedException {
        Intent intent = new Intent().putExtra("Skip get started extra", true);
        addServer(server, site);
        Activity screen = AppDriver.follow(AppDriver.launch(SplashActivity.class, intent));
        System.out.println("FIRST " + screen.getClass().getName() + AppDriver.texts(screen));
        ((ServerSettingsActivity) screen).refresh();
        AppDriver.settle();
        return AppDriver.follow(screen);
    }
}
