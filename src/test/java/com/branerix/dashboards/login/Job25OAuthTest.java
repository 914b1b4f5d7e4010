package com.branerix.dashboards.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.AppAuthLoginProvider;
import infor.DashboardServer;
import infor.ServerSettings;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import standin.StandInServer;

/**
 * Job 25: OAuth sign-in. The app opens the provider's page in the browser (AppAuth); the test is the browser: it
 * loads the page, whose provider signs the user in and redirects back, and hands the redirect to the app. The code
 * exchange, the bearer sign-in and the project run for real against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Job25OAuthTest {
    @Test
    public void job25SignInWithOAuth() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            installBrowser();
            AcServerOAuthData oauth = new AcServerOAuthData(server.url("oauth"), "http://127.0.0.1:" + server.port() + "/", "oauth/authorize",
                    "oauth/token", "oauth/revoke", "tenant", "Dashboards", "client", "secret", "", Collections.emptyList());
            LoginDriver.addServer(new DashboardServer(new ServerSettings("Stand-in oauth", server.url("oauth"), oauth, 0, false, true, true, 0, false)));
            LoginActivity login = LoginDriver.openLogin();
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            ShadowActivity.IntentForResult authorize = Shadows.shadowOf(login).getNextStartedActivityForResult();
            assertEquals(AppAuthLoginProvider.REQUEST_CODE, authorize.requestCode);
            Shadows.shadowOf(login).getNextStartedActivity();
            Shadows.shadowOf(login).receiveResult(authorize.intent, Activity.RESULT_OK, browse(authorize.intent));
            AppDriver.settle();
            assertTrue(AppDriver.texts(login).contains("Sales"));
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            assertTrue(AppDriver.follow(login) instanceof ApplicationActivity);
            StandInServer.Session session = server.sessions().values().iterator().next();
            assertEquals("cloud@example.com", session.user);
            assertEquals("Sales", session.project);
        } finally {
            server.stop();
        }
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
}
