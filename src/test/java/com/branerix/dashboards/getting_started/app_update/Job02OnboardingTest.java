/*
 * Walks a fresh install from the splash screen through onboarding: the intro, a new PIN entered
 * twice, the protection and diagnostics steps, and a skipped server step. toDiagnosticsStep is
 * static and returns the activity at the diagnostics step. The test continues from there to the
 * server list and checks what was stored.
 */
package com.branerix.dashboards.getting_started.app_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import com.branerix.dashboards.splash_screen.SplashActivity;
import infor.ApplicationCollection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: first-run onboarding (intro, data protection with a new PIN, protection settings, diagnostics, server step). */
@RunWith(RobolectricTestRunner.class)
public class Job02OnboardingTest {

    /** Starts a fresh install and goes through the onboarding up to its diagnostics step. */
    static Activity toDiagnosticsStep() {
        ApplicationCollection.INSTANCE.load(true);
        Activity screen = AppDriver.follow(AppDriver.launch(SplashActivity.class, null));
        // follow returns the activity the splash screen moved on to, and a fresh install must land
        // on GetStartedActivity.
        assertEquals(GetStartedActivity.class, screen.getClass());
        assertTrue(AppDriver.tap(screen, "Continue"));
        assertTrue(AppDriver.tap(screen, "Set PIN"));
        assertTrue(AppDriver.texts(screen).contains("Enter a new PIN"));
        AppDriver.typePin("1357");
        assertTrue(AppDriver.texts(screen).contains("Enter the new PIN again"));
        // The same PIN entered the second time confirms the first entry.
        AppDriver.typePin("1357");
        assertTrue(AppDriver.texts(screen).contains("Extra protection"));
        assertTrue(AppDriver.tap(screen, "Continue"));
        assertTrue(AppDriver.texts(screen).contains("Diagnostics"));
        return screen;
    }

    @Test
    public void job02OnboardingEndsOnServerList() {
        Activity screen = toDiagnosticsStep();
        assertTrue(AppDriver.tap(screen, "Continue"));
        assertTrue(AppDriver.texts(screen).contains("Connect to your server"));
        assertTrue(AppDriver.tap(screen, "Skip this step"));

        // Skipping the server step must hand over to ServerSettingsActivity, which shows the
        // "Servers" text.
        Activity next = AppDriver.follow(screen);
        assertEquals(ServerSettingsActivity.class, next.getClass());
        assertTrue(AppDriver.texts(next).contains("Servers"));
        // the new PIN protects the app, and the onboarding is not shown again
        assertNotNull(ApplicationCollection.INSTANCE.getPasscode());
        // optInt falls back to -1 when the key is absent, so any stored value of 0 or more counts
        // as the onboarding having been shown.
        assertTrue(ApplicationCollection.applicationCollection.optInt("getStartedVersionShown", -1) >= 0);
    }
}
