/*
 * Uses AppOpsManager.checkPackage to test whether a package name belongs to a uid. It returns
 * false when that check throws SecurityException and true otherwise.
 */
package infor;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import java.util.Objects;

public final class PackagePermissionChecker {

    @TargetApi(19)
    public static boolean checkPackagePermission(@RecentlyNonNull Context context, int uid, @RecentlyNonNull String packageName) {
        PackageHelper helper = SharedStore.get(context);
        Objects.requireNonNull(helper);
        boolean allowed = true;
        try {
            // If the app-ops service is null, a NullPointerException is thrown. The catch handles
            // only SecurityException, so that exception reaches the caller.
            Object systemService = helper.context.getSystemService("appops");
            if (systemService != null) {
                ((AppOpsManager) systemService).checkPackage(uid, packageName);
                return true;
            }
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
        } catch (SecurityException unused) {
            allowed = false;
        }
        return allowed;
    }
}
