/*
 * Checks that expired offline views are deleted when the user signs in again. After a first
 * sign-in, the test stores the collection's meta info and inserts an OfflineItem row dated 40 days
 * back, keyed by the session id. A second sign-in to the same project should remove that row.
 */
package com.branerix.dashboards.login;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import infor.OfflineStore;
import infor.SessionData;
import infor.SessionManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 22: signing in to a project whose offline views expire after 30 days deletes one saved 40 days ago. */
@RunWith(RobolectricTestRunner.class)
public class Job22OfflineExpiryTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void job22SignInDeletesExpiredOfflineViews() throws Exception {
        LoginDriver.signIn(server);
        // Saved as saving a view offline saves it: with the collection's meta info.
        SessionData session = SessionManager.getInstance().dashboardState;
        OfflineStore.getInstance().open();
        // The meta info is stored under the session id, and the row's configuration column uses
        // the same id, linking the row to this collection.
        OfflineStore.getInstance().saveMetaInfo(session, session.appPreferences.getSessionId());
        ContentValues view = new ContentValues();
        view.put("configuration", session.appPreferences.getSessionId());
        view.put("name", "Old figures");
        // The long literal keeps the arithmetic from overflowing: 40·24·60·60·1000 = 3,456,000,000
        // ms, which is above the int limit.
        view.put("timestamp", System.currentTimeMillis() - 40L * 24 * 60 * 60 * 1000);
        view.put("offlineCoCoType", 0);
        OfflineStore.getInstance().database.insert("OfflineItem", null, view);

        // It is this second sign-in that should apply the 30-day expiry to the saved row.
        LoginDriver.signIn(LoginDriver.openLogin(), "demo", "demo");
        // try-with-resources closes the cursor even if the assertion fails.
        try (Cursor rows = OfflineStore.getInstance().database.query("OfflineItem", null, "name = ?", new String[] {"Old figures"}, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
    }
}
