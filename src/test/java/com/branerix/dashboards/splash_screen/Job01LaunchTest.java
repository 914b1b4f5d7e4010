package com.branerix.dashboards.splash_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.branerix.android.commonui.splashscreen.SplashState;
import com.branerix.dashboards.dashboard.ContentLinkActivity;
import infor.SplashPresenter;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.getting_started.app_update.GetStartedActivity;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import infor.ApplicationCollection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher starts the app and routes it on to its first usable screen. */
@RunWith(RobolectricTestRunner.class)
public class Job01LaunchTest {
    /**
     * Job 1: on a fresh install the launch routes to the getting-started screens; once they were shown, it ends on
     * the server list.
     */
    @Test
    public void job01LaunchEndsOnServerList() {
        setGettingStartedShown(false);
        assertEquals(GetStartedActivity.class, launchApp().getClass());
        setGettingStartedShown(true);
        assertEquals(ServerSettingsActivity.class, launchApp().getClass());
    }

    private static Activity launchApp() {
        return AppDriver.follow(AppDriver.launch(SplashActivity.class, null));
    }

    /** What GetStartedActivity stores when its screens were shown (the app's statics outlive one test). */
    private static void setGettingStartedShown(boolean shown) {
        synchronized (ApplicationCollection.INSTANCE) {
            ApplicationCollection.INSTANCE.load(false);
            if (shown) {
                ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0);
            } else {
                ApplicationCollection.applicationCollection.remove("getStartedVersionShown");
            }
        }
    }

    /** A dashboard link the app was opened with goes to the link screen, ahead of the first-run screens. */
    @Test
    public void linkIntentOpensContentLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("infordashboard://example.test/dashboards?repository=r&project=p"));
        SplashActivity splash = AppDriver.launch(SplashActivity.class, link);
        assertEquals(ContentLinkActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The splash reports FINISHED only once both the load action and the branding animation have finished. */
    @Test
    public void splashFinishesAfterLoadAndAnimation() {
        SplashPresenter<Object> presenter = new SplashPresenter<>((Application) RuntimeEnvironment.getApplication());
        presenter.eventData.observeForever(state -> { });
        presenter.loadState.setValue(SplashState.FINISHED);
        assertNull(presenter.eventData.getValue());
        presenter.scheduleFinish(300);
        AppDriver.settle();
        assertEquals(SplashState.FINISHED, presenter.eventData.getValue());
    }
}
