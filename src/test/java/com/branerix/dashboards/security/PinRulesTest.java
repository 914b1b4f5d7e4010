/*
 * Exercises the PIN lock rules through the app's own state, with the stored settings reloaded and
 * PIN 1234 set before each test. One test turns wipe-out on, expects nine wrong PINs to keep the
 * lock and expects the tenth to erase the passcode. One sets a minimum length of six and types two
 * different new PINs. One sends activities to the background with a delay setting of 1 and
 * advances the clock 30 and then 61 seconds to see when the PIN screen comes back.
 */
package com.branerix.dashboards.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.time.Duration;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.application_state.ApplicationState;

import infor.ApplicationCollection;
import infor.StateHolder2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The rules the PIN jobs (30-32) rest on: wrong PINs, the wipe-out limit, a repeated new PIN that differs, the lock delay. */
@RunWith(RobolectricTestRunner.class)
public class PinRulesTest {
    /**
     * The application cast to ApplicationState. Tests reach the security controller and the
     * managed config through its appModule.
     */
    private ApplicationState app;

    @Before
    public void pinIsSet() {
        app = (ApplicationState) RuntimeEnvironment.getApplication();
        // Settings are loaded before the passcode is set, so each test starts from freshly loaded
        // settings with only the PIN added.
        ApplicationCollection.INSTANCE.load(true);
        ApplicationCollection.INSTANCE.setPasscode("1234".toCharArray(), app);
    }

    @Test
    public void wrongPinsKeepTheLockAndTheTenthWipesTheApp() {
        ApplicationCollection.INSTANCE.putBoolean("passcodeWipeout", true);
        StateHolder2 lock = app.appModule.securityController();
        // The lock is started before any activity is launched, so the plain Activity launched next
        // is replaced by the PIN screen that follow returns.
        lock.start();
        Activity screen = AppDriver.follow(AppDriver.launch(Activity.class, null));
        assertTrue(screen instanceof DefaultPINScreenActivity);

        // Runs for i = 1 to 9, which gives nine wrong entries and leaves the limit one attempt
        // away.
        for (int i = 1; i < 10; i++) {
            AppDriver.typePin("9999");
        }
        assertEquals("Wrong PIN\nUnsuccessful attempts: 9", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isActive());
        assertFalse(screen.isFinishing());
        // The stored wrongPinsCount matches the count in the toast, so the next entry is the
        // tenth.
        assertEquals(9, ApplicationCollection.applicationCollection.optInt("wrongPinsCount"));

        AppDriver.typePin("9999");
        AppDriver.settle();
        // The wipe-out message arrives after the settle, so the test waits for it and then asserts
        // it.
        AppDriver.await(() -> "Too many wrong PINs: all app data has been erased.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Too many wrong PINs: all app data has been erased.", ShadowToast.getTextOfLatestToast());
        assertNull(ApplicationCollection.INSTANCE.getPasscode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDifferentRepeatedNewPinKeepsTheOldOne() {
        // A minimum of six makes the screen ask for a new PIN. The two six-digit entries differ
        // only in their last digit, so the repeat does not match and the screen asks again.
        app.appModule.getManagedConfig().store.setMinimumPinLength(6);
        MinPINLengthChangedActivity screen = AppDriver.launch(MinPINLengthChangedActivity.class, new Intent(app, MinPINLengthChangedActivity.class));
        AppDriver.typePin("135790");
        AppDriver.typePin("135791");
        assertTrue(AppDriver.texts(screen).contains("Enter a new PIN"));

        // The stored PIN is still the 1234 set in the setup, so the mismatched pair changed
        // nothing.
        assertArrayEquals("1234".toCharArray(), ApplicationCollection.INSTANCE.getPasscode());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theAppLocksAgainOnlyAfterTheDelayInTheBackground() {
        ApplicationCollection.INSTANCE.putInt("passcodeDelay", 1);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        AppDriver.settle(600);
        // 30 seconds in the background is below the delay, so the next launch is not redirected.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertFalse(AppDriver.follow(AppDriver.launch(Activity.class, null)) instanceof DefaultPINScreenActivity);

        // The second activity is set up before the first is destroyed, so one activity always
        // exists. Only the second one then goes to the background.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.destroy();
        second.pause().stop();
        AppDriver.settle(600);
        // 61 seconds is past the delay, so the next launched activity is replaced by the PIN
        // screen.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertTrue(AppDriver.follow(AppDriver.launch(Activity.class, null)) instanceof DefaultPINScreenActivity);
    }
}
