package com.branerix.dashboards.login;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;
import com.branerix.android.appcore.serversettings.storage.model.AcServerOAuthData;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.serversettings.ServerEntries;
import com.branerix.dashboards.splash_screen.SplashActivity;
import infor.DashboardServer;
import infor.ServerSettings;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Probe25Test {
    @Test
    public void explore25() throws Exception {
        StandInServer server = new StandInServer(0).start();
        installBrowser();
        String base = "http://127.0.0.1:" + server.port() + "/";
        AcServerOAuthData oauth = new AcServerOAuthData(server.url("oauth"), base, "oauth/authorize", "oauth/token", "oauth/revoke", "tenant", "Dashboards", "client", "secret", "", Collections.emptyList());
        DashboardServer entry = new DashboardServer(new ServerSettings("Stand-in oauth", server.url("oauth"), oauth, 0, false, true, true, 0, false));
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> ServerEntries.manager().addServer(entry, true, cont));
        System.out.println("ADD " + result);
        AppDriver.settle();
        Activity list = AppDriver.follow(AppDriver.launch(SplashActivity.class, new Intent().putExtra("Skip get started extra", true)));
        AppDriver.tap(list, "Continue");
        LoginActivity login = (LoginActivity) AppDriver.follow(list);
        System.out.println("L0 " + AppDriver.texts(login) + " " + server.requests());
        for (int i = 0; i < 3; i++) {
            ShadowActivity.IntentForResult auth;
            while ((auth = Shadows.shadowOf(login).getNextStartedActivityForResult()) != null) {
                System.out.println("STARTED " + auth.intent + " rc=" + auth.requestCode);
                if (auth.requestCode == 9) break;
            }
            if (auth != null) {
                System.out.println("AUTH " + auth.intent + " rc=" + auth.requestCode);
                handleAuth(login, auth);
                AppDriver.settle();
                System.out.println("AFTER " + AppDriver.texts(login) + " " + server.requests() + " state=" + login.getViewModel().loginStateLive.getValue());
                continue;
            }
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            System.out.println("L" + (i + 1) + " " + AppDriver.texts(login) + " " + server.requests() + " state=" + login.getViewModel().loginStateLive.getValue());
        }
        for (View w : AppDriver.windows()) System.out.println("WIN " + AppDriver.texts(w));
        Activity next = AppDriver.follow(login);
        System.out.println("NEXT " + next + " " + server.requests() + " " + server.sessions());
        server.stop();
    }

    static void handleAuth(Activity login, ShadowActivity.IntentForResult auth) throws Exception {
        Intent mgmt = auth.intent;
        String json = mgmt.getStringExtra("authRequest");
        System.out.println("EXTRAS " + mgmt.getExtras().keySet());
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(json);
        HttpURLConnection c = (HttpURLConnection) new URL(request.toUri().toString()).openConnection();
        c.setInstanceFollowRedirects(false);
        String location = c.getHeaderField("Location");
        System.out.println("LOC " + c.getResponseCode() + " " + location);
        Intent data = new AuthorizationResponse.Builder(request).fromUri(Uri.parse(location)).build().toIntent();
        Shadows.shadowOf(login).receiveResult(auth.intent, Activity.RESULT_OK, data);
    }

    static void installBrowser() {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "org.example.browser";
        pkg.signatures = new Signature[] {new Signature("00")};
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg.packageName;
        info.activityInfo.name = "Browser";
        info.filter = new IntentFilter(Intent.ACTION_VIEW);
        info.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        info.filter.addDataScheme("http");
        info.filter.addDataScheme("https");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), info);
    }
}
