/*
 * Enables or disables one of the app's own components through the package manager and logs the
 * outcome at debug level. Failures are caught and logged rather than thrown.
 */
package infor;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerHelper {
    public static final String TAG = Logger2.createTag("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName name = new ComponentName(context, component.getName() );
            // DONT_KILL_APP keeps the app's process running while the component state changes.
            pm.setComponentEnabledSetting(
                    name,
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
            );

            Logger2.getInstance().debug( TAG, String.format("%s %s", component.getName(), (enabled ? "enabled" : "disabled") ) );
        }
        catch (Exception ex) {
            Logger2.getInstance().debug(TAG, String.format("%s could not be %s", component.getName(), (enabled ? "enabled" : "disabled")), ex );
        }
    }

}
