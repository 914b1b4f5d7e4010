/*
 * Checks that a managed configuration set on the device replaces the stored servers when it
 * disallows custom servers. The test stores a selected custom entry, then puts a managed list with
 * one server into Robolectric's RestrictionsManager shadow. It launches the splash screen with
 * get-started skipped and follows it to the screen it ends on. It then requires the stored names
 * to become exactly the managed one and that screen to show it.
 */
package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.splash_screen.SplashActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 21: the device's managed configuration lists the servers; custom servers go when they are not allowed. */
@RunWith(RobolectricTestRunner.class)
public class Job21ManagedServersTest {
    @Test
    public void job21ManagedServerList() throws Exception {
        // The custom entry exists before launch, so the later list check proves it was removed and
        // not merely never added.
        ServerEntries.add("Custom", "https://custom.example/", true);
        Bundle restrictions = new Bundle();
        // The value is a JSON array of objects with serverName and serverURL keys, holding one
        // server here.
        restrictions.putString("Managed Server List", "[{\"serverName\": \"Managed\", \"serverURL\": \"https://managed.example/\"}]");
        restrictions.putBoolean("Allow Custom Server List", false);
        restrictions.putBoolean("Remove Demo Server", true);
        RestrictionsManager manager = (RestrictionsManager) RuntimeEnvironment.getApplication().getSystemService(Context.RESTRICTIONS_SERVICE);
        // The shadow hands these restrictions to the app when it reads them during the launch that
        // follows.
        Shadows.shadowOf(manager).setApplicationRestrictions(restrictions);

        Activity screen = AppDriver.follow(AppDriver.launch(SplashActivity.class, new Intent().putExtra("Skip get started extra", true)));

        // The whole list is compared, so a leftover "Custom" entry or any extra server fails it;
        // the result of await is asserted, so a condition that never holds fails the test.
        assertTrue(AppDriver.await(() -> Job16DeleteServerTest.names().equals(Arrays.asList("Managed"))));
        assertTrue(AppDriver.texts(screen).contains("Managed"));
    }
}
