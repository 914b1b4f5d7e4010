/*
 * Checks the diagnostics consent step of onboarding. The test reaches that step through the
 * onboarding test's helper and finds the consent switch by walking the window's view tree. It
 * confirms that the switch and the stored analytics setting both start off. It then turns the
 * switch on, continues, and checks that the setting is stored and the server step follows.
 */
package com.branerix.dashboards.getting_started.app_update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import com.branerix.dashboards.AppDriver;
import infor.ApplicationCollection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: give diagnostics (analytics) consent on the onboarding's diagnostics step; the choice is stored. */
@RunWith(RobolectricTestRunner.class)
public class Job03DiagnosticsConsentTest {
    /**
     * Walks the tree depth first and returns the first CompoundButton that is currently shown, or
     * null when there is none.
     */
    static CompoundButton findSwitch(View view) {
        // Checking isShown skips toggles that are hidden or inside hidden parents, so a switch
        // from another step is not returned.
        if (view instanceof CompoundButton && view.isShown()) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = findSwitch(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void job03GiveConsent() {
        Activity screen = Job02OnboardingTest.toDiagnosticsStep();
        CompoundButton consent = findSwitch(screen.getWindow().getDecorView());
        assertFalse(consent.isChecked());
        assertFalse(ApplicationCollection.INSTANCE.isAnalyticsEnabled());

        // settle lets the click's queued work finish before Continue is tapped, so the choice is
        // in place when the step moves on.
        consent.performClick();
        AppDriver.settle();
        assertTrue(AppDriver.tap(screen, "Continue"));

        assertTrue(ApplicationCollection.INSTANCE.isAnalyticsEnabled());
        assertTrue(AppDriver.texts(screen).contains("Connect to your server"));
    }
}
