package com.branerix.dashboards.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.ApplicationCollection;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 31: Settings, Security: the PIN switch asks for a new PIN twice and stores it; the lock delay is chosen; the PIN is turned off. */
@RunWith(RobolectricTestRunner.class)
public class Job31PinSettingsTest {
    @Test
    public void job31_pinSetDelayChosenPinRemoved() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        SettingsDriver.open(workspace, "Security");
        CUIRowItem pinRow = find(R.id.security_settings);
        pinRow.getCheckBox().performClick();
        AppDriver.settle();
        AppDriver.typePin("1234");
        AppDriver.typePin("1234");
        assertArrayEquals("1234".toCharArray(), ApplicationCollection.INSTANCE.getPasscode());

        // The PIN settings page follows: ask for the PIN after 5 minutes in the background.
        AppDriver.tap(workspace, "Ask for the PIN");
        SettingsDriver.choose("After 5 minutes");
        assertEquals(5, ApplicationCollection.INSTANCE.getPasscodeDelay());

        // Turned off again with the PIN.
        AppDriver.tap(workspace, "Turn PIN off");
        AppDriver.typePin("1234");
        assertNull(ApplicationCollection.INSTANCE.getPasscode());
    }

    static <T extends View> T find(int id) {
        List<View> windows = AppDriver.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            T view = windows.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no view " + id);
    }
}
