package com.branerix.dashboards.getting_started.app_update;

import android.app.Activity;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.splash_screen.SplashActivity;
import infor.ApplicationCollection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: first-run onboarding. */
@RunWith(RobolectricTestRunner.class)
public class Job02OnboardingTest {
    @Test
    public void job02Onboarding() throws Exception {
        ApplicationCollection.INSTANCE.load(true);
        Activity screen = AppDriver.follow(AppDriver.launch(SplashActivity.class, null));
        System.out.println("S0 " + screen.getClass().getSimpleName() + " " + AppDriver.texts(screen));
        for (int i = 1; i < 8; i++) {
            boolean tapped = AppDriver.tap(screen, "Continue") || AppDriver.tap(screen, "Set PIN") || AppDriver.tap(screen, "Skip") || AppDriver.tap(screen, "Not now") || AppDriver.tap(screen, "Done");
            Activity next = AppDriver.follow(screen);
            System.out.println("S" + i + " tapped " + tapped + " " + next.getClass().getSimpleName() + " " + AppDriver.texts(next));
            screen = next;
        }
    }
}
