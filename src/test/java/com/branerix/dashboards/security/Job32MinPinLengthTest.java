/*
 * Stores a 4-digit PIN, raises the managed minimum PIN length to 6, and launches the screen for
 * that change directly. Typing a 6-digit PIN twice replaces the stored PIN and finishes the
 * screen.
 */
package com.branerix.dashboards.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.application_state.ApplicationState;

import infor.ApplicationCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 32: the managed minimum PIN length grew to 6; the screen the app opens for it sets a new 6-digit PIN. */
@RunWith(RobolectricTestRunner.class)
public class Job32MinPinLengthTest {
    @Test
    public void job32_newPinOfTheManagedMinimumLengthIsStored() {
        ApplicationState app = (ApplicationState) RuntimeEnvironment.getApplication();
        ApplicationCollection.INSTANCE.load(true);
        ApplicationCollection.INSTANCE.setPasscode("1234".toCharArray(), app);
        // The minimum is raised after the 4-digit PIN is stored, so the stored PIN is shorter than
        // the new minimum.
        app.appModule.getManagedConfig().store.setMinimumPinLength(6);

        // The screen is launched with an explicit intent for its own class rather than reached
        // through the app's start flow.
        MinPINLengthChangedActivity screen = AppDriver.launch(MinPINLengthChangedActivity.class, new Intent(app, MinPINLengthChangedActivity.class));
        AppDriver.typePin("135790");
        AppDriver.typePin("135790");

        // The new PIN replaces the old one completely, so 1234 is no longer stored.
        assertArrayEquals("135790".toCharArray(), ApplicationCollection.INSTANCE.getPasscode());
        assertTrue(screen.isFinishing());
    }
}
