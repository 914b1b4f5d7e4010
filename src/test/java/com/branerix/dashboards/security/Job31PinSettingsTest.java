package com.branerix.dashboards.security;

import static org.junit.Assert.assertArrayEquals;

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

/** Job 31: Settings, Security: the PIN switch turned on asks for a new PIN twice and stores it. */
@RunWith(RobolectricTestRunner.class)
public class Job31PinSettingsTest {
    @Test
    public void job31_turningThePinOnStoresTheNewPin() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        SettingsDriver.open(workspace, "Security");
        CUIRowItem pinRow = find(R.id.security_settings);
        pinRow.getCheckBox().performClick();
        AppDriver.settle();
        List<View> w = AppDriver.windows();
        System.out.println("PROBE " + AppDriver.texts(w.get(w.size() - 1)));
        type("1234");
        System.out.println("PROBE " + AppDriver.texts(w.get(w.size() - 1)));
        type("1234");
        w = AppDriver.windows();
        System.out.println("PROBE " + AppDriver.texts(w.get(w.size() - 1)));
        assertArrayEquals("1234".toCharArray(), ApplicationCollection.INSTANCE.getPasscode());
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

    /** Types the digits on the newest PIN keypad shown. */
    static void type(String pin) {
        android.widget.GridView keys = find(R.id.numbers_grid);
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i < keys.getAdapter().getCount(); i++) {
                if (((infor.KeypadKey) keys.getAdapter().getItem(i)).symbol == digit) {
                    keys.getAdapter().getView(i, null, keys).performClick();
                    break;
                }
            }
        }
        AppDriver.settle(300);
    }
}
