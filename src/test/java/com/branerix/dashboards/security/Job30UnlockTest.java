/*
 * Drives the app start through Robolectric with a PIN already stored, and checks that the splash
 * screen opens the PIN screen for a result. The first test types the right PIN, hands the PIN
 * screen's result code back to the splash screen, and expects the server settings screen to start
 * next. The second test presses back on the PIN screen and expects the screen to stay open and the
 * lock to stay active. Both tests prepare the same state in the same order: load the collection,
 * set the get-started version key to 0, then store the PIN.
 */
package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import com.branerix.dashboards.splash_screen.SplashActivity;

import infor.ApplicationCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Job 30: the app starts locked by its PIN; the PIN screen opens, and the right PIN lets the start go on. */
@RunWith(RobolectricTestRunner.class)
public class Job30UnlockTest {
    @Test
    public void job30_startAsksForThePinAndTheRightPinGoesOn() {
        ApplicationState app = (ApplicationState) RuntimeEnvironment.getApplication();
        // The collection is loaded before any value is written to it, and the PIN is stored last,
        // just before the splash screen launches.
        ApplicationCollection.INSTANCE.load(true);
        ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0);
        ApplicationCollection.INSTANCE.setPasscode("1234".toCharArray(), app);

        Activity splash = AppDriver.launch(SplashActivity.class, null);
        // The splash screen starts the PIN screen for a result, not plainly, so the request is
        // read from its shadow and its intent is reused to launch that screen.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(DefaultPINScreenActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity pin = AppDriver.launch(DefaultPINScreenActivity.class, request.intent);
        // While the PIN screen is open, the security controller reports the lock as active.
        assertTrue(app.appModule.securityController().isActive());

        AppDriver.typePin("1234");
        assertFalse(app.appModule.securityController().isActive());
        assertTrue(pin.isFinishing());
        // Robolectric does not pass results between activities on its own, so the PIN screen's
        // result code is delivered to the splash screen by hand, with the request's intent. Only
        // after that does the splash screen start the next activity.
        Shadows.shadowOf(splash).receiveResult(request.intent, Shadows.shadowOf(pin).getResultCode(), null);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(ServerSettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 30: back on the PIN lock screen leaves neither the lock nor its screen. */
    @Test
    public void job30_backOnTheLockScreenKeepsItLocked() {
        ApplicationState app = (ApplicationState) RuntimeEnvironment.getApplication();
        ApplicationCollection.INSTANCE.load(true);
        ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0);
        ApplicationCollection.INSTANCE.setPasscode("1234".toCharArray(), app);

        Activity splash = AppDriver.launch(SplashActivity.class, null);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(splash).getNextStartedActivityForResult();
        Activity pin = AppDriver.launch(DefaultPINScreenActivity.class, request.intent);

        pin.onBackPressed();
        AppDriver.settle();
        // Back is swallowed: the screen does not finish and the lock stays active.
        assertFalse(pin.isFinishing());
        assertTrue(app.appModule.securityController().isActive());
    }
}
