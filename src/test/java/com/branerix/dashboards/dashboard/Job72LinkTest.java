package com.branerix.dashboards.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.splash_screen.SplashActivity;

import infor.ApplicationCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.StandInServer;

/** Job 72: a dashboard link opened from a URL. */
@RunWith(RobolectricTestRunner.class)
public class Job72LinkTest {
    @Test
    public void job72_explore() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationCollection.INSTANCE.load(true);
            ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0);
            String link = "infordashboard://127.0.0.1:" + server.port() + "/basic/?protocol=http&repository=Production&project=Sales&dashboard=SalesOverview&username=demo&password=demo";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            Activity screen = AppDriver.launch(SplashActivity.class, intent);
            for (int i = 0; i < 6; i++) {
                Intent next = Shadows.shadowOf(screen).peekNextStartedActivity();
                System.out.println("SCREEN " + screen.getClass().getName() + " " + AppDriver.texts(screen) + " next=" + next + (next == null ? "" : " " + next.getExtras()));
                Activity after = AppDriver.follow(screen);
                if (after == screen) break;
                screen = after;
            }
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("DIALOG " + d + " " + (d == null ? "" : AppDriver.texts(d.getWindow().getDecorView()) + " windows " + AppDriver.windows().size()));
            ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.settle();
            for (int i = 0; i < 6; i++) {
                Intent next = Shadows.shadowOf(screen).peekNextStartedActivity();
                if (next == null) next = Shadows.shadowOf(screen.getApplication()).peekNextStartedActivity();
                System.out.println("SCREEN " + screen.getClass().getName() + " " + AppDriver.texts(screen) + " next=" + next + (next == null ? "" : " " + next.getExtras()));
                Activity after = AppDriver.follow(screen);
                if (after == screen) break;
                screen = after;
            }
            d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("DIALOG " + d + " " + (d == null ? "" : AppDriver.texts(d.getWindow().getDecorView()) + " windows " + AppDriver.windows().size()));
            ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.settle();
            for (int i = 0; i < 6; i++) {
                Intent next = Shadows.shadowOf(screen).peekNextStartedActivity();
                if (next == null) next = Shadows.shadowOf(screen.getApplication()).peekNextStartedActivity();
                System.out.println("SCREEN " + screen.getClass().getName() + " " + AppDriver.texts(screen) + " next=" + next + (next == null ? "" : " " + next.getExtras()));
                Activity after = AppDriver.follow(screen);
                if (after == screen) break;
                screen = after;
            }
            d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("DIALOG " + d + " " + (d == null ? "" : AppDriver.texts(d.getWindow().getDecorView())));
            com.branerix.dashboards.login.LoginActivity login = (com.branerix.dashboards.login.LoginActivity) screen;
            System.out.println("USER " + login.binding.urlInput.getText());
            login.binding.passwordInput.setText("demo");
            AppDriver.settle();
            login.binding.submitButton.performClick();
            AppDriver.settle();
            for (int i = 0; i < 6; i++) {
                Intent next = Shadows.shadowOf(screen).peekNextStartedActivity();
                if (next == null) next = Shadows.shadowOf(screen.getApplication()).peekNextStartedActivity();
                System.out.println("SCREEN " + screen.getClass().getName() + " " + AppDriver.texts(screen) + " next=" + next + (next == null ? "" : " " + next.getExtras()));
                Activity after = AppDriver.follow(screen);
                if (after == screen) break;
                screen = after;
            }
            AppDriver.settle();
            System.out.println("SCREEN " + screen.getClass().getName() + " " + AppDriver.texts(screen));
            System.out.println("REQ " + server.requests());
        } finally {
            server.stop();
        }
    }
}
