/*
 * Opens Settings, Preferences, selects the content language whose label contains Deutsch, and lays
 * out the top window so the spinner reports the choice. It then waits until the server's user demo
 * stores de-DE as the content language code.
 */
package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.PreferencesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 65: Settings, Preferences: the content languages come from the server; the one chosen is stored there. */
@RunWith(RobolectricTestRunner.class)
public class Job65PreferencesTest {
    @Test
    public void job65_chosenContentLanguageIsStoredOnTheServer() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        SettingsDriver.open(workspace, "Preferences");

        PreferencesFragment page = SettingsDriver.fragment(workspace, PreferencesFragment.class);
        // The spinner is reached through the page's field, and its adapter lists the languages the
        // server sent.
        android.widget.Spinner languages = page.contentLanguageSpinner.spinner;
        // The loop has no break, so the last matching entry is the one selected. If none matches,
        // the selection is left as it was.
        for (int i = 0; i < languages.getCount(); i++) {
            if (languages.getAdapter().getItem(i).toString().contains("Deutsch")) {
                languages.setSelection(i);
            }
        }
        // The spinner reports the selection when its window is laid out.
        View window = AppDriver.windows().get(AppDriver.windows().size() - 1);
        // The top window is the last one in the list; it is measured exactly at 1080 by 1920 and
        // laid out at that size.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        AppDriver.settle();
        // The server update arrives asynchronously, so the value at settings.contentLanguage.code
        // of user demo is polled until it reads de-DE.
        AppDriver.await(() -> "de-DE".equals(SettingsDriver.user(server, "demo").getAsJsonObject("settings").getAsJsonObject("contentLanguage").get("code").getAsString()));

        assertEquals("de-DE", SettingsDriver.user(server, "demo").getAsJsonObject("settings").getAsJsonObject("contentLanguage").get("code").getAsString());
    }
}
