package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.login.LoginActivity;
import com.branerix.dashboards.login.LoginActivityViewModel;
import infor.ApplicationCollection;
import infor.DashboardServer;
import infor.ServerCustomData;
import infor.ServerDataDependingOnPassword;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 18: with a user known for the selected server, Continue offers "Continue as" that user, which opens the sign-in as them. */
@RunWith(RobolectricTestRunner.class)
public class Job18KnownUserTest {
    @Test
    public void job18ContinueAsKnownUser() throws Exception {
        ServerEntries.add("Known", "https://known.example/", true);
        DashboardServer server = ServerEntries.all().get(0);
        server.customValues = new ServerCustomData(server.serverConfig.serverId, 0, new ServerDataDependingOnPassword("secret".toCharArray(), null, null, null),
                null, "demo", false, null, null, "Demo User", null);
        // The sign-in keeps the password when the user chose to save it.
        ApplicationCollection.INSTANCE.getOrCreateRepositoryPreference(server, "Production").setSaveLastPassword(true);
        server.state.dirty = true;
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> ServerEntries.manager().saveServers(Collections.singletonList(server), cont));

        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        assertTrue(AppDriver.tap(screen, "Continue"));
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("Switch accounts"));
        assertTrue(AppDriver.tap(screen, "Continue as Demo User"));

        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginActivityViewModel.ContinueChoice.CONTINUE_AS_CURRENT_USER, next.getSerializableExtra("loginType"));
    }
}
