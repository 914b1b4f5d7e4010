/*
 * Receives results for a SplashActivity and dispatches on a type code fixed at construction. Type
 * 0 forwards a Boolean security state to the activity. Any other type inspects a migration result
 * and shows a long Toast only when that migration wiped the app's data.
 */
package infor;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.branerix.dashboards.splash_screen.SplashActivity;

public final class SplashObserver implements ResultCallback2 {
    public final int type;
    public final SplashActivity activity;

    public SplashObserver(SplashActivity splashActivity, int i) {
        this.type = i;
        this.activity = splashActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                SplashActivity splashActivity = this.activity;
                // The cast requires a Boolean or null.
                Boolean bool = (Boolean) obj;
                int i = SplashActivity.REQUEST_NONE;
                // Throws if the activity reference is null.
                Intrinsics.checkNotNull(splashActivity, "");
                splashActivity.onSecurityStateChanged(bool);
                return;
            default:
                SplashActivity splashActivity2 = this.activity;
                MigrationResultHolder migrationResultHolder = (MigrationResultHolder) obj;
                int i2 = SplashActivity.REQUEST_NONE;
                Intrinsics.checkNotNull(splashActivity2, "");
                boolean z = false;
                // A null holder or null result counts as not wiped, so no toast appears.
                if (migrationResultHolder != null) {
                    MigrationResult migrationResult = migrationResultHolder.result;
                    if (migrationResult != null && migrationResult.dataWiped) {
                        z = true;
                    }
                }
                if (z) {
                    // 1 is Toast.LENGTH_LONG.
                    Toast.makeText(splashActivity2, "Unsupported version upgrade - all app data has been wiped.", 1).show();
                    return;
                }
                return;
        }
    }
}
