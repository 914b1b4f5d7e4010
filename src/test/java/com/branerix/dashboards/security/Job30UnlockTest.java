package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.application_state.ApplicationState;

import infor.ApplicationCollection;
import infor.KeypadKey;
import infor.StateHolder2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 30: the app is locked; the next screen the user opens asks for the PIN, and the right PIN unlocks it. */
@RunWith(RobolectricTestRunner.class)
public class Job30UnlockTest {
    @Test
    public void job30_lockedAppAsksForPinAndRightPinUnlocks() {
        ApplicationState app = (ApplicationState) RuntimeEnvironment.getApplication();
        ApplicationCollection.INSTANCE.load(true);
        ApplicationCollection.INSTANCE.setPasscode("1234".toCharArray(), app);
        StateHolder2 lock = app.appModule.securityController();
        lock.start();

        Activity screen = AppDriver.follow(AppDriver.launch(Activity.class, null));
        System.out.println("Screen: " + screen + " " + AppDriver.texts(screen));
        assertTrue(screen instanceof DefaultPINScreenActivity);
        type(screen, "1234");
        assertFalse(lock.isActive());
        assertTrue(screen.isFinishing());
    }

    static void type(Activity screen, String pin) {
        GridView keys = screen.findViewById(com.branerix.Dashboards.R.id.numbers_grid);
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i < keys.getAdapter().getCount(); i++) {
                if (((KeypadKey) keys.getAdapter().getItem(i)).symbol == digit) {
                    keys.getAdapter().getView(i, null, keys).performClick();
                    break;
                }
            }
        }
        AppDriver.settle(300);
    }
}
