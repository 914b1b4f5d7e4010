package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's layout of the splash screen.
 */
public final class SplashLayoutResource {
    public static final int cui_splash_activity = R.layout.cui_splash_activity;
}
