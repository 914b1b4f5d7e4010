package infor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import androidx.annotation.RecentlyNonNull;

/** This helper used to get information about an android package */
public class PackageHelper {
  @RecentlyNonNull
  public final Context context;

  /** Returns application information for the package <var>packageName</var>. */
  @RecentlyNonNull
  public ApplicationInfo getAppInfo(@RecentlyNonNull String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  /** Returns package information for the package name <var>packageName</var>. */
  @RecentlyNonNull
  public PackageInfo getPackageInfoFor(@RecentlyNonNull String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  /** Checks whether the caller is an instant app */
  public boolean isCallerInstantApp() {
    // A call from this same process is answered for this app itself. Other callers are resolved
    // through their uid.
    if (Binder.getCallingUid() == android.os.Process.myUid()) return com.google.android.gms.common.wrappers.InstantApps.isInstantApp(context);
    else if (com.google.android.gms.common.util.PlatformVersion.isAtLeastO()) {
      String callingUuid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
      // getNameForUid returns null for an unknown uid, and such a caller counts as not instant.
      if (callingUuid != null) return context.getPackageManager().isInstantApp(callingUuid);
    }
    return false;
  }

  public PackageHelper(@RecentlyNonNull Context context) {
    this.context = context;
  }
}
