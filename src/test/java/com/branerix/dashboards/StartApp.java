package com.branerix.dashboards;

import android.app.Activity;
import com.branerix.dashboards.splash_screen.SplashActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import standin.StandInServer;

/**
 * The README's start command: the stand-in server runs, the launcher activity starts under Robolectric and the app
 * goes on to its first usable screen, whose texts are printed and which is saved as target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(Integer.getInteger("standin.port", 0)).start();
        try {
            System.out.println("Stand-in server: " + server.url("basic"));
            Activity screen = AppDriver.follow(AppDriver.launch(SplashActivity.class, null));
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : AppDriver.texts(screen)) {
                System.out.println("  " + text);
            }
            File png = new File("target/screenshot.png");
            AppDriver.screenshot(screen, png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
