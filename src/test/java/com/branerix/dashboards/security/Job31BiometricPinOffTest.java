/*
 * Checks that a PIN set from Settings, Security can still be turned off when the biometric
 * manager's shadow reports that authentication can succeed. The PIN switch is clicked, a new PIN
 * is typed twice, and the test confirms it is stored. Then Turn PIN off is tapped and the same PIN
 * typed, after which no passcode is stored. The view lookup is borrowed from the other PIN
 * settings test.
 */
package com.branerix.dashboards.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.ApplicationCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import standin.StandInServer;

/** Job 31: on a device where a biometric can be verified, the PIN set in Settings, Security can still be turned off. */
@RunWith(RobolectricTestRunner.class)
public class Job31BiometricPinOffTest {
    @Test
    public void job31_pinTurnedOffWhereABiometricCanBeVerified() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        ShadowBiometricManager biometrics = Shadow.extract(workspace.getSystemService(android.hardware.biometrics.BiometricManager.class));
        // This is set before Security opens, so the page is built while a biometric counts as
        // available.
        biometrics.setCanAuthenticate(true);
        SettingsDriver.open(workspace, "Security");
        CUIRowItem pinRow = Job31PinSettingsTest.find(R.id.security_settings);
        pinRow.getCheckBox().performClick();
        AppDriver.settle();
        // The new PIN is typed twice, once to enter it and once to confirm it.
        AppDriver.typePin("1234");
        AppDriver.typePin("1234");
        assertArrayEquals("1234".toCharArray(), ApplicationCollection.INSTANCE.getPasscode());

        // The turn-off row stays usable: biometrics do not keep the PIN on.
        assertTrue(Job31PinSettingsTest.find(R.id.turn_on_off_pin).isEnabled());
        AppDriver.tap(workspace, "Turn PIN off");
        // Turning the PIN off asks for the current PIN once, and afterwards the stored passcode
        // reads null.
        AppDriver.typePin("1234");
        assertNull(ApplicationCollection.INSTANCE.getPasscode());
    }
}
