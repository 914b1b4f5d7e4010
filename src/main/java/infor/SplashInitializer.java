package infor;

import com.branerix.dashboards.splash_screen.SplashActivity;

public final class SplashInitializer implements ResultCallback2 {
    public static final SplashInitializer INSTANCE = new SplashInitializer();

    @Override
    public final void onResult(Object result) {
        int state = SplashActivity.splashState;
        StartupHelper.initialize();
    }
}
