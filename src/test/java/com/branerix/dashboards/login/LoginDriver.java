package com.branerix.dashboards.login;

import android.app.Activity;
import android.content.Intent;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.serversettings.ServerEntries;
import com.branerix.dashboards.splash_screen.SplashActivity;
import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.AddServerResult;
import infor.DashboardServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import standin.StandInServer;

/** Brings the app to its sign-in screen for a server entry that points at the stand-in server, and signs in there as a user does. */
public final class LoginDriver {
    private LoginDriver() {
    }

    /** Stores a selected server entry "Stand-in SITE" for the stand-in's site, as the server list saves one. */
    public static void addServer(StandInServer server, String site) throws InterruptedException {
        ServerEntries.add("Stand-in " + site, server.url(site), true);
        AppDriver.settle();
    }

    /** Launches the app past the first-run pages to the server list with the site's entry selected, and taps Continue. */
    public static LoginActivity openLogin(StandInServer server, String site) throws InterruptedException {
        addServer(server, site);
        return openLogin();
    }

    /** Stores a selected server entry the test built (e.g. one with integrated or OAuth sign-in), as the server list saves one. */
    public static void addServer(DashboardServer entry) throws InterruptedException {
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> ServerEntries.manager().addServer(entry, true, cont));
        if (result != AddServerResult.SUCCESSFUL) {
            throw new IllegalStateException("server entry not added: " + result);
        }
        AppDriver.settle();
    }

    /** Launches the app past the first-run pages to the server list (selected entry), and taps Continue: the sign-in screen. */
    public static LoginActivity openLogin() {
        Activity list = AppDriver.follow(AppDriver.launch(SplashActivity.class, new Intent().putExtra("Skip get started extra", true)));
        AppDriver.tap(list, "Continue");
        return (LoginActivity) AppDriver.follow(list);
    }

    /** Types the user name and password, then taps the button until it has opened a project; returns the next screen. */
    public static Activity signIn(LoginActivity login, String user, String password) {
        AppDriver.type("User name", user);
        AppDriver.type("Enter your password", password);
        // Sign in (repositories), Sign in (projects), Continue (opens the selected project)
        for (int i = 0; i < 3 && login.getViewModel().loginStateLive.getValue() != LoginActivityViewModel.LoginState.LOGGED_IN; i++) {
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            // Asked to save the password, the user declines.
            AppDriver.tap(login, "No, thanks");
        }
        return AppDriver.follow(login);
    }

    /** The demo user signed in on the stand-in's basic site, in repository Production and project Sales: the workspace. */
    public static ApplicationActivity signIn(StandInServer server) throws InterruptedException {
        return (ApplicationActivity) signIn(openLogin(server, "basic"), "demo", "demo");
    }
}
