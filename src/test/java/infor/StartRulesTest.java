package infor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import org.robolectric.RuntimeEnvironment;
import com.branerix.android.commonui.splashscreen.SplashState;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.splash_screen.SplashActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import net.sqlcipher.Cursor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules job 1 (the start) rests on: the splash's finish, the start's cache pruning, the stored app collection. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {
    private static final long MONTH = 31L * 24 * 3600 * 1000;

    @Test
    public void splashFinishesOnlyWhenLoadAndAnimationHaveFinished() {
        SplashPresenter<Object> presenter = new SplashPresenter<>(RuntimeEnvironment.getApplication());
        presenter.eventData.observeForever(state -> { });

        presenter.loadState.setValue(SplashState.FINISHED);
        assertNull(presenter.eventData.getValue());

        presenter.scheduleFinish(300);
        AppDriver.settle(200);
        assertNull(presenter.eventData.getValue());
        AppDriver.settle();
        assertEquals(SplashState.FINISHED, presenter.eventData.getValue());
    }

    @Test
    public void startDropsOnlineItemsOlderThanFourMonthsWithTheirThumbnails() throws Exception {
        DashboardDatabase cache = DashboardDatabase.getInstance();
        cache.open();
        ContentValues meta = new ContentValues();
        meta.put("id", 1);
        meta.put("userName", "user");
        meta.put("serverId", "server");
        meta.put("repositoryID", "repository");
        meta.put("projectID", "project");
        cache.database.insert("OnlineMetaInfo", null, meta);
        long now = System.currentTimeMillis();
        cache.database.insert("OnlineItems", null, item(1, now - 5 * MONTH));
        cache.database.insert("OnlineItems", null, item(2, now - MONTH));
        File oldThumbnails = thumbnails("1");
        File newThumbnails = thumbnails("2");

        AppDriver.launch(SplashActivity.class, null);
        AppDriver.await(() -> !oldThumbnails.exists());

        List<String> left = new ArrayList<>();
        try (Cursor cursor = cache.database.query("OnlineItems", new String[] {"id"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                left.add(cursor.getString(0));
            }
        }
        assertEquals(List.of("2"), left);
        assertFalse(oldThumbnails.exists());
        assertTrue(newThumbnails.exists());
    }

    @Test
    public void appCollectionIsStoredEncryptedAndReadBack() {
        ApplicationCollection.INSTANCE.load(true);
        ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 3);
        ApplicationCollection.INSTANCE.save();

        String stored = PreferenceCollection.getPreferences()
            .getString(PreferenceCollection.createKey(ApplicationCollection.APPLICATION_COLLECTION_KEY), "");
        assertFalse(stored.isEmpty());
        assertFalse(stored.contains("getStartedVersionShown"));

        ApplicationCollection.applicationCollection.remove("getStartedVersionShown");
        ApplicationCollection.INSTANCE.load(true);
        assertEquals(3, ApplicationCollection.applicationCollection.optInt("getStartedVersionShown", -1));
    }

    private static ContentValues item(int id, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("timestamp", timestamp);
        values.put("itemType", 0);
        values.put("orientation", 0);
        values.put("configuration", 1);
        values.put("saving", 0);
        values.put("deleting", 0);
        values.put("reportWidth", 100);
        values.put("reportHeight", 100);
        values.put("marginSize", 0);
        values.put("hasMargin", 0);
        return values;
    }

    private static File thumbnails(String id) throws Exception {
        File dir = ScreenshotStore.INSTANCE.getWidgetDir(id);
        assertTrue(dir.mkdirs());
        assertTrue(new File(dir, "thumbnail.png").createNewFile());
        return dir;
    }
}
