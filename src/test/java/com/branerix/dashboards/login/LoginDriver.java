package com.branerix.dashboards.login;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import com.branerix.android.appcore.serversettings.storage.model.AcServerOAuthData;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.serversettings.ServerEntries;
import com.branerix.dashboards.splash_screen.SplashActivity;
import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.AddServerResult;
import infor.DashboardServer;
import infor.ServerSettings;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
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

    /** Stores a selected OAuth server entry "Stand-in oauth" for the stand-in's OAuth site, with a browser on the device for AppAuth. */
    public static void addOAuthServer(StandInServer server) throws InterruptedException {
        installBrowser();
        AcServerOAuthData oauth = new AcServerOAuthData(server.url("oauth"), "http://127.0.0.1:" + server.port() + "/", "oauth/authorize",
                "oauth/token", "oauth/revoke", "tenant", "Dashboards", "client", "secret", "", Collections.emptyList());
        addServer(new DashboardServer(new ServerSettings("Stand-in oauth", server.url("oauth"), oauth, 0, false, true, true, 0, false)));
    }

    /**
     * Taps Sign in on an OAuth server's login screen: the app opens the provider's page in the browser (AppAuth); the
     * driver is the browser: it loads the page, whose provider signs the user in and redirects back, and hands the
     * redirect to the app. Returns the authorization the app started.
     */
    public static ShadowActivity.IntentForResult authorize(LoginActivity login) throws Exception {
        login.binding.submitButton.getButton().performClick();
        AppDriver.settle();
        ShadowActivity.IntentForResult authorize = Shadows.shadowOf(login).getNextStartedActivityForResult();
        Shadows.shadowOf(login).getNextStartedActivity();
        Shadows.shadowOf(login).receiveResult(authorize.intent, Activity.RESULT_OK, browse(authorize.intent));
        AppDriver.settle();
        return authorize;
    }

    /** The browser's part: loads the authorization page and returns the provider's redirect as AppAuth hands it back. */
    private static Intent browse(Intent authorization) throws Exception {
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(authorization.getStringExtra("authRequest"));
        HttpURLConnection page = (HttpURLConnection) new URL(request.toUri().toString()).openConnection();
        page.setInstanceFollowRedirects(false);
        Uri redirect = Uri.parse(page.getHeaderField("Location"));
        return new AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent();
    }

    /** A browser app on the device, as AppAuth looks for one. */
    private static void installBrowser() {
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.signatures = new Signature[] {new Signature("00")};
        packages.installPackage(browser);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = browser.packageName;
        info.activityInfo.name = "Browser";
        info.filter = new IntentFilter(Intent.ACTION_VIEW);
        info.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        info.filter.addDataScheme("http");
        info.filter.addDataScheme("https");
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), info);
    }

    /** The demo user signed in on the stand-in's basic site, in repository Production and project Sales: the workspace. */
    public static ApplicationActivity signIn(StandInServer server) throws InterruptedException {
        return (ApplicationActivity) signIn(openLogin(server, "basic"), "demo", "demo");
    }
}
