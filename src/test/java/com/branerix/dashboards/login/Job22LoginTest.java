package com.branerix.dashboards.login;

import android.app.Activity;
import android.content.Intent;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.splash_screen.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Job22LoginTest {
    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandInServer server = new StandInServer(0).start();
        try {
            Activity screen = LoginDriver.openLogin(server, "basic");
            System.out.println("SCREEN " + screen.getClass().getName() + " " + AppDriver.texts(screen));
            LoginActivity login = (LoginActivity) screen;
            login.binding.urlInput.setText("demo");
            login.binding.passwordInput.setText("demo");
            AppDriver.settle();
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            System.out.println("AFTER1 " + AppDriver.texts(login) + " state=" + login.getViewModel().loginStateLive.getValue() + " err=" + login.getViewModel().errorLive.getValue() + " ev=" + (login.getViewModel().errorMessageLive.getValue() == null ? null : login.getViewModel().errorMessageLive.getValue().peekContent()) + " req=" + server.requests());
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            System.out.println("AFTER2 " + AppDriver.texts(login) + " state=" + login.getViewModel().loginStateLive.getValue() + " err=" + login.getViewModel().errorLive.getValue() + " ev=" + (login.getViewModel().errorMessageLive.getValue() == null ? null : login.getViewModel().errorMessageLive.getValue().peekContent()) + " req=" + server.requests());
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            System.out.println("AFTER3 " + AppDriver.texts(login) + " state=" + login.getViewModel().loginStateLive.getValue() + " err=" + login.getViewModel().errorLive.getValue() + " ev=" + (login.getViewModel().errorMessageLive.getValue() == null ? null : login.getViewModel().errorMessageLive.getValue().peekContent()) + " req=" + server.requests());
            Activity next = AppDriver.follow(login);
            System.out.println("NEXT " + next.getClass().getName() + " " + AppDriver.texts(next));
        } finally {
            server.stop();
        }
    }
}
