/*
 * Checks the sign-in path for a server with a known user in a PIN-protected app. The stored server
 * gets custom data naming "demo" and "Demo User", is saved, and a passcode is set. The session is
 * then marked as started. On the list, Continue must offer "Switch accounts" and "Continue as Demo
 * User". Tapping the latter must start LoginActivity with loginType CONTINUE_AS_CURRENT_USER.
 */
package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.login.LoginActivity;
import com.branerix.dashboards.login.LoginActivityViewModel;
import infor.ApplicationCollection;
import infor.DashboardServer;
import infor.ServerCustomData;
import infor.SessionManager;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Job 18: in a PIN-protected app whose session started, a server with a known user but no stored credentials:
 * Continue offers "Continue as" that user (or switching accounts), which opens the sign-in as them.
 */
@RunWith(RobolectricTestRunner.class)
public class Job18KnownUserTest {
    @Test
    public void job18ContinueAsKnownUser() throws Exception {
        ServerEntries.add("Known", "https://known.example/", true);
        DashboardServer server = ServerEntries.all().get(0);
        // The custom data reuses the entry's own serverId; "Demo User" is the name the button
        // shows below.
        server.customValues = new ServerCustomData(server.serverConfig.serverId, 0, null, null, "demo", false, null, null, "Demo User", null);
        // The state is flagged dirty before the entry goes to saveServers.
        server.state.dirty = true;
        // runBlocking waits for the suspend save to finish, so the row is stored before the screen
        // launches; the lambda passes the continuation to saveServers.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> ServerEntries.manager().saveServers(Collections.singletonList(server), cont));
        // The passcode is set on the running application, which must be an ApplicationState for
        // the cast to hold.
        ApplicationCollection.INSTANCE.setPasscode("1234".toCharArray(), (ApplicationState) RuntimeEnvironment.getApplication());
        // The splash's start-up work has run (AppInitCoroutine).
        SessionManager.getInstance().sessionStatus = true;

        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        assertTrue(AppDriver.tap(screen, "Continue"));
        // The screen's texts are the failure message, so a missing account choice shows what the
        // screen offered instead.
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("Switch accounts"));
        assertTrue(AppDriver.tap(screen, "Continue as Demo User"));

        // The intent is taken from the queue; if no activity was started it is null, and the next
        // line throws.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // loginType travels as a Serializable extra, so the enum constant is compared directly.
        assertEquals(LoginActivityViewModel.ContinueChoice.CONTINUE_AS_CURRENT_USER, next.getSerializableExtra("loginType"));
    }
}
