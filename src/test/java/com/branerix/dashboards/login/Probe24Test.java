package com.branerix.dashboards.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.serversettings.ServerEntries;
import com.branerix.dashboards.splash_screen.SplashActivity;
import infor.AuthenticationType;
import infor.DashboardServer;
import infor.ServerSettings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Probe24Test {
    @Test
    public void explore24() throws Exception {
        StandInServer server = new StandInServer(0).start();
        DashboardServer entry = new DashboardServer(new ServerSettings("Stand-in ifs", server.url("ifs"), 0, false, true, true, 0));
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> ServerEntries.manager().addServer(entry, true, cont));
        System.out.println("ADD " + result);
        AppDriver.settle();
        Activity list = AppDriver.follow(AppDriver.launch(SplashActivity.class, new Intent().putExtra("Skip get started extra", true)));
        AppDriver.tap(list, "Continue");
        LoginActivity login = (LoginActivity) AppDriver.follow(list);
        System.out.println("L0 " + AppDriver.texts(login) + " " + server.requests() + " auth=" + login.getViewModel().server.getAuthType());
        login.binding.urlInput.setText("demo");
        login.binding.passwordInput.setText("demo");
        for (int i = 0; i < 3; i++) {
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            System.out.println("L" + (i + 1) + " " + AppDriver.texts(login) + " " + server.requests() + " state=" + login.getViewModel().loginStateLive.getValue());
        }
        for (View w : AppDriver.windows()) System.out.println("WIN " + AppDriver.texts(w));
        Activity next = AppDriver.follow(login);
        System.out.println("NEXT " + next + " " + server.sessions());
        server.stop();
    }
}
